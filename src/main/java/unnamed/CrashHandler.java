/*
 * Catches any uncaught exception in the process, writes a trace file with the time, app and device
 * details and the stack trace, and arranges for SendCrashActivity to open with that file's path.
 * init must run first: it records the handler installed before, installs this one and keeps the
 * application context that writeDeviceInfo and the alarm need. After its own work the handler
 * passes the exception on to the earlier handler, or kills the process when there was none.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.brarevik.yimi.patient.crash.report.SendCrashActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final boolean DEBUG = Logger.DEBUG;
    /**
     * Fixed when the class loads, from the external storage root plus a fixed subfolder.
     */
    private static final String LOG_DIR = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "yimi/patient" + File.separator + "log";

    private Context context;

    private Thread.UncaughtExceptionHandler defaultHandler;

    private static CrashHandler INSTANCE = new CrashHandler();

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);

        // The application context is kept instead of the passed one, so the handler holds no
        // activity for the life of the process.
        this.context = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // An IOException here only skips the remaining steps; the exception is still printed and
        // passed on below.
        try {
            String logPath = dumpCrashLog(e);
            logCrashMessage(e.toString());
            scheduleReportActivity(logPath);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        e.printStackTrace();

        // Hands the crash to the handler that was in place before init, so it still sees every
        // crash.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, e);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private String dumpCrashLog(Throwable e) throws IOException {
        String logPath = null;

        // The trace is written when storage is mounted or when DEBUG is off; only a DEBUG build
        // with unmounted storage skips it and logs that.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !DEBUG) {
            File logdir = new File(LOG_DIR);
            if (!logdir.exists()) {
                logdir.mkdirs();
            }

            long time = System.currentTimeMillis();
            String dateFormat = "yyyy-MM-dd HH:mm:ss";
            String traceTime = new SimpleDateFormat(dateFormat).format(new Date(time));
            File crashFile = new File(LOG_DIR,
                    "crash" + (DEBUG ? traceTime : "") + ".trace");
            try {
                PrintWriter printWriter = new PrintWriter(new BufferedWriter(
                        new FileWriter(crashFile)));
                printWriter.println(traceTime);
                // A failed package lookup in writeDeviceInfo lands in the catch below, so logPath
                // stays null and no report screen is scheduled.
                writeDeviceInfo(printWriter);
                printWriter.println();
                e.printStackTrace(printWriter);
                printWriter.close();

                logPath = crashFile.getPath();
            } catch (Exception ex) {
                Logger.error("CrashHandler", "dump crash info failed");
            }
        } else if (DEBUG) {
            Logger.debug("CrashHandler", "sdcard unmounted,skip dump exception");
        }

        return logPath;
    }

    private void writeDeviceInfo(PrintWriter printWriter) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(
                context.getPackageName(),
                PackageManager.GET_ACTIVITIES);

        printWriter.print("App Version: ");
        printWriter.print(packageInfo.versionName);
        printWriter.print('_');
        printWriter.println(packageInfo.versionCode);

        printWriter.print("OS Version: ");
        printWriter.print(Build.VERSION.RELEASE);
        printWriter.print("_");
        printWriter.println(Build.VERSION.SDK_INT);

        printWriter.print("Vendor: ");
        printWriter.println(Build.MANUFACTURER);

        printWriter.print("Model: ");
        printWriter.println(Build.MODEL);

        printWriter.print("CPU ABI: ");
        printWriter.println(android.os.Build.CPU_ABI);
    }

    private void logCrashMessage(String crashMsg) {

    }

    private void scheduleReportActivity(String logPath) {
        if (logPath != null) {
            try {
                // Sleeps 2 s on the crashing thread before scheduling, which also delays the
                // earlier handler by that long.
                Thread.sleep(2000);
            } catch (InterruptedException ex) {
                Logger.error("CrashHandler", "error : " + ex);
            }

            Intent intent = new Intent(this.context
                    .getApplicationContext(), SendCrashActivity.class).putExtra("logPath", logPath);
            PendingIntent pendingIntent = PendingIntent.getActivity(this.context
                    .getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mgr = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
            // The alarm is held by the system service, so it fires 1 s from now even after this
            // process has been killed.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pendingIntent);
        }
    }
}
