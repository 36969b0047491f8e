package com.brarevik.yimi.patient;

import com.brarevik.yimi.patient.util.ThisAPP;

/**
 * The app on a later start: its preferences hold the login that log in stored on an earlier run
 * (token "tk", member "7" named "我" with picture "/me.png", phone "13800000000"). A test names it
 * in {@code @Config(application = SignedInApp.class)}.
 */
public class SignedInApp extends ThisAPP {
    @Override
    public void onCreate() {
        getSharedPreferences("ThisAPP", 0).edit().putString("Token", "tk").putString("memberID", "7")
                .putString("nickName", "我").putString("pictureUrl", "/me.png").putString("phone", "13800000000").commit();
        super.onCreate();
    }
}
