/*
 * Robolectric tests of the web login screen. A link the page follows loads in the same WebView,
 * and Back steps back through that view's history before it closes the screen. The page's file
 * chooser opens a system chooser wrapped around an image picker, then passes the picked image, or
 * null on cancel, to the page's callback. Each test builds a fresh activity after starting
 * TestServer and settles the server afterwards.
 */
package com.brarevik.yimi.patient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.brarevik.yimi.patient.v2.ui.activity.LoginWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginWebActivityTest {
    private LoginWebActivity activity;
    private WebView web;

    @Before
    public void open() {
        // Started before the activity is built, so the app's clients already point at the local
        // server.
        TestServer.start();
        activity = Robolectric.buildActivity(LoginWebActivity.class).setup().get();
        // The shadow of this view holds the WebViewClient and WebChromeClient that the activity
        // installed.
        web = activity.findViewById(R.id.jsbridge_webview);
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    private boolean pressBack() {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void linkLoadsInTheSameViewAndBackWalksHistory() {
        // A true result means the client loaded the link into this WebView itself rather than
        // handing it on.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://web.example/doctors"));
        assertEquals("http://web.example/doctors", shadowOf(web).getLastLoadedUrl());
        // The shadow keeps no history of its own: record the two pages as a WebView would.
        shadowOf(web).pushEntryToHistory("http://web.example");
        shadowOf(web).pushEntryToHistory("http://web.example/doctors");

        // With two history entries, Back goes back one page and the screen stays open; with one
        // entry left, the next Back finishes it.
        assertTrue(pressBack());
        assertEquals("http://web.example", web.getUrl());
        assertFalse(activity.isFinishing());

        pressBack();
        assertTrue(activity.isFinishing());
    }

    private List<Uri[]> chooseFile(int resultCode, Intent data) {
        final List<Uri[]> delivered = new ArrayList<>();
        ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                delivered.add(value);
            }
        };
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent picker = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", picker.getType());
        shadowOf(activity).receiveResult(chooser, resultCode, data);
        return delivered;
    }

    @Test
    public void chosenImageReachesThePageAndCancelDeliversNull() {
        Uri image = Uri.parse("content://media/external/images/1");
        List<Uri[]> chosen = chooseFile(Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(1, chosen.size());
        assertArrayEquals(new Uri[]{image}, chosen.get(0));

        // A cancel with no data still calls the callback once, with null rather than an empty
        // array.
        List<Uri[]> cancelled = chooseFile(Activity.RESULT_CANCELED, null);
        assertEquals(1, cancelled.size());
        assertNull(cancelled.get(0));
    }
}
