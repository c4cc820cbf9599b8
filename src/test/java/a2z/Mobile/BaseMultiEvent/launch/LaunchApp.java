package a2z.Mobile.BaseMultiEvent.launch;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * Not a test: starts the app under Robolectric with the stand-in server up and the setting
 * event.server pointing at it. It asks the PackageManager for the launcher activity, runs it,
 * then follows each activity the app starts (launch, splash, the event's home, ...), letting the
 * main looper and the app's background work run, and saves each screen as a PNG.
 *
 *   mvn test -Dtest=LaunchApp [-Dscreenshots=target/screenshots] [-Dlaunch.activity=...]
 *            [-Dlaunch.qualifiers=w360dp-h640dp-xhdpi] [-Devent.server=http://127.0.0.1:8089]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        StandInServer server = null;
        if (System.getProperty("event.server", "").isEmpty()) {
            server = StandInServer.start(0);
            System.setProperty("event.server", server.url());
        }
        try {
            run();
        } finally {
            if (server != null) {
                server.stop();
                System.clearProperty("event.server");
            }
        }
    }

    private void run() throws Exception {
        RuntimeEnvironment.setQualifiers(System.getProperty("launch.qualifiers", "w360dp-h640dp-xhdpi"));
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "launch-device");

        Intent intent;
        String forced = System.getProperty("launch.activity", "");
        if (!forced.isEmpty()) {
            intent = new Intent().setComponent(new ComponentName(app.getPackageName(), forced));
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
        }
        File dir = new File(System.getProperty("screenshots", "target/screenshots")).getAbsoluteFile();
        dir.mkdirs();
        for (int screen = 1; intent != null && screen <= 6; screen++) {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            Intent next = settle(app, 20_000);
            save(activity, new File(dir, screen + "-" + cls.getSimpleName() + ".png"));
            intent = next;
        }
    }

    /**
     * Runs the main looper, its clock going with the wall clock (image loads deliver after a
     * delay), until the app starts another activity or the time is up.
     */
    private static Intent settle(Application app, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                shadowOf(Looper.getMainLooper()).idle();
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void save(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        assertTrue("decor view not laid out", root.getWidth() > 0 && root.getHeight() > 0);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Screen " + activity.getClass().getName() + " saved to " + png);
    }
}
