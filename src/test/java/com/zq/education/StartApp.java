/*
 * Starts MainActivity against a TestServer with native graphics and waits for the home tab's
 * loads. It then draws the decor view into a bitmap and writes it as a PNG to the path in system
 * property start.png, or target/start.png. Finally it prints every visible non-empty text.
 * awaitHome is also what the other screen tests call after building MainActivity.
 */
package com.zq.education;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zq.stubserver.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app the way Android does (MyApplication from the manifest, then MainActivity) against
 * the server stand-in, saves target/start.png and prints the texts shown. Not a *Test class, so
 * `mvn test` skips it; run it with `mvn -o test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitHome(activity);
        View window = activity.getWindow().getDecorView();
        // The window's width and height come from the layout that setup performed; PNG compression
        // ignores the quality value.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("start.png", "target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(window);
    }

    /** Lets the welcome delay pass and the home tab's chain of loads (banner to recent activities) finish. */
    static void awaitHome(MainActivity activity) throws InterruptedException {
        // Runs three seconds of main-looper time first, so the welcome delay's posted work runs
        // without real waiting.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ListView last = (ListView) activity.findViewById(R.id.lvRecentActivities);
        // The recent-activities list comes last in the home chain: once the chain has ended, it is
        // either hidden or has an adapter.
        Waits.until(() -> last.getVisibility() == View.GONE || last.getAdapter() != null);
        // images are fetched on their own threads
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void printTexts(View view) {
        // Hidden views and all their children are skipped; the walk is depth-first in child order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
