/*
 * Runs a single JUnit method under Robolectric with native graphics. It starts or reuses the
 * shared loopback API server and then reaches a screen in one of two ways: by driving the login
 * flow, or by launching the launcher activity and following one activity start it makes. It then
 * lets the main looper settle. Finally it prints the class, a title and every visible text or
 * hint, and renders the decor view into a PNG.
 */
package cn.priteno.wisdomsite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.api.ApiServer;

/**
 * The start command (README): the stand-in API server on loopback, then the app as Android runs it,
 * MApp from the manifest and the manifest's launcher activity, or, given start.phone and
 * start.password, a login up to the main screen. Prints the screen it reaches and writes
 * target/start/screen.png. Not a test: surefire runs it only when named with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        // The port is 8089 unless start.port is set. AppDriver.start returns the already running
        // server on any later call.
        ApiServer server = AppDriver.start(Integer.getInteger("start.port", 8089));
        PrintStream out = System.out;
        out.println("API server: " + server.url());
        String phone = System.getProperty("start.phone");
        Activity screen;
        if (phone != null) {
            // If start.password is missing, an empty password is used.
            screen = AppDriver.loginToMain(phone, System.getProperty("start.password", ""));
        } else {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity launcher = Robolectric.buildActivity(launcherClass(launch), launch).setup().get();
            // Only one start is followed: if the launcher starts another activity right away, that
            // activity is built and described instead. Anything that one starts in turn is
            // ignored.
            Intent next = shadowOf(launcher).getNextStartedActivity();
            screen = next == null ? launcher
                    : Robolectric.buildActivity(launcherClass(next), next).setup().get();
        }
        // Fifty rounds of idling with 20 ms real sleeps give answers from other threads about a
        // second to reach the main looper. An interrupt stops the wait early.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        View root = screen.getWindow().getDecorView();
        out.println("Screen: " + screen.getClass().getName());
        out.println("Title: " + title(screen));
        out.println("Texts shown:");
        texts(root, out);
        File png = new File("target/start/screen.png");
        png.getParentFile().mkdirs();
        // Both sizes are at least 1 because createBitmap rejects zero, which a decor view that was
        // never laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream file = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        out.println("Screenshot: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherClass(Intent intent) {
        try {
            // Loads the intent's component class by name. The unchecked cast relies on that
            // component being an Activity.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String title(Activity screen) {
        View title = screen.findViewById(R.id.main_title);
        // Prefers the app's own title view when it exists, is shown and is not empty. Otherwise it
        // falls back to the activity's window title.
        if (title instanceof TextView && title.isShown() && ((TextView) title).getText().length() > 0) {
            return ((TextView) title).getText().toString();
        }
        return String.valueOf(screen.getTitle());
    }

    private static void texts(View view, PrintStream out) {
        // Skips hidden views and views with no visible area on screen, together with everything
        // under them.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text takes precedence over the hint. A hint is printed, in brackets, only for views
            // with empty text.
            if (text.length() > 0) {
                out.println("  " + text);
            } else if (hint != null && hint.length() > 0) {
                out.println("  [" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
