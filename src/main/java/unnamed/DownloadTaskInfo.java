/*
 * Holds one download's notification, notify id and path string; the same object is shared by the
 * starter, the progress task and the handler messages.
 */
package unnamed;

import android.app.Notification;

public class DownloadTaskInfo {

    /**
     * 状态栏通知
     */
    private Notification notification;

    /**
     * 通知Id
     */
    private int notifyId;

    /**
     * 下载文件地址
     */
    private String filePath;

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    /**
     * This one string is used as the download address and as the key in the service's
     * downloadList.
     */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
