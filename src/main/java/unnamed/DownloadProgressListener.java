/*
 * Receives the counters that FileDownloader reports on each timer tick and posts matching messages
 * to the task's handler. A positive total posts a percentage. A zero total posts 0%. A negative
 * total cancels the timer and posts an error. When the file on disk reaches the total, the
 * listener cancels the timer, posts completion and removes the task from the service's list.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.brarevik.yimi.patient.version.update.services.DownloadServices;

import java.io.File;

/**
 * 下载进度监听器
 */
class DownloadProgressListener implements ProgressCallback {
    /**
     * 下载进度定时任务
     */
    final DownloadProgressTask progressTask;
    /**
     * 服务对象
     */
    final DownloadServices service;

    /**
     * 构造函数
     *
     * @param progressTask 下载进度定时任务
     * @param service      服务对象
     */
    DownloadProgressListener(DownloadProgressTask progressTask, DownloadServices service) {
        this.progressTask = progressTask;
        this.service = service;
    }

    /**
     * 下载进度报告
     *
     * @param size      已下载的文件大小
     * @param totalSize 文件总大小
     * @param file      文件对象
     */
    @Override
    public void onProgress(int size, int totalSize, File file) {
        //计算下载比例并传递到监听器
        if (totalSize > 0) {
            // The multiplication is done in long so that large files cannot overflow an int. For
            // example, 30,000,000 of 60,000,000 bytes gives 3,000,000,000 / 60,000,000 = 50.
            int progress = (int) (size * 100L / totalSize);
            progressTask.handler.obtainMessage(0, progress, progressTask.task.getNotifyId(), progressTask.task.getNotification()).sendToTarget();
        } else if (totalSize == 0) {
            // Zero is the counter's starting value before downloadFile stores a length, so the bar
            // shows 0% while the connection opens.
            progressTask.handler.obtainMessage(0, 0, progressTask.task.getNotifyId(), progressTask.task.getNotification()).sendToTarget();
        } else {
            //下载失败
            progressTask.cancel();
            // A negative total comes from the content length of -1 that HttpURLConnection returns
            // when the server sends no length.
            progressTask.handler.obtainMessage(2, progressTask.task).sendToTarget();
        }
        // Completion is detected only by comparing the file's length on disk with the total; a
        // progress message for the same tick has already been posted above.
        if (totalSize > 0 && file != null && totalSize == (int) file.length()) {
            //下载成功，停止定时任务并发送Handler消息
            progressTask.cancel();
            Bundle bundle = new Bundle();
            bundle.putString("FilePath", file.getPath());
            bundle.putInt("NotifyID", progressTask.task.getNotifyId());
            Message msg = progressTask.handler.obtainMessage();
            msg.what = 1;
            msg.obj = bundle;
            progressTask.handler.sendMessage(msg);
            // Removed after the completion message is posted, keyed by the task's filePath string
            // and not by the local path placed in the Bundle.
            progressTask.service.downloadList.remove(progressTask.task.getFilePath());
            System.out.println("DOWN_COMPLETE ==> totalSize ==> " + totalSize);
        }
    }
}
