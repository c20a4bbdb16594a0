/*
 * Robolectric tests of landlord mode. Each test logs in as LANDLORD, switches modes from the Mine
 * tab and drives the screens for properties, issued keys and locks, checking toasts, view state
 * and the stub backend. The private helpers chain together. landlord() first gives the seeded
 * landlord a phone password, because without one the entries stop at a dialog, as
 * landlordNeedsPhonePassword shows. Then homes(), manage(code), revise, keys, key and shareKey
 * each open the next screen. Rows are found by their visible text, and str joins several JSON
 * fields into one string so a whole stored record is compared in one assertion.
 */
package com.alratix.lockclient;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alratix.lockclient.ui.AddRoomActivity;
import com.alratix.lockclient.ui.DelayLockActivity;
import com.alratix.lockclient.ui.KeyManageActivity;
import com.alratix.lockclient.ui.LandlordActivity;
import com.alratix.lockclient.ui.LandlordHoemManageActivity;
import com.alratix.lockclient.ui.LandlordKeyReviseActivity;
import com.alratix.lockclient.ui.LandlordMyHomeActivity;
import com.alratix.lockclient.ui.LandlordShareKeyActivity;
import com.alratix.lockclient.ui.LandlordShareKeyActivity_1;
import com.alratix.lockclient.ui.MainActivity;
import com.alratix.lockclient.ui.MyLockActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The landlord's jobs: properties, their keys, their locks. */
public class LandlordJobsTest extends JobTestBase {

    /**
     * Each test gets a fresh folder, which JUnit deletes afterwards; addProperty keeps its
     * uploaded photo copy there.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void myProperties() {
        RecyclerView list = homes().findViewById(R.id.activity_myhome_recyclerview);
        // getChildCount counts laid-out rows, so all three seeded rooms must fit on screen. R0003
        // shows the uninstalled-lock icon, and roomWithoutLock relies on that room having no lock.
        assertEquals(3, list.getChildCount());
        assertRoom(row(list, "编号:R0001"), "深圳市南山区", "阳光花园1栋-2单元-301", R.mipmap.instance_lock);
        assertRoom(row(list, "编号:R0002"), "深圳市福田区", "福田新村5栋-1202", R.mipmap.instance_lock);
        assertRoom(row(list, "编号:R0003"), "深圳市南山区", "海景苑A座-1单元-801", R.mipmap.uninstance_lock);
    }

    @Test
    public void addProperty() throws Exception {
        AddRoomActivity add = addRoom();
        // Location pickers must be filled in order: province, city, region, then area.
        // addPropertyChecks shows the toasts when this order is broken.
        pick(add, R.id.activity_add_room_province, "广东省");
        pick(add, R.id.activity_add_room_city, "深圳市");
        pick(add, R.id.activity_add_room_region, "南山区");
        pick(add, R.id.activity_add_room_area, "海景苑");
        type(add, R.id.activity_add_room_building, "C座");
        type(add, R.id.activity_add_room_house_number, "1501");
        File photo = tmp.newFile("certificate.png");
        Files.write(photo.toPath(), Files.readAllBytes(Paths.get("stubs/server/pictures/certificate.png")));
        // Choosing the album option starts a screen for a result. The test answers that pending
        // request itself with RESULT_OK and the temp file's Uri.
        pick(add, R.id.activity_add_room_photo, "从手机相册选择");
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // Polls the "LogUtils" log tag until the upload success message appears, so the room is
        // submitted only after the photo is stored.
        until(() -> ShadowLog.getLogsForTag("LogUtils").stream().anyMatch(l -> l.msg.equals("图片上传成功!")));
        click(add, R.id.activity_add_room_but);
        // A success panel appears instead of the screen closing; the screen finishes only when the
        // panel's button is clicked.
        assertEquals(View.VISIBLE, add.findViewById(R.id.activity_add_room_surress).getVisibility());
        JsonObject room = last(backend.state().rooms());
        // The stored room is owner, parkId, building, unit and number in that order. The unit is
        // empty, so two spaces separate "C座" and "1501".
        assertEquals(LANDLORD + " 2 C座  1501", str(room, "owner", "parkId", "buildingName", "unitName", "number"));
        // The backend file stored under the room's identity must hold exactly the uploaded bytes.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), backend.state().file(room.get("identity").getAsString()));
        click(add, R.id.activity_add_room_surress_but);
        assertTrue(add.isFinishing());
    }

    @Test
    public void viewOrEditProperty() {
        LandlordMyHomeActivity homes = homes();
        LandlordHoemManageActivity manage = manage(homes, "R0003");
        AddRoomActivity edit = revise(manage);
        assertEquals("房屋信息修改", text(edit, R.id.title_tv));
        type(edit, R.id.activity_add_room_building, "B座");
        type(edit, R.id.activity_add_room_house_number, "802");
        // Changing the city means the region and the area must be picked again. The new area, 天河苑,
        // is stored as parkId 4.
        pick(edit, R.id.activity_add_room_city, "广州市");
        pick(edit, R.id.activity_add_room_region, "天河区");
        pick(edit, R.id.activity_add_room_area, "天河苑");
        click(edit, R.id.activity_add_room_but);
        assertEquals("房屋信息修改成功!", toast());
        assertEquals("4 B座 1单元 802", str(backend.state().room(3), "parkId", "buildingName", "unitName", "number"));
        // Robolectric does not deliver a finished screen's result to its caller by itself, so the
        // test hands it over. The management screen then shows the new area and address.
        shadowOf(manage).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
        assertEquals("广州市天河区", text(manage, R.id.activity_home_manage_area));
        assertEquals("天河苑B座-1单元-802", text(manage, R.id.activity_home_manage_park));
        // A second edit opened from the refreshed screen changes only the house number, and the
        // other fields must keep the earlier edit.
        AddRoomActivity again = revise(manage);
        type(again, R.id.activity_add_room_house_number, "803");
        click(again, R.id.activity_add_room_but);
        assertEquals("4 B座 1单元 803", str(backend.state().room(3), "parkId", "buildingName", "unitName", "number"));

        AddRoomActivity view = revise(manage(homes, "R0001"));
        assertEquals("房屋信息", text(view, R.id.title_tv));
        assertFalse(view.findViewById(R.id.activity_add_room_building).isEnabled());
        assertEquals(View.GONE, view.findViewById(R.id.activity_add_room_but).getVisibility());
    }

    @Test
    public void deleteProperty() {
        LandlordMyHomeActivity homes = homes();
        // R0001's screen hides title_add. R0003's screen shows it as "删除", and it removes room 3
        // after the dialog is confirmed.
        assertEquals(View.GONE, manage(homes, "R0001").findViewById(R.id.title_add).getVisibility());
        LandlordHoemManageActivity manage = manage(homes, "R0003");
        assertEquals("删除", text(manage, R.id.title_add));
        click(manage, R.id.title_add);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("确定要删此房屋吗？"));
        click(dialog().findViewById(R.id.custom_dialog_continue));
        assertEquals("房屋信息删除成功!", toast());
        assertTrue(manage.isFinishing());
        assertNull(backend.state().room(3));
    }

    @Test
    public void issueKey() {
        LandlordShareKeyActivity_1 share = shareKey();
        type(share, R.id.fragment_share_key_et, "13900000001");
        pick(share, R.id.fragment_share_key_role, "亲友");
        type(share, R.id.fragment_share_key_right_edit, "表弟");
        // The switch makes the key shareable (canShare 1). "1个月" makes it a SHORT key, and the
        // role "亲友" is stored as FRIEND.
        click(share, R.id.activity_share_key_switch);
        clickText(share.getWindow().getDecorView(), "1个月");
        click(share, R.id.activity_share_key_but);
        assertEquals("分享成功!", toast());
        assertTrue(share.isFinishing());
        JsonObject key = last(backend.state().keys());
        assertEquals("1 13900000001 FRIEND SHORT 1 表弟", str(key, "roomId", "username", "role", "keyType", "canShare", "remark"));
        // Times use the "yyyy-MM-dd HH:mm:ss" layout, so comparing the strings orders them in
        // time.
        assertTrue(key.get("endTime").getAsString().compareTo(key.get("startTime").getAsString()) > 0);
    }

    @Test
    public void manageKeys() {
        LandlordHoemManageActivity manage = manage(homes(), "R0001");
        click(manage, R.id.activity_home_manage_key_manage);
        // started() gives a controller, so the test can later run the screen through a stop and
        // restart cycle.
        ActivityController<KeyManageActivity> screen = started(manage, KeyManageActivity.class);
        KeyManageActivity keys = screen.get();
        RecyclerView list = keys.findViewById(R.id.activity_key_manage_recyclerview);
        ImageView avatar = row(list, "张三-13800000001").findViewById(R.id.key_manage_adapter_item_circleimageview);
        // Waits until the avatar has loaded a picture other than the error_photo fallback.
        until(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.error_photo);
        assertNotEquals(R.mipmap.error_photo, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        LandlordKeyReviseActivity edit = key(keys, "王五-13800000003");
        assertEquals("亲友", text(edit, R.id.activity_key_revise_role_tv));
        // "中介" is stored as AGENT. The switch sets canShare to 1, "永久" gives LONG, and the remark
        // becomes the row's shown name.
        pick(edit, R.id.activity_key_revise_role, "中介");
        type(edit, R.id.activity_key_revise_edit, "王五中介");
        click(edit, R.id.activity_key_revise_switch);
        clickText(edit.getWindow().getDecorView(), "永久");
        click(edit, R.id.activity_key_revise_but);
        assertEquals("修改成功!", toast());
        assertEquals("AGENT LONG 1 王五中介", str(backend.state().key(3), "role", "keyType", "canShare", "remark"));

        LandlordKeyReviseActivity del = key(keys, "张三-13800000001");
        click(del, R.id.title_add);
        click(dialog().findViewById(R.id.custom_dialog_continue));
        assertEquals("删除成功!", toast());
        assertNull(backend.state().key(1));
        // The stop and restart cycle makes the list reload without key 1. The same avatar
        // ImageView is then reused for 王五's row, now labelled by the new remark, and shows the
        // error_photo fallback.
        screen.pause().stop().restart().start().resume();
        idle();
        assertEquals(avatar, row(list, "王五中介-13800000003").findViewById(R.id.key_manage_adapter_item_circleimageview));
        assertEquals(R.mipmap.error_photo, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void openMyLock() {
        // The "face.image" property points the face check at the landlord's seeded face picture.
        // Coarse location is granted before the lock screen opens.
        System.setProperty("face.image", "stubs/server/faces/13800000002.png");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LandlordActivity landlord = landlord();
        MyLockActivity lock = openFrom(landlord, R.id.fragment_mine_lock, MyLockActivity.class);
        assertEquals("阳光花园1栋-2单元-301", text(lock, R.id.fragment_home_room_name));
        click(lock, R.id.fragment_home_key);
        faceCheck(lock);
        assertEquals("开锁成功!", toast());
        assertEquals("80%", text(lock, R.id.fragment_home_power));
        // A successful opening shows 80% battery and adds a SUC record for room 1 by the landlord
        // to the lock log.
        assertEquals("1 " + LANDLORD + " SUC", str(last(backend.state().lockLog()), "roomId", "username", "status"));

        DelayLockActivity delay = openFrom(lock, R.id.fragment_home_delay_lock, DelayLockActivity.class);
        click(delay, R.id.activity_delay_lock_image);
        faceCheck(delay);
        assertEquals(View.VISIBLE, delay.findViewById(R.id.activity_delay_lock_but).getVisibility());
        // Toasts are cleared so the next check reads the delayed opening's own toast. pass(60_000)
        // moves time on 60 seconds before the button is pressed.
        ShadowToast.reset();
        pass(60_000);
        click(delay, R.id.activity_delay_lock_but);
        assertEquals("开锁成功!", toast());
        assertEquals("80%", text(delay, R.id.activity_delay_lock_power));
    }

    @Test
    public void changeManager() {
        LandlordHoemManageActivity manage = manage(homes(), "R0001");
        click(manage, R.id.activity_home_manage_auth_revise);
        // Changing the manager only shows a dialog telling the user to contact customer service;
        // nothing is stored.
        assertTrue(texts(dialog().getWindow().getDecorView())
                .contains("如果您的房屋已经出售或者需要变更管理者,请联系我们的客服进行房屋信息变更."));
    }

    @Test
    public void shareKeyRow() {
        LandlordHoemManageActivity manage = manage(homes(), "R0001");
        click(manage, R.id.activity_home_manage_share_key);
        ActivityController<LandlordShareKeyActivity> screen = started(manage, LandlordShareKeyActivity.class);
        LandlordShareKeyActivity share = screen.get();
        // The share screen hosts its form in a fragment, so fields are reached through the first
        // fragment's view, and the role is chosen from a dialog.
        View page = share.getSupportFragmentManager().getFragments().get(0).getView();
        ((TextView) page.findViewById(R.id.fragment_share_key_et)).setText("13900000002");
        click(page.findViewById(R.id.fragment_share_key_role));
        clickText(dialog().getWindow().getDecorView(), "租客");
        clickText(page, "3个月");
        // A full stop and restart before submitting checks that the entered phone, role and period
        // are still the ones stored.
        screen.pause().stop().restart().start().resume();
        idle();
        click(page.findViewById(R.id.activity_share_key_but));
        assertEquals("分享成功!", toast());
        assertTrue(share.isFinishing());
        assertEquals("1 13900000002 TENANT SHORT", str(last(backend.state().keys()), "roomId", "username", "role", "keyType"));
    }

    @Test
    public void addPropertyChecks() {
        AddRoomActivity add = addRoom();
        // Each out-of-order pick gives its own toast, and submitting with no area asks for the
        // estate first.
        click(add, R.id.activity_add_room_city);
        assertEquals("请先选择省份!", toast());
        click(add, R.id.activity_add_room_region);
        assertEquals("请先选择城市!", toast());
        click(add, R.id.activity_add_room_area);
        assertEquals("请先选择区域", toast());
        click(add, R.id.activity_add_room_but);
        assertEquals("请选择小区!", toast());
        pick(add, R.id.activity_add_room_province, "北京市");
        pick(add, R.id.activity_add_room_city, "北京市");
        pick(add, R.id.activity_add_room_region, "海淀区");
        // 海淀区 has no estates in the stub data, so opening the area picker reports that none was
        // found.
        click(add, R.id.activity_add_room_area);
        assertEquals("未找到对应小区", toast());
        pick(add, R.id.activity_add_room_region, "朝阳区");
        pick(add, R.id.activity_add_room_area, "望京小区");
        click(add, R.id.activity_add_room_but);
        assertEquals("请填写楼号!", toast());
        type(add, R.id.activity_add_room_building, "9号楼");
        click(add, R.id.activity_add_room_but);
        assertEquals("请填写门牌号!", toast());
        // Picking an empty area clears the chosen estate. The submit then stops at the estate
        // check again, and the room count stays at the seeded 3.
        pick(add, R.id.activity_add_room_area, "");
        type(add, R.id.activity_add_room_house_number, "101");
        click(add, R.id.activity_add_room_but);
        assertEquals("请选择小区!", toast());
        assertEquals(3, backend.state().rooms().size());
    }

    @Test
    public void issueKeyChecks() {
        LandlordShareKeyActivity_1 share = shareKey();
        click(share, R.id.activity_share_key_but);
        assertEquals("接收人不能为空", toast());
        type(share, R.id.fragment_share_key_et, "13900000001");
        click(share, R.id.activity_share_key_but);
        assertEquals("时间不能为空", toast());
        // TENANT already holds a key for room 1, so a permanent tenant key is refused and the key
        // count stays at 5.
        type(share, R.id.fragment_share_key_et, TENANT);
        pick(share, R.id.fragment_share_key_role, "租客");
        clickText(share.getWindow().getDecorView(), "永久");
        click(share, R.id.activity_share_key_but);
        assertEquals("该用户已有此房屋钥匙", toast());
        assertFalse(share.isFinishing());
        assertEquals(5, backend.state().keys().size());

        type(share, R.id.fragment_share_key_et, "13900000002");
        // Picking a 2031 start and a 2032 end gives a valid custom range, stored as a SHORT key.
        pickYear(share, R.id.activity_share_key_start_time_1, 2031);
        pickYear(share, R.id.activity_share_key_end_time_1, 2032);
        click(share, R.id.activity_share_key_but);
        assertEquals("分享成功!", toast());
        assertEquals("13900000002 SHORT", str(last(backend.state().keys()), "username", "keyType"));
    }

    @Test
    public void roomWithoutLock() {
        LandlordHoemManageActivity manage = manage(homes(), "R0003");
        for (int row : new int[]{R.id.activity_home_manage_share_key, R.id.activity_home_manage_key_manage,
                R.id.activity_home_manage_log}) {
            // Toasts are cleared each time through the loop, so every row must produce its own
            // "房间未上锁!" toast and start no screen.
            ShadowToast.reset();
            click(manage, row);
            assertEquals("房间未上锁!", toast());
            assertNull(shadowOf(manage).getNextStartedActivity());
        }
    }

    @Test
    public void landlordNeedsPhonePassword() {
        // landlordMode() skips landlord(), so the seeded landlord keeps no phone password. My Home
        // then shows a setup dialog, and the lock button shows a toast.
        LandlordActivity landlord = landlordMode();
        click(landlord, R.id.fragment_mine_my_home);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("您还未设置电话服务密码，请先设置 电话服务密码"));
        assertNull(shadowOf(landlord).getNextStartedActivity());
        MyLockActivity lock = openFrom(landlord, R.id.fragment_mine_lock, MyLockActivity.class);
        click(lock, R.id.fragment_home_key);
        assertEquals("请进行电话服务密码设置!", toast());
        assertNull(shadowOf(lock).getNextStartedActivity());
    }

    /** Landlord mode; its entries need a phone password, which the seed's landlord lacks, so he gets one first. */
    private LandlordActivity landlord() {
        // Changes the seeded user record before login, so the app sees a landlord with a phone
        // password.
        backend.state().user(LANDLORD).addProperty("setPhonePwd", 1);
        backend.state().user(LANDLORD).addProperty("phonePwd", "654321");
        return landlordMode();
    }

    /** Login, then the Mine tab's change row, as the program reaches landlord mode. */
    private LandlordActivity landlordMode() {
        MainActivity main = login(LANDLORD);
        return openFrom(main, R.id.fragment_mine_change, LandlordActivity.class);
    }

    private LandlordMyHomeActivity homes() {
        LandlordActivity landlord = landlord();
        return openFrom(landlord, R.id.fragment_mine_my_home, LandlordMyHomeActivity.class);
    }

    private LandlordHoemManageActivity manage(LandlordMyHomeActivity homes, String roomCode) {
        // Rooms are found by their "编号:" code text. The click goes to the row's my_home_item_rl_1
        // area.
        click(row(homes.findViewById(R.id.activity_myhome_recyclerview), "编号:" + roomCode).findViewById(R.id.my_home_item_rl_1));
        return next(homes, LandlordHoemManageActivity.class);
    }

    private static AddRoomActivity revise(LandlordHoemManageActivity manage) {
        return openFrom(manage, R.id.activity_home_manage_revise, AddRoomActivity.class);
    }

    private AddRoomActivity addRoom() {
        LandlordMyHomeActivity homes = homes();
        return openFrom(homes, R.id.title_add, AddRoomActivity.class);
    }

    private KeyManageActivity keys() {
        LandlordHoemManageActivity manage = manage(homes(), "R0001");
        return openFrom(manage, R.id.activity_home_manage_key_manage, KeyManageActivity.class);
    }

    private static LandlordKeyReviseActivity key(KeyManageActivity keys, String name) {
        click(row(keys.findViewById(R.id.activity_key_manage_recyclerview), name).findViewById(R.id.key_manage_adapter_item_rl));
        return next(keys, LandlordKeyReviseActivity.class);
    }

    private LandlordShareKeyActivity_1 shareKey() {
        KeyManageActivity keys = keys();
        assertEquals("分享钥匙", text(keys, R.id.title_add));
        return openFrom(keys, R.id.title_add, LandlordShareKeyActivity_1.class);
    }

    /**
     * Searches only the attached child views, so a row scrolled off screen is not found. A failure
     * lists all shown texts.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        fail("no row shows " + text + " in\n" + texts(list));
        return null;
    }

    private static void assertRoom(View row, String area, String address, int lockIcon) {
        // The area and the address must be consecutive lines of the row's text.
        assertTrue(texts(row).contains(area + "\n" + address + "\n"));
        assertEquals(lockIcon, shadowOf(((ImageView) row.findViewById(R.id.my_home_item_state)).getDrawable()).getCreatedFromResId());
    }

    /** The fields' values joined by spaces. */
    private static String str(JsonObject o, String... fields) {
        return Arrays.stream(fields).map(f -> o.get(f).getAsString()).collect(Collectors.joining(" "));
    }

    /**
     * Returns the most recently added element; an empty list makes list.get(-1) throw.
     */
    private static JsonObject last(List<JsonObject> list) {
        return list.get(list.size() - 1);
    }
}
