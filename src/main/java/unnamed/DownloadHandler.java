/*
 * Turns download events into notifications, toasts and service shutdown, running on the looper
 * this Handler was bound to. DownloadProgressListener posts progress (0), completion (1) and error
 * (2); DownloadStarter posts storage-not-mounted (3). Progress messages carry the Notification,
 * completion carries a Bundle with the local path and notify id, and error and no-SD carry the
 * DownloadTaskInfo. A finished file is offered for install only when its package name and
 * signatures match the running app; otherwise it is deleted. Each of the cases 1 to 3 ends by
 * stopping the service once its shared downloadList is empty.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.version.update.services.DownloadServices;

import java.io.File;
import java.util.Arrays;

/**
 * 下载任务消息处理器
 */
public class DownloadHandler extends Handler {

    /**
     * 服务对象
     */
    final DownloadServices service;
    /**
     * 文件下载工具
     */
    private FileDownloader downloader;

    /**
     * Reads the service's notificationManager and downloadList, the state it shares with the other
     * download classes.
     */
    public DownloadHandler(DownloadServices service, FileDownloader downloader) {
        this.service = service;
        this.downloader = downloader;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //下载进度
            case 0: {
                ((Notification) msg.obj).contentView.setProgressBar(R.id.update_progress_bar, 100, msg.arg1, false);
                ((Notification) msg.obj).contentView.setTextViewText(R.id.update_progress_text, "下载" + msg.arg1 + "%");
                // arg1 is the percentage and arg2 the notify id, so the same notification is
                // updated in place on each tick; arg1 50 draws a half-full bar and the text 下载50%.
                service.notificationManager.notify(msg.arg2, (Notification) msg.obj);
                System.out.println("DOWN_LOADING --> mNotifyId --> " + msg.arg2 + " --> " + msg.arg1 + "%");
                return;
            }
            //下载完成
            case 1: {
                // Drops any progress message still queued, so none can overwrite the install
                // notification that is posted below under the same notify id.
                removeMessages(0);
                Bundle data = (Bundle) msg.obj;
                String filePath = data.getString("FilePath");
                int notifyId = data.getInt("NotifyID");
                // A package that fails the check is deleted and reported as a failed download,
                // instead of being offered for install.
                if (!isSignedLikeThisApp(filePath)) {
                    new File(filePath).delete();
                    AppUtil.showToast(DownloadServices.getContext(service), "下载失败");
                    stopServiceIfIdle();
                    return;
                }
                AppUtil.showToast(DownloadServices.getContext(service), "下载完成");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The ACTION_VIEW intent with the package-archive MIME type lets a tap on the
                // notification open the saved file in the installer.
                intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                PendingIntent contentIntent = PendingIntent.getActivity(service, 0, intent, 0);
                Notification notification = new Notification.Builder(service).setSmallIcon(R.drawable.logo).
                        setSound(RingtoneManager.getActualDefaultRingtoneUri(service, RingtoneManager.TYPE_NOTIFICATION)).setDefaults(Notification.DEFAULT_VIBRATE).setTicker("下载完成,点击安装！").
                        setContentTitle("提示").setContentText("下载完成,点击安装").setContentIntent(contentIntent).build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                // Uses the task's notify id, so the install prompt replaces the progress
                // notification rather than adding a second one.
                service.notificationManager.notify(notifyId, notification);
                System.out.println("======================DOWN_COMPLETE================================");
                stopServiceIfIdle();
                return;
            }
            //下载错误
            case 2: {
                removeMessages(0);
                DownloadTaskInfo task = (DownloadTaskInfo) msg.obj;
                // The task's filePath string is the key in downloadList, so the task is removed
                // before the idle check runs.
                service.downloadList.remove(task.getFilePath());
                AppUtil.showToast(DownloadServices.getContext(service), "下载失败");
                stopServiceIfIdle();
                return;
            }
            //无法挂载sd卡
            case 3: {
                removeMessages(0);
                DownloadTaskInfo task = (DownloadTaskInfo) msg.obj;
                // Same removal as in the error case, because DownloadStarter sends this message
                // with the task instead of starting the download.
                service.downloadList.remove(task.getFilePath());
                AppUtil.showToast(DownloadServices.getContext(service), "SD卡未挂载");
                stopServiceIfIdle();
            }
            break;
        }
    }

    /**
     * 判断下载的安装包是否与当前应用包名和签名一致
     */
    private boolean isSignedLikeThisApp(String filePath) {
        try {
            PackageManager pm = service.getPackageManager();
            // GET_SIGNATURES makes the archive's signing certificates readable; a null result
            // means the file could not be parsed as a package.
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(service.getPackageName(), PackageManager.GET_SIGNATURES);
            // Both the package name and the whole signature array must match; Arrays.equals
            // compares element by element, so the count and the order of the signatures must agree
            // as well.
            return service.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Reached when the running app's own package info cannot be read; this is treated as a
            // mismatch.
            return false;
        }
    }

    /**
     * 判断是否需要停止服务
     */
    private void stopServiceIfIdle() {
        // Entries leave the list through the error and no-SD cases above and through
        // DownloadProgressListener on completion; any other download still in the list keeps the
        // service running.
        if (service.downloadList.isEmpty()) {
            //没有下载任务时停止服务
            service.stopSelf(-1);
        }
    }
}
