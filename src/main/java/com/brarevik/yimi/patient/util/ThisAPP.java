package com.brarevik.yimi.patient.util;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import unnamed.CrashHandler;
import unnamed.ImageOptions;

public class ThisAPP extends Application {

	public static boolean appInitialized = true;

	// 重载Application的onCreate()方法
	@Override
	public void onCreate() {
		// The crash handler is installed in Application.onCreate, which runs before any activity
		// is created, so it covers the whole app.
		super.onCreate();

		// 初始化异常处理程序
		CrashHandler.getInstance().init(this);

		// The image loader is set up once, before any screen shows a picture from the server.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		ImageOptions.initImageLoader(this, metrics.widthPixels, metrics.heightPixels);

		// The login that AppPrefs stored on an earlier run goes back into PublicParams before the
		// first request. No activity is open yet, so the preferences are read here directly.
		SharedPreferences prefs = getSharedPreferences("ThisAPP", 0);
		PublicParams.initFlag = prefs.getBoolean("ReceiverMsg", true);
		PublicParams.token = prefs.getString("Token", "");
		PublicParams.memberId = prefs.getString("memberID", "");
		PublicParams.nickName = prefs.getString("nickName", "");
		PublicParams.pictureUrl = prefs.getString("pictureUrl", "");
		PublicParams.phone = prefs.getString("phone", "");
	}
}
