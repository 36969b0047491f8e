/*
 * Points both HTTP clients at a server started in-process, then walks a chain of at most five
 * activities. Each activity is built from the previous one's started intent, the main looper is
 * run forward, and show prints the visible texts and saves a PNG. The walk ends early when a
 * screen starts no activity. printTexts walks the view tree depth-first.
 */
package com.brarevik.yimi.patient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric, its host here, and shows what each screen shows: run by name,
 * {@code mvn test -Dtest=LaunchActivity [-Dactivity=<class>]}. It opens the launcher (or the named
 * activity), follows each activity that the screen opens by itself, prints the visible texts and
 * writes a PNG of every screen to target/screens/. The app's two servers are the stand-in in
 * stubs/server, started here first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchActivity {

    @Test
    public void launch() throws Exception {
        // The port comes from -Dport and is 0 when that property is absent; the returned string
        // becomes the base URL of both clients.
        String standIn = server.StandInServer.start(Integer.getInteger("port", 0));
        unnamed.ApiClient.baseUrl = standIn;
        unnamed.RetrofitClient.baseUrl = standIn;
        // Without -Dactivity the name is empty, and the launcher activity found below is used
        // instead.
        String name = System.getProperty("activity", "");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (name.isEmpty()) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.brarevik.yimi.patient");
            // Takes the first activity in this package answering MAIN with LAUNCHER; get(0) throws
            // when none is declared.
            name = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0).get(0).activityInfo.name;
        }
        // The step cap stops screens that keep opening one another from looping forever.
        for (int step = 0; step < 5 && intent != null; step++) {
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Advances the main looper by five seconds, so tasks posted with delays up to that
            // long run before the screen is read.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            show(activity);
            // This is null when the screen started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                name = intent.getComponent().getClassName();
                System.out.println("-> opens " + name);
            }
        }
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        printTexts(root, "  ");
        // A decor view that was never laid out reports a width or height of 0, which createBitmap
        // rejects, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named by simple class name, so an activity reached twice overwrites its
        // earlier PNG.
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen: " + png.getPath());
    }

    private static void printTexts(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // TextView subclasses such as Button and EditText are printed as well, while empty texts
        // are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof WebView) {
            // A WebView's page content is not walked; only the last URL Robolectric saw it load is
            // printed.
            System.out.println(indent + "WebView: " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children get the same indent as their parent, so the printout is flat.
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent);
        }
    }
}
