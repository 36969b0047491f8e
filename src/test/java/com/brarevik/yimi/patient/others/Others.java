package com.brarevik.yimi.patient.others;

import android.app.Activity;

import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.util.PublicParams;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActivityStackManager;
import unnamed.ImageOptions;

/** The state the app is in when the user reaches these screens: signed in, images set up. */
final class Others {
    private Others() {
    }

    static void signIn() {
        TestServer.start();
        // The app sets up the image loader at start (MainActivity, GuideActivity), and PublicParams
        // reads the preferences of the activity on top, so one screen is already open.
        ImageOptions.initImageLoader(RuntimeEnvironment.getApplication(), 480, 800);
        ActivityStackManager.getInstance().push(Robolectric.buildActivity(Activity.class).create().get());
        PublicParams.token = "tk";
        PublicParams.memberId = "7";
        PublicParams.nickName = "我";
        PublicParams.pictureUrl = "/me.png";
    }
}
