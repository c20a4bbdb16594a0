package com.alratix.lockclient;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alratix.lockclient.ui.FaceDetectExpActivity;
import com.alratix.lockclient.ui.LoginActivity;
import com.alratix.lockclient.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.util.function.BooleanSupplier;

import backend.StubBackend;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the backend stand-in (started fresh from the seed
 * for each test). Requests run on the calling thread, so after a click the answer is on the main
 * looper and idle() delivers it; pass(ms) lets time pass for timers, the lock scan and the
 * double-click guard.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected static final String TENANT = "13800000001";
    protected static final String LANDLORD = "13800000002";
    protected static final String UNVERIFIED = "13800000003";

    protected StubBackend backend;

    @Before
    public void startBackend() throws IOException {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        System.setProperty("ttlock.nearby", "S202_A10301=C1:A2:B3:C4:D5:01,S202_B51202=C1:A2:B3:C4:D5:02");
        System.setProperty("location", "深圳市,南山区,22.54,113.93");
        System.setProperty("face.image", "stubs/server/faces/13800000001.png");
        backend = StubBackend.start();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void stopBackend() {
        backend.stop();
        RxJavaHooks.reset();
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static void pass(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A user's tap, a second after the last one (the app drops taps closer than that). */
    protected static void click(View view) {
        pass(1100);
        view.performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens a menu or picker by its view and taps the entry with this text. */
    protected static void pick(Activity activity, int id, String entry) {
        click(activity, id);
        clickText(dialog().getWindow().getDecorView(), entry);
    }

    /** Opens the time picker by its row, turns the year wheel and confirms. */
    protected static void pickYear(Activity activity, int row, int year) {
        click(activity, row);
        ((NumberPicker) dialog().findViewById(R.id.year)).setValue(year);
        click(dialog().findViewById(R.id.tv_finish));
    }

    /** Runs the main looper until work handed over from another thread has arrived (at most 10 real seconds). */
    protected static void until(BooleanSupplier done) {
        for (Instant end = Instant.now().plusSeconds(10); !done.getAsBoolean() && Instant.now().isBefore(end); Thread.yield()) {
            idle();
        }
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that from has just started, as the system would, and checks its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        return started(from, cls).get();
    }

    /** As next, but hands back the screen's controller, so the test can drive its lifecycle. */
    protected static <T extends Activity> ActivityController<T> started(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return screen;
    }

    /** Taps the view and opens the screen the tap starts. */
    protected static <T extends Activity> T openFrom(Activity from, int id, Class<T> cls) {
        click(from, id);
        return next(from, cls);
    }

    /** Logs in through the launcher as a user would: terms, phone, SMS code, login. */
    protected MainActivity login(String phone) {
        LoginActivity login = open(LoginActivity.class, null);
        click(dialog().findViewById(R.id.but_sure_alert_dialog_addbook));
        type(login, R.id.activity_login_phone, phone);
        click(login, R.id.activity_login_get_code);
        type(login, R.id.activity_login_code, backend.lastSmsCode(phone));
        click(login, R.id.activity_login_but);
        return next(login, MainActivity.class);
    }

    /** Answers the face capture caller has asked for, with the image of the face.image property. */
    protected static void faceCheck(Activity caller) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("no face capture was started", request);
        FaceDetectExpActivity face = Robolectric.buildActivity(FaceDetectExpActivity.class, request.intent).setup().get();
        idle();
        shadowOf(caller).receiveResult(request.intent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every text the view tree shows, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the visible view that shows exactly this text (a menu row, a dialog button). */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        click(view);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
