/*
 * Checks the crash path from end to end under Robolectric. The application installs CrashHandler
 * as the default handler, and a crash given to it is handed on to the previously installed
 * handler. A trace file containing the exception is written. An alarm is then scheduled whose
 * intent opens SendCrashActivity with that file's path, and the activity stays open when built
 * from that intent.
 */
package com.brarevik.yimi.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.brarevik.yimi.patient.crash.report.SendCrashActivity;
import com.brarevik.yimi.patient.util.ThisAPP;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CrashHandler;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    @Test
    public void uncaughtExceptionWritesTraceAndOpensTheReport() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ThisAPP);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue("ThisAPP installs the crash handler", handler instanceof CrashHandler);
        // Each test builds a new application and the handler is one instance, so the chain is
        // laid anew here: the handler hands the exception on to the one it found installed.
        final List<Throwable> handedOn = new ArrayList<>();
        // The lambda records what the handler passes on, so the test can see that the crash was
        // forwarded and not swallowed.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        // init must run after the lambda is set, so the handler takes the lambda as the one to
        // hand on to.
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());

        // Storage is reported mounted before the crash is raised, so the handler runs with
        // external storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IllegalStateException crash = new IllegalStateException("boom");
        // Calling uncaughtException directly, instead of throwing, keeps the test thread alive to
        // check the results.
        handler.uncaughtException(Looper.getMainLooper().getThread(), crash);
        assertEquals(Collections.singletonList(crash), handedOn);

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The report screen is started through a pending intent on an alarm, not directly, so the
        // intent is read from the scheduled alarm.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull("the report screen is scheduled", alarm);
        Intent report = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(SendCrashActivity.class.getName(), report.getComponent().getClassName());

        // The logPath extra names the file the handler wrote; reading it as UTF-8 confirms that
        // the exception's class and message are in it.
        String logPath = report.getStringExtra("logPath");
        String trace = new String(Files.readAllBytes(new File(logPath).toPath()), StandardCharsets.UTF_8);
        assertTrue(trace.contains("IllegalStateException: boom"));

        // setup runs create, start and resume, and isFinishing being false shows the screen stayed
        // open after them.
        SendCrashActivity screen = Robolectric.buildActivity(SendCrashActivity.class, report).setup().get();
        assertFalse(screen.isFinishing());
    }
}
