/*
 * The host's part of running the app on this machine, with Robolectric as the device (no test).
 * It starts the replacement server (stubs/server) and points the app at it (ws.url); Robolectric
 * creates the Application of the manifest; then the manifest's launcher activity is started the
 * way the home screen starts it, until its first screen shows. It prints that screen's visible
 * texts and writes a PNG of the window to target/screenshots/first-screen.png.
 *
 * The device is one where the app's onboarding was passed (its "tutorial_passed" preference), so
 * the first screen is the login screen; -Dlauncher.firstRun=true starts as a fresh install;
 * -Dlauncher.phone=<a subscriber's phone in data.json> starts logged in as that subscriber (Home);
 * -Dlauncher.sim=<a phone> names the subscriber whose SIM card the device holds, for whom the
 * operator's header-enrichment endpoint (its replacement, HeaderEnrichmentServer) answers.
 *
 *   mvn -B verify -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
package ru.dortavo.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;

import ru.dortavo.replacementserver.HeaderEnrichmentServer;
import ru.dortavo.replacementserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    private static ReplacementServer server;
    private static HeaderEnrichmentServer headerEnrichment;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ReplacementServer(0, Paths.get("stubs/server/data.json"));
        System.setProperty("ws.url", "ws://127.0.0.1:" + server.startAndWait() + "/ws/");
        System.out.println("AppLauncher: replacement server at " + System.getProperty("ws.url"));
        headerEnrichment = new HeaderEnrichmentServer(server.data(), System.getProperty("launcher.sim"));
        System.setProperty("headerauth.url", headerEnrichment.start());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        headerEnrichment.stop();
        server.stop(1000);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every Android device has an ANDROID_ID; Robolectric's has none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a17e0f3c0ffee01");
        if (!Boolean.getBoolean("launcher.firstRun")) {
            app.getSharedPreferences("preferences", 0).edit().putString("tutorial_passed", "1").commit();
        }
        String phone = System.getProperty("launcher.phone");
        if (phone != null) {
            // The session cookies a finished login leaves in the app.
            app.getSharedPreferences("preferences", 0).edit()
                    .putString("session_id", server.data().openSession(phone))
                    .putString("user_authorized", "1")
                    .putString("phone", phone)
                    .commit();
        }

        // The device draws its windows frame by frame, as a display does.
        ShadowView.setUseRealDrawTraversals(true);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();

        List<String> texts = waitForScreen(activity.getWindow().getDecorView());
        System.out.println("AppLauncher: " + launcher.getName() + " shows:");
        for (String text : texts) System.out.println("  " + text);

        File png = new File("target/screenshots/first-screen.png");
        png.getParentFile().mkdirs();
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        PixelCopy.request(activity.getWindow(), screen, result -> { }, new Handler(Looper.getMainLooper()));
        ShadowLooper.idleMainLooper();
        try (OutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("AppLauncher: screenshot " + png.getAbsolutePath());
    }

    /** Lets the device run until visible texts show and stay the same for a second (30 s at most). */
    private static List<String> waitForScreen(View window) throws InterruptedException {
        List<String> last = new ArrayList<>();
        long stableSince = System.currentTimeMillis();
        long deadline = stableSince + 30_000;
        while (System.currentTimeMillis() < deadline) {
            // The device's clock runs on: animations end.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            List<String> texts = new ArrayList<>();
            collectTexts(window, texts);
            if (!texts.equals(last)) {
                last = texts;
                stableSince = System.currentTimeMillis();
            } else if (!texts.isEmpty() && System.currentTimeMillis() - stableSince > 1000) {
                break;
            }
            Thread.sleep(50);
        }
        return last;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0) {
                texts.add(textView.getText().toString());
            } else if (textView.getHint() != null && textView.getHint().length() > 0) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
