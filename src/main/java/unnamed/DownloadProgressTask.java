/*
 * Timer job that asks the FileDownloader for its current counters each time the service's timer
 * fires it and hands them to a DownloadProgressListener. The listener reads this task's handler,
 * task and service fields, and it can cancel this task.
 */
package unnamed;

import android.os.Handler;

import com.brarevik.yimi.patient.version.update.services.DownloadServices;

import java.util.TimerTask;

/**
 * 下载进度定时任务
 */
public class DownloadProgressTask extends TimerTask {

    /**
     * 服务对象
     */
    final DownloadServices service;
    /**
     * 文件下载工具
     */
    private FileDownloader downloader;
    /**
     * 消息处理器
     */
    Handler handler;
    /**
     * 下载进度监听器
     */
    private ProgressCallback listener;
    /**
     * 下载任务详情
     */
    DownloadTaskInfo task;

    /**
     * 构造函数，进行成员变量初始化
     *
     * @param service    服务对象
     * @param downloader 文件下载工具
     * @param handler    消息处理器
     * @param task       下载任务信息
     */
    public DownloadProgressTask(DownloadServices service, FileDownloader downloader, Handler handler, DownloadTaskInfo task) {
        this.service = service;
        this.handler = handler;
        this.downloader = downloader;
        this.task = task;
        // The listener keeps a reference to this instance so it can cancel the schedule once the
        // download finishes or fails.
        this.listener = new DownloadProgressListener(this,service);
    }

    /**
     * 任务执行逻辑
     */
    @Override
    public void run() {
        // Runs on the timer's thread while downloadFile updates the same counters on the thread
        // that started the download.
        downloader.reportProgress(this.listener);
    }
}
