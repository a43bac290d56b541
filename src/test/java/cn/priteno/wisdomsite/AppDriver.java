package cn.priteno.wisdomsite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import cn.priteno.wisdomsite.ui.activity.LoginActivity;
import cn.priteno.wisdomsite.ui.activity.MainActivity;
import cn.priteno.wisdomsite.ui.activity.SelectProjectActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.api.ApiServer;

/** Drives the app under Robolectric: the stand-in API server on loopback, clicks, waits and the start path. */
public final class AppDriver {
    private static ApiServer server;

    private AppDriver() {
    }

    /** Starts the server once, on the given port (0: a free one), and points the app's requests at it. */
    public static synchronized ApiServer start(int port) {
        // ButterKnife takes no click until a main-looper post re-arms it; a test that ended
        // before that post ran would leave every later test's clicks dropped.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (server == null) {
            try {
                server = ApiServer.start(port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("standin.api.url", server.url());
        }
        return server;
    }

    /** Clicks a view of the screen and lets the main looper run, so the next click is taken too. */
    public static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest shown dialog that holds the view: a screen's loading dialog may open after it. */
    public static Dialog dialogWith(int id) {
        Dialog[] found = new Dialog[1];
        idleUntil("a dialog with its view", () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                    found[0] = shown.get(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the main looper until the condition holds: the app's requests answer on other threads. */
    public static void idleUntil(String what, BooleanSupplier done) {
        until(what, done, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** As idleUntil, moving the clock on too, for frames and delayed posts. */
    public static void clockUntil(String what, BooleanSupplier done) {
        until(what, done, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)));
    }

    private static void until(String what, BooleanSupplier done, Runnable step) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            step.run();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets every request sent so far be answered, and the requests that those answers send: a
     * screen's first load, answered after a search, would replace it.
     */
    public static void answered() {
        idleUntil("answers", () -> {
            if (!LeftoverRequests.noneInFlight()) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            return LeftoverRequests.noneInFlight();
        });
    }

    /**
     * Types into a search box that searches once typing pauses, lets the pause pass and the
     * search's own answer land: the list may already show what the search finds.
     */
    public static void typeSearch(EditText box, String text) {
        box.setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        answered();
    }

    /** A finger drag down the middle of the view from one height to another; then the main looper runs. */
    public static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Puts that many new photos on the device, picks them in the photo picker that the screen
     * started with the intent, and hands the choice back to the screen.
     */
    public static void pickNewPhotos(Activity host, Intent pick, int count) {
        returnNewPhotos(host, pick, count);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As pickNewPhotos, but hands the result back without running the main looper after it. */
    public static void returnNewPhotos(Activity host, Intent pick, int count) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File photo = new File(dir, "photo" + System.nanoTime() + ".png");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff3366cc);
            try (OutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            paths.add(photo.getAbsolutePath());
        }
        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, pick).setup().get();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class, null);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (paths.contains(grid.getAdapter().getItem(i))) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
        find(picker.getWindow().getDecorView(), TextView.class, "完成").performClick();
        shadowOf(host).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The first view of the type under the root (showing the text, when one is given), or null. */
    public static <V extends View> V find(View root, Class<V> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the screen has started the expected activity and returns that intent. */
    public static Intent next(Activity from, Class<?> expected) {
        idleUntil("start of " + expected.getSimpleName(), () -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            return intent != null && intent.getComponent().getClassName().equals(expected.getName());
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** Enters the phone, goes on to the welcome step, switches to the password and logs in. */
    public static LoginActivity passwordLogin(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        click(login, R.id.btn_login_next);
        idleUntil("welcome", () -> login.findViewById(R.id.layout_welcome_head).getVisibility() == View.VISIBLE);
        click(login, R.id.tv_login_type);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        click(login, R.id.btn_login);
        return login;
    }

    /** A password login of a user with a project, confirmed on project choice: the main screen. */
    public static MainActivity loginToMain(String phone, String password) {
        Intent select = next(passwordLogin(phone, password), SelectProjectActivity.class);
        SelectProjectActivity projects = Robolectric.buildActivity(SelectProjectActivity.class, select).setup().get();
        idleUntil("current project", () -> projects.findViewById(R.id.layout_current).getVisibility() == View.VISIBLE);
        click(projects, R.id.tv_project_confirm);
        return Robolectric.buildActivity(MainActivity.class, next(projects, MainActivity.class)).setup().get();
    }
}
