/*
 * Starts the local pay server, points both request URLs at it and stores the values sign-in would
 * keep. It then opens the pay screen with the extras the operator list would pass. It waits for
 * the operator icon, served by the same server, and renders the whole window into a PNG. The
 * preferences must be written before setup() builds the screen, because the screen shows balance
 * and news as it opens.
 */
package com.fennemex;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fennemex.activity.DyanmicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.PayServer;
import unnamed.AppConstants;
import unnamed.SessionManager;

/**
 * How to start the app: the host's part only. Run with {@code mvn -B test -Dtest=StartExample}
 * (the default test run leaves it out); the screen is written to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp")
public class StartExample {
    @Test
    public void start() throws Exception {
        // Port 0 is passed and the real port is read back through port(), so the URLs below match
        // whatever port the server took.
        PayServer server = PayServer.start(0);
        String url = "http://localhost:" + server.port();
        AppConstants.URL_BILL_FETCH = url + "/bill-fetch";
        AppConstants.URL_RECHARGE = url + "/recharge";

        // What sign-in stores.
        RuntimeEnvironment.getApplication().getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(SessionManager.KEY_SESSION_ID, "S-1001")
                .putString(SessionManager.KEY_BALANCE, "1000.00")
                .putString(SessionManager.KEY_CUSTOMER_NUMBER_ENABLED, "true")
                .putString(SessionManager.KEY_NEWS, "Pay your electricity bill before the due date")
                .commit();

        // What the operator list sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DyanmicActivity.class)
                .putExtra(AppConstants.EXTRA_SERVICE_TYPE, "Electricity")
                .putExtra(AppConstants.EXTRA_OPERATOR_CODE, "ELB")
                .putExtra(AppConstants.EXTRA_OPERATOR_NAME, "City Power Electricity")
                .putExtra(AppConstants.EXTRA_OPERATOR_ICON, url + "/icons/ELB.png")
                .putExtra(AppConstants.EXTRA_TITLE, "Electricity Bill");
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and sized before the screenshot.
        DyanmicActivity activity = Robolectric.buildActivity(DyanmicActivity.class, intent).setup().get();

        // The icon loads off the main thread and is handed to the view after a short delay.
        for (int i = 0; i < 100 && activity.iconImage.getDrawable() == null; i++) {
            // The real sleep gives the loading thread time to run, and idleFor then advances the
            // paused main looper's clock so delayed posts fire. The loop runs at most 100 rounds,
            // about five seconds of real time.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(activity.iconImage.getDrawable());

        View screen = activity.getWindow().getDecorView();
        // Sized from the laid-out window, which the w400dp-h1000dp qualifier fixes; native
        // graphics mode makes draw() produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file.getAbsolutePath());
        server.stop();
    }
}
