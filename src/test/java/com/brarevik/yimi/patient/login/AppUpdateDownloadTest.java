/*
 * Runs DownloadServices as an update download, started with notifyId and url extras, against
 * TestServer, and checks two refusals. With external storage unmounted it only shows a toast and
 * queues nothing. With storage mounted it fetches the file with a GET, then refuses it as not a
 * signed package and deletes it. start calls onStartCommand by hand because the controller's
 * create only runs onCreate.
 */
package com.brarevik.yimi.patient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.version.update.services.DownloadServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.ApiClient;

/** The update download that SettingFragment starts with extras notifyId and url. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateDownloadTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    private static DownloadServices start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadServices.class)
                .putExtra("notifyId", 1).putExtra("url", url);
        DownloadServices service = Robolectric.buildService(DownloadServices.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    @Test
    public void downloadIsFetchedAndAnUnsignedFileRefused() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        DownloadServices unmounted = start(ApiClient.baseUrl + "/dl/app.apk");
        TestServer.await(() -> "SD卡未挂载".equals(ShadowToast.getTextOfLatestToast()));
        // With no mounted storage, nothing is added to downloadList.
        assertTrue(unmounted.downloadList.isEmpty());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestServer.reply("/dl/app.apk", "not an apk, only bytes");
        DownloadServices service = start(ApiClient.baseUrl + "/dl/app.apk");
        // The file arrives whole, then the signature check refuses it and removes it.
        TestServer.await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("GET", TestServer.lastRequest("/dl/app.apk").getMethod());
        assertTrue(service.downloadList.isEmpty());
        // The fetched file would live under yimi/patient on external storage, and it must no
        // longer exist.
        File file = new File(Environment.getExternalStorageDirectory(), "yimi/patient/app.apk");
        assertTrue(!file.exists());
        // The service is destroyed by hand, since its controller was only told to create it.
        service.onDestroy();
    }
}
