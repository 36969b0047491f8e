/*
 * Starts one download. run checks that external storage is mounted; if it is, run schedules the
 * progress task on the service's timer and downloads on the calling thread. The constructor gives
 * one FileDownloader to both the handler and the progress task, so progress reports read the
 * counters of the download that is running.
 */
package unnamed;

import android.os.Environment;
import android.os.Handler;

import com.brarevik.yimi.patient.version.update.services.DownloadServices;

import java.util.TimerTask;

/**
 * 下载任务启动器
 */
public class DownloadStarter implements Runnable {

    /**
     * 任务详情
     */
    private DownloadTaskInfo task;
    /**
     * 服务对象
     */
    final DownloadServices service;
    /**
     * 文件下载工具
     */
    private FileDownloader downloader;
    /**
     * 下载进度定时任务
     */
    private TimerTask progressTask;
    /**
     * 下载消息处理器
     */
    private Handler handler;

    /**
     * 构造函数，初始化成员变量
     *
     * @param service 服务对象
     * @param task    下载任务信息
     */
    public DownloadStarter(DownloadServices service, DownloadTaskInfo task) {
        this.service = service;
        this.downloader = new FileDownloader();
        this.task = task;
        // The handler binds to the looper of the thread that constructs this starter, so its
        // messages are handled there.
        this.handler = new DownloadHandler(service, downloader);
        this.progressTask = new DownloadProgressTask(service, downloader, handler, this.task);
    }

    /**
     * 下载任务执行逻辑
     */
    @Override
    public void run() {
        String sdCardStatus = Environment.getExternalStorageState();
        //如果SD卡没有挂载，发送消息
        if (!sdCardStatus.equals(Environment.MEDIA_MOUNTED)) {
            if (Logger.isDebug) {
                Logger.debug(AppUtil.getClassName(getClass()), "sdcard unmounted,skip update request");
            }
            // The message carries the task so the handler can remove it from downloadList and stop
            // the service if it is idle.
            handler.obtainMessage(3, task).sendToTarget();
        } else {
            //启动进度定时任务
            service.timer.schedule(progressTask, 0, 1500);
            // Blocks until the download ends; the task's filePath value is passed as the address
            // to download.
            downloader.downloadFile(task.getFilePath());
        }
    }
}
