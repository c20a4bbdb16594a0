/*
 * Exercises the Home tab and both unlock paths: room selection, location and weather, Bluetooth
 * unlock after face capture, the timed delayed-unlock window and how it survives a relaunch, the
 * voice-prompt switch, and the refusals when something required is missing. JobTestBase puts the
 * nearby locks, a location and a face image into system properties, and single tests clear or
 * change them to steer the app into failure paths. A successful unlock is checked against the
 * backend's lock log through assertNewRecord. Timed behaviour is driven with pass() on the main
 * looper rather than by waiting.
 */
package com.alratix.lockclient;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alratix.lockclient.ui.DelayLockActivity;
import com.alratix.lockclient.ui.FaceDetectExpActivity;
import com.alratix.lockclient.ui.LoginActivity;
import com.alratix.lockclient.ui.MainActivity;
import com.google.gson.JsonObject;
import com.jaydenxiao.common.commonutils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab jobs: rooms, location and weather, Bluetooth unlock, delayed unlock, face-capture voice. */
public class HomeUnlockJobsTest extends JobTestBase {

    @Test
    public void roomsOnHomeAndPickCurrentRoom() throws Exception {
        MainActivity main = login(TENANT);
        assertEquals("阳光花园1栋-2单元-301", text(main, R.id.fragment_home_room_name));
        assertEquals("到期时间：永久", text(main, R.id.fragment_home_key_time));
        // The room picker lists each of the user's rooms plus a cancel row. Choosing the second
        // updates the name and the validity text, and stores roomId 2 in the "delay_Romm"
        // preference.
        click(main, R.id.fragment_home_room_name);
        assertEquals("请选择房屋\n阳光花园1栋-2单元-301\n福田新村5栋-1202\n取消\n", texts(dialog().getWindow().getDecorView()));
        clickText(dialog().getWindow().getDecorView(), "福田新村5栋-1202");
        assertEquals("福田新村5栋-1202", text(main, R.id.fragment_home_room_name));
        assertEquals("有效期：2026-10-01 00:00:00-2030-09-30 23:59:59", text(main, R.id.fragment_home_key_time));
        assertTrue(SPUtils.getSharedStringData(main, "delay_Romm").contains("\"roomId\":2"));

        // After key 2 is removed on the backend and the tab refreshed, only the first room is
        // offered.
        backend.state().keys().remove(backend.state().key(2));
        pull(main);
        click(main, R.id.fragment_home_room_name);
        assertEquals("请选择房屋\n阳光花园1栋-2单元-301\n取消\n", texts(dialog().getWindow().getDecorView()));
    }

    @Test
    public void locationAndWeather() throws Exception {
        // Without the location property the tab shows the location failure text; once it is set, a
        // pull-to-refresh fills in city plus district and two days of weather.
        System.clearProperty("location");
        MainActivity main = login(TENANT);
        assertEquals("定位失败", text(main, R.id.fargment_home_location));
        System.setProperty("location", "深圳市,南山区,22.54,113.93");
        pull(main);
        assertEquals("深圳市南山区", text(main, R.id.fargment_home_location));
        assertEquals("今天 18℃ ~ 25℃", text(main, R.id.fargment_home_today));
        assertEquals("多云", text(main, R.id.fargment_home_today_weather));
        assertEquals("明天 17℃ ~ 23℃", text(main, R.id.fargment_home_tomorrow));
        assertEquals("小雨", text(main, R.id.fargment_home_tomorrow_weather));
    }

    @Test
    public void unlockByBluetoothAfterFaceCheck() {
        MainActivity main = login(TENANT);
        // The count before unlocking lets assertNewRecord check that exactly one record was
        // appended.
        int logs = backend.state().lockLog().size();
        // 300 ms of looper time lets the lock scan find the nearby lock and report it connected.
        pass(300);
        assertEquals("已连接", text(main, R.id.fragment_home_bluetooth));
        click(main, R.id.fragment_home_key);
        faceCheck(main);
        assertEquals("开锁成功!", toast());
        assertEquals("80%", text(main, R.id.fragment_home_power));
        assertNewRecord(logs, 1);
    }

    @Test
    public void delayedUnlockWithinTheWindow() {
        MainActivity main = login(TENANT);
        DelayLockActivity delay = openFrom(main, R.id.fragment_home_delay_lock, DelayLockActivity.class);
        assertEquals("阳光花园1栋-2单元-301", text(delay, R.id.activity_delay_lock_name));
        // Before any face check, the delayed-unlock button is refused. The face check on the ring
        // appends one record and opens the window, within which the button unlocks.
        click(delay, R.id.activity_delay_lock_but);
        assertEquals("请获取钥匙", toast());
        int logs = backend.state().lockLog().size();
        click(delay, R.id.activity_delay_lock_image);
        faceCheck(delay);
        assertNewRecord(logs, 1);
        click(delay, R.id.activity_delay_lock_but);
        assertEquals("开锁成功!", toast());
        assertEquals("80%", text(delay, R.id.activity_delay_lock_power));
        // The window still runs 585 s in and has ended 20 s later; after that the button is
        // refused again.
        assertWindowEnds(delay, 585_000);
        click(delay, R.id.activity_delay_lock_but);
        assertEquals("请获取钥匙", toast());
    }

    @Test
    public void delayedUnlockResumedOnLaunch() {
        MainActivity main = login(TENANT);
        click(main, R.id.fragment_home_delay_lock);
        ActivityController<DelayLockActivity> first = started(main, DelayLockActivity.class);
        click(first.get(), R.id.activity_delay_lock_image);
        faceCheck(first.get());
        // 100 s pass before the screen is destroyed. The start time lives in the "time"
        // preference, so a relaunch through login reopens the delay screen with its button
        // visible.
        pass(100_000);
        first.pause().stop().destroy();

        MainActivity relaunched = next(open(LoginActivity.class, null), MainActivity.class);
        DelayLockActivity delay = next(relaunched, DelayLockActivity.class);
        assertEquals(View.VISIBLE, delay.findViewById(R.id.activity_delay_lock_but).getVisibility());
        click(delay, R.id.activity_delay_lock_but);
        assertEquals("开锁成功!", toast());
        // 100 s already gone plus 480 s still leaves the window running, and it must end within
        // the next 20 s.
        assertWindowEnds(delay, 480_000);
        click(delay, R.id.activity_delay_lock_but);
        assertEquals("请获取钥匙", toast());
    }

    @Test
    public void cancelDelayedUnlock() {
        DelayLockActivity delay = startDelay();
        // The cancel row asks for confirmation. Declining keeps the stored start time; confirming
        // zeroes it, hides the button, shows the prompt, re-enables the ring and stops a relaunch
        // from reopening the screen.
        click(delay, R.id.activity_delay_lock_ll);
        assertEquals("确定要取消延时开锁？", ((TextView) dialog().findViewById(R.id.custom_dialog_tv)).getText().toString());
        click(dialog().findViewById(R.id.custom_dialog_nucontinue));
        assertTrue(SPUtils.getSharedlongData(delay, "time") != 0);
        click(delay, R.id.activity_delay_lock_ll);
        click(dialog().findViewById(R.id.custom_dialog_continue));
        assertEquals(0, SPUtils.getSharedlongData(delay, "time"));
        assertEquals(View.GONE, delay.findViewById(R.id.activity_delay_lock_but).getVisibility());
        assertEquals(View.VISIBLE, delay.findViewById(R.id.activity_delay_lock_tv).getVisibility());
        assertTrue(delay.findViewById(R.id.activity_delay_lock_image).isEnabled());
        shadowOf(delay).clearNextStartedActivities();
        MainActivity relaunched = next(open(LoginActivity.class, null), MainActivity.class);
        assertNull(shadowOf(relaunched).getNextStartedActivity());

        click(delay, R.id.activity_delay_lock_image);
        faceCheck(delay);
        // Leaving through the title back button with confirmation also clears a running window and
        // finishes the screen.
        click(delay, R.id.title_image);
        click(dialog().findViewById(R.id.custom_dialog_continue));
        assertEquals(0, SPUtils.getSharedlongData(delay, "time"));
        assertTrue(delay.isFinishing());
    }

    @Test
    public void faceCaptureVoicePrompts() {
        MainActivity main = login(TENANT);
        ImageView sound = soundView(main);
        // The switch starts off. A tap sets the "sound" preference and the enabled icon, a newly
        // opened capture screen shows that icon too, and a second tap turns it off.
        assertEquals(R.mipmap.ic_disable_sound_ext, shadowOf(sound.getDrawable()).getCreatedFromResId());
        click(sound);
        assertTrue(SPUtils.getSharedBooleanData(main, "sound"));
        assertEquals(R.mipmap.ic_enable_sound_ext, shadowOf(sound.getDrawable()).getCreatedFromResId());
        sound = soundView(main);
        assertEquals(R.mipmap.ic_enable_sound_ext, shadowOf(sound.getDrawable()).getCreatedFromResId());
        click(sound);
        assertFalse(SPUtils.getSharedBooleanData(main, "sound"));
    }

    @Test
    public void unlockRefusedWithoutLockOrMatchingFace() {
        // An empty nearby list leaves the lock unconnected, so the key is refused with a toast and
        // no face capture is started.
        System.setProperty("ttlock.nearby", "");
        MainActivity main = login(TENANT);
        int logs = backend.state().lockLog().size();
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.fragment_home_key);
        assertEquals("未连接", text(main, R.id.fragment_home_bluetooth));
        assertEquals("蓝牙未连接", toast());
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        System.setProperty("ttlock.nearby", "S202_A10301=C1:A2:B3:C4:D5:01");
        // With the lock back but no face image set, capture fails; a stranger's face then fails
        // the comparison. Neither failure reads the power or adds a log record.
        System.clearProperty("face.image");
        click(main, R.id.fragment_home_key);
        faceCheck(main);
        assertEquals("图片采集失败！", toast());

        System.setProperty("face.image", "stubs/server/faces/stranger.png");
        click(main, R.id.fragment_home_key);
        faceCheck(main);
        assertEquals("人脸比对失败", toast());
        assertEquals("未获取", text(main, R.id.fragment_home_power));
        assertEquals(logs, backend.state().lockLog().size());
    }

    @Test
    public void unlockGates() {
        // Each gate logs in a different seeded user. With both keys removed, the tenant is asked
        // to add a house, and the tab says there is no key.
        gate(UNVERIFIED, "请进行实名认证!");
        gate(LANDLORD, "请进行电话服务密码设置!");
        List<JsonObject> keys = backend.state().keys();
        keys.remove(backend.state().key(1));
        keys.remove(backend.state().key(2));
        assertEquals("您现在还没有钥匙", text(gate(TENANT, "请添加房屋"), R.id.fragment_home_tv));
    }

    /** Logs in afresh and taps unlock and delayed unlock: both refused with the toast, nothing started. */
    private MainActivity gate(String phone, String refusal) {
        // Clearing every preference puts the launcher back at its first run, which login() needs
        // because it taps the terms dialog. It also drops the previous user's saved state.
        SPUtils.clear(RuntimeEnvironment.getApplication());
        MainActivity main = login(phone);
        shadowOf(main).clearNextStartedActivities();
        // The unlock key and the delayed unlock must both refuse with the same toast.
        for (int id : new int[]{R.id.fragment_home_key, R.id.fragment_home_delay_lock}) {
            click(main, id);
            assertEquals(refusal, toast());
        }
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        return main;
    }

    private DelayLockActivity startDelay() {
        MainActivity main = login(TENANT);
        DelayLockActivity delay = openFrom(main, R.id.fragment_home_delay_lock, DelayLockActivity.class);
        click(delay, R.id.activity_delay_lock_image);
        faceCheck(delay);
        return delay;
    }

    /** The window still runs after the given time and has ended some 20 s later. */
    private static void assertWindowEnds(DelayLockActivity delay, long stillRunningAfter) {
        // The ring is disabled while a window runs and enabled again once it ends, while "time"
        // goes from nonzero back to 0.
        View ring = delay.findViewById(R.id.activity_delay_lock_image);
        pass(stillRunningAfter);
        assertFalse(ring.isEnabled());
        assertTrue(SPUtils.getSharedlongData(delay, "time") != 0);
        pass(20_000);
        assertTrue(ring.isEnabled());
        assertEquals(0, SPUtils.getSharedlongData(delay, "time"));
    }

    private void assertNewRecord(int before, int roomId) {
        List<JsonObject> log = backend.state().lockLog();
        assertEquals(before + 1, log.size());
        // The new record sits at index before, since the log only grows by appending.
        JsonObject record = log.get(before);
        assertEquals(roomId, record.get("roomId").getAsInt());
        assertEquals(TENANT, record.get("username").getAsString());
        assertEquals("SUC", record.get("status").getAsString());
    }

    /** Opens the face capture from the unlock button and returns its sound switch. */
    private static ImageView soundView(MainActivity main) {
        FaceDetectExpActivity face = openFrom(main, R.id.fragment_home_key, FaceDetectExpActivity.class);
        // Takes the switch as the first child of the capture layout's root, so this depends on the
        // layout's child order.
        ViewGroup root = (ViewGroup) ((ViewGroup) face.findViewById(android.R.id.content)).getChildAt(0);
        return (ImageView) root.getChildAt(0);
    }

    /**
     * A pull-down on the Home tab. Robolectric runs the spinner's animation but does not tell the
     * spinner view it ended, and that end is what starts the refresh: it is delivered here.
     */
    private static void pull(Activity main) throws Exception {
        ViewGroup swipe = main.findViewById(R.id.fargment_home_swiperefreshlayout);
        long t = SystemClock.uptimeMillis();
        // All events share one timestamp; the drag goes from y 20 to 900 in 60-pixel steps, then
        // lifts.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 60; y <= 900; y += 60) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
        pass(1000);
        // onAnimationEnd is not public on View, so it is reached by reflection and called on every
        // child, the spinner among them.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            end.invoke(swipe.getChildAt(i));
        }
        // Delivers the answers to the refresh's requests so the tab shows the new data.
        idle();
    }
}
