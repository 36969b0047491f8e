/*
 * Robolectric tests of the start-up path. On a first start, the splash opens nothing from
 * onCreate. Once it is resumed and the main looper clock moves three seconds, it opens the guide
 * and finishes. The guide has four pages, and a click on the last page's image opens the web
 * login, which loads the web home page. A later start skips the guide, and once a token is stored
 * the splash forwards to login directly from onCreate.
 */
package com.brarevik.yimi.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.brarevik.yimi.patient.ui.guide.GuideActivity;
import com.brarevik.yimi.patient.ui.guide.SplashActivity;
import com.brarevik.yimi.patient.v2.ui.activity.LoginWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Runs a full splash start, then advances the looper clock by three seconds so the delayed
     * step fires.
     */
    private static SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return splash;
    }

    @Test
    public void firstStartPlaysIntroThenGuideThenWebLogin() {
        // Only create() runs here, so the check below shows that nothing is started from onCreate
        // when no token is stored.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        assertNull("nothing opens before the intro ends", nextStarted(splash));
        controller.start().resume().visible();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent toGuide = nextStarted(splash);
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        ViewPager pager = guide.findViewById(R.id.welvp);
        assertEquals(4, pager.getAdapter().getCount());
        // Moves to the last page, index 3 of the four, before clicking its image.
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        GuideActivity.getPageViews(guide).get(3).findViewById(R.id.wcl_imageView).performClick();
        Intent toLogin = nextStarted(guide);
        assertEquals(LoginWebActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        LoginWebActivity login = Robolectric.buildActivity(LoginWebActivity.class, toLogin).setup().get();
        WebView web = login.findViewById(R.id.jsbridge_webview);
        assertEquals("http://web.example", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void laterStartSkipsTheGuide() {
        // After this first start, the second splash below is expected to go to login rather than
        // the guide.
        assertEquals(GuideActivity.class.getName(), nextStarted(startSplash()).getComponent().getClassName());

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity second = controller.get();
        assertNull("without a token the animation plays first", nextStarted(second));
        controller.start().resume().visible();
        // The delay still applies on this second start because no token is stored yet.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(LoginWebActivity.class.getName(), nextStarted(second).getComponent().getClassName());

        // With a token stored, the third splash starts login and finishes from create() alone,
        // without start, resume or any looper time.
        second.getSharedPreferences("ThisAPP", 0).edit().putString("Token", "t1").commit();
        SplashActivity third = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertEquals(LoginWebActivity.class.getName(), nextStarted(third).getComponent().getClassName());
        assertTrue(third.isFinishing());
    }
}
