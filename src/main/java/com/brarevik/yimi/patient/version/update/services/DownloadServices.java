/*
 * Downloads an update package for each start request and shows progress in a notification.
 * onStartCommand reads notifyId and url from the intent and ignores a null url or one already in
 * downloadList. Otherwise it posts a starting notification under notifyId and runs a
 * DownloadStarter with the task on a new thread. The list, timer and notification manager are
 * public fields, and getContext hands out the service as a Context. onDestroy cancels the timer.
 */
package com.brarevik.yimi.patient.version.update.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.version.update.bean.NotificationBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.DownloadStarter;
import unnamed.DownloadTaskInfo;

/**
 * 版本更新下载服务：按 extras "notifyId" 与 "url" 下载安装包，并在通知栏显示进度
 */
public class DownloadServices extends Service {
    public NotificationManager notificationManager;
    /**
     * 正在下载的地址
     */
    public List<String> downloadList = new ArrayList<String>();
    /**
     * 进度定时器
     */
    public Timer timer = new Timer();

    public static Context getContext(DownloadServices service) {
        return service;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // Every path returns START_NOT_STICKY, so the system does not restart the service
            // after killing it; a null intent is simply ignored.
            return START_NOT_STICKY;
        }
        // notifyId defaults to 0 when missing, so such requests share one notification.
        int notifyId = intent.getIntExtra("notifyId", 0);
        String url = intent.getStringExtra("url");
        // 同一地址只下载一次
        if (url == null || downloadList.contains(url)) {
            return START_NOT_STICKY;
        }
        // Nothing in this class removes the url, so later requests for it are ignored while this
        // service instance lives.
        downloadList.add(url);

        DownloadTaskInfo task = new DownloadTaskInfo();
        task.setNotifyId(notifyId);
        // The url is stored as the task's file path.
        task.setFilePath(url);
        task.setNotification(new NotificationBean(this, R.drawable.logo, "正在下载", System.currentTimeMillis()));
        notificationManager.notify(notifyId, task.getNotification());

        new Thread(new DownloadStarter(this, task)).start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
