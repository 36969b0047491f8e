package com.brarevik.yimi.patient.util;

import android.app.Application;

import unnamed.CrashHandler;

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
	}
}
