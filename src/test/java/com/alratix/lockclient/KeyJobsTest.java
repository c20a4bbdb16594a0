/*
 * Robolectric tests that drive the tenant's side of the app through its screens and then check
 * toasts, whether a screen finishes, and the stub backend's stored state. Every test starts with
 * home(row), which logs in as TENANT, selects the Mine tab and opens one home's management screen.
 * From there, share() reaches the key-sharing form, and revise() goes through the key list to the
 * edit screen for the second issued key. home() leaves the home list in the homes field for
 * myHomes to inspect. The lockLog test seeds extra lock records before any screen opens, so the
 * first page load already sees them.
 */
package com.alratix.lockclient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alratix.lockclient.ui.HoemManageActivity;
import com.alratix.lockclient.ui.KeyManageActivity;
import com.alratix.lockclient.ui.KeyReviseActivity;
import com.alratix.lockclient.ui.LockLogActivity;
import com.alratix.lockclient.ui.MainActivity;
import com.alratix.lockclient.ui.MyHomeActivity;
import com.alratix.lockclient.ui.ShareKeyActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tenant's homes, key sharing, issued keys (list, edit, delete) and a room's lock log. */
public class KeyJobsTest extends JobTestBase {

    /**
     * Set by every call to home() and read afterwards by myHomes; it stays null until home() has
     * run.
     */
    private MyHomeActivity homes;

    /** Logs the tenant in and opens Mine → 我的房屋 → the home in the given row. */
    private HoemManageActivity home(int row) {
        MainActivity main = login(TENANT);
        ((TabLayout) main.findViewById(R.id.activity_main_tablayout)).getTabAt(1).select();
        idle();
        homes = openFrom(main, R.id.fragment_mine_my_home, MyHomeActivity.class);
        // The click goes to the row's my_home_item_rl_1 area rather than the row view, since that
        // area carries the click handler the test relies on.
        click(row(homes, R.id.activity_myhome_recyclerview, row).findViewById(R.id.my_home_item_rl_1));
        return next(homes, HoemManageActivity.class);
    }

    private ShareKeyActivity share() {
        HoemManageActivity home = home(0);
        return openFrom(home, R.id.activity_home_manage_share_key, ShareKeyActivity.class);
    }

    /** The key the tenant gave 王五 for room 1 (key 3), opened from the room's key list. */
    private KeyReviseActivity revise() {
        HoemManageActivity home = home(0);
        KeyManageActivity keys = openFrom(home, R.id.activity_home_manage_key_manage, KeyManageActivity.class);
        // Adapter position 1 is the second row. Checking its text here makes a change in list
        // order fail at this step rather than in a later assertion.
        View row = row(keys, R.id.activity_key_manage_recyclerview, 1);
        assertShows(row, "王五-13800000003");
        click(row.findViewById(R.id.key_manage_adapter_item_rl));
        return next(keys, KeyReviseActivity.class);
    }

    private static View row(Activity activity, int list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers may only ask for rows that are on screen.
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Passes only if each part ends one of the newline-terminated texts collected from the view.
     * For example, "单元-301" matches a label reading "阳光花园1栋-2单元-301", but "阳光花园" alone does not.
     */
    private static void assertShows(View view, String... parts) {
        String shown = texts(view);
        for (String part : parts) {
            assertTrue(part + " not in:\n" + shown, shown.contains(part + "\n"));
        }
    }

    /**
     * Returns the first stored key with that phone and room id, or null when no key matches.
     */
    private JsonObject heldKey(String phone, int roomId) {
        for (JsonObject k : backend.state().keys()) {
            if (k.get("username").getAsString().equals(phone) && k.get("roomId").getAsInt() == roomId) {
                return k;
            }
        }
        return null;
    }

    @Test
    public void myHomes() {
        HoemManageActivity home = home(0);
        // Both homes appear in the list. Row 0 is the permanent Nanshan key sent by 李四, and row 1
        // is the Futian key with start and end times.
        assertShows(homes.getWindow().getDecorView(), "深圳市南山区", "阳光花园1栋-2单元-301", "到期时间：永久",
                "钥匙发送人:李四 13800000002", "深圳市福田区", "福田新村5栋-1202", "开始时间：2026-10-01 00:00:00",
                "到期时间：2030-09-30 23:59:59");
        assertShows(home.getWindow().getDecorView(), "房屋管理", "深圳市南山区", "阳光花园1栋-2单元-301");
    }

    @Test
    public void shareKey() {
        ShareKeyActivity share = share();
        type(share, R.id.fragment_share_key_et, "13900000001");
        type(share, R.id.fragment_share_key_right_edit, "朋友");
        click(share, R.id.activity_share_key_but);
        assertEquals("分享成功!", toast());
        assertTrue(share.isFinishing());
        // Room 1 is the room of home row 0. The new key must carry the tenant as sender and be a
        // non-shareable long key, whatever the form allowed.
        JsonObject key = heldKey("13900000001", 1);
        assertEquals(TENANT, key.get("sender").getAsString());
        assertEquals("TENANT", key.get("role").getAsString());
        assertEquals("LONG", key.get("keyType").getAsString());
        assertEquals(0, key.get("canShare").getAsInt());
        assertEquals("朋友", key.get("remark").getAsString());
    }

    @Test
    public void shareKeyRefused() {
        ShareKeyActivity share = share();
        click(share, R.id.activity_share_key_but);
        // Two refusals in turn: an empty recipient, then 13800000003, who already holds a key for
        // this room (王五's key 3).
        assertEquals("接受人不能为空", toast());
        type(share, R.id.fragment_share_key_et, "13800000003");
        click(share, R.id.activity_share_key_but);
        assertEquals("该用户已有此房屋钥匙", toast());
        assertFalse(share.isFinishing());
        // Five is the seeded number of keys, so neither refused attempt stored anything.
        assertEquals(5, backend.state().keys().size());
    }

    @Test
    public void issuedKeys() {
        HoemManageActivity home = home(0);
        KeyManageActivity keys = openFrom(home, R.id.activity_home_manage_key_manage, KeyManageActivity.class);
        assertShows(keys.getWindow().getDecorView(), "钥匙管理", "阳光花园1栋-2单元-301", "张三-13800000001",
                "可分享钥匙", "到期时间：永久", "王五-13800000003", "不可分享钥匙", "开始时间：2026-11-01 08:00:00",
                "到期时间：2029-11-01 08:00:00");
    }

    @Test
    public void issuedKeysOnlyWhenCanSend() {
        // Row 1 is the Futian home, where the tenant may not send keys. The loop drains every
        // started intent and allows only ones with no component, so no screen of the app was
        // opened.
        HoemManageActivity home = home(1);
        click(home, R.id.activity_home_manage_key_manage);
        assertEquals("您不可分享钥匙", toast());
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
    }

    @Test
    public void editKey() {
        KeyReviseActivity revise = revise();
        clickText(revise.findViewById(R.id.activity_key_revise_recyclerview), "3个月");
        String start = text(revise, R.id.activity_key_revise_start_time_tv);
        String end = text(revise, R.id.activity_key_revise_end_time_tv);
        // Picking "3个月" sets the end three months after the start. Characters 5 to 7 hold the
        // month, so a start in November (11) gives (11 + 2) % 12 + 1 = 2, a February end.
        assertEquals((Integer.parseInt(start.substring(5, 7)) + 2) % 12 + 1, Integer.parseInt(end.substring(5, 7)));
        click(revise, R.id.activity_key_revise_but);
        assertEquals("修改成功!", toast());
        assertTrue(revise.isFinishing());
        JsonObject key = backend.state().key(3);
        assertEquals("SHORT", key.get("keyType").getAsString());
        assertEquals(start, key.get("startTime").getAsString());
        assertEquals(end, key.get("endTime").getAsString());
        // A time edit turns the key into a SHORT key but keeps its FRIEND role and canShare 0.
        assertEquals("FRIEND", key.get("role").getAsString());
        assertEquals(0, key.get("canShare").getAsInt());
    }

    @Test
    public void editKeyTimeRules() {
        KeyReviseActivity revise = revise();
        // A 2015 start is earlier than now: it is rejected with a toast and the start field is
        // left empty.
        pickYear(revise, R.id.activity_key_revise_start_time_1, 2015);
        assertEquals("不可小于当前时间!", toast());
        assertEquals("", text(revise, R.id.activity_key_revise_start_time_tv));
        // A 2031 start is later than the key's stored end of 2029-11-01 08:00:00, so saving is
        // refused and the stored start stays unchanged.
        pickYear(revise, R.id.activity_key_revise_start_time_1, 2031);
        click(revise, R.id.activity_key_revise_but);
        assertEquals("时间范围错误!", toast());
        assertFalse(revise.isFinishing());
        assertEquals("2026-11-01 08:00:00", backend.state().key(3).get("startTime").getAsString());
    }

    @Test
    public void deleteKey() {
        KeyReviseActivity revise = revise();
        // On this screen title_add is the delete action, which asks for confirmation in a dialog
        // first.
        click(revise, R.id.title_add);
        assertShows(dialog().getWindow().getDecorView(), "确定要删此钥匙吗？");
        click(dialog().findViewById(R.id.custom_dialog_continue));
        assertEquals("删除成功!", toast());
        assertTrue(revise.isFinishing());
        assertNull(backend.state().key(3));
    }

    @Test
    public void lockLog() {
        // Seeds eight successful records for room 1 by 13800000003, with ids 101 to 108 dated
        // 2026-10-01 to 2026-10-08 at 09:00.
        for (int day = 1; day <= 8; day++) {
            JsonObject record = new JsonObject();
            record.addProperty("id", 100 + day);
            record.addProperty("roomId", 1);
            record.addProperty("username", "13800000003");
            record.addProperty("recordType", 1);
            record.addProperty("status", "SUC");
            record.addProperty("operatorTime", "2026-10-0" + day + " 09:00:00");
            backend.state().lockLog().add(record);
        }
        HoemManageActivity home = home(0);
        LockLogActivity log = openFrom(home, R.id.activity_home_manage_key_log, LockLogActivity.class);
        RecyclerView list = log.findViewById(R.id.activity_lock_log_RecyclerView);
        assertShows(log.getWindow().getDecorView(), "门锁日志", "阳光花园1栋-2单元-301", "2026年12月",
                "2026-12-01 07:58:35", "13800000001", "手机开锁", "2026年11月");
        // The first load fills 13 adapter items, and the December and November month headers are
        // already shown.
        assertEquals(3 + 10, list.getAdapter().getItemCount());
        JsonObject key = backend.state().key(1);
        // Removing the tenant's key 1 makes the next page request fail with a no-permission toast,
        // and the item count must stay unchanged.
        backend.state().keys().remove(key);
        list.scrollBy(0, 100000);
        idle();
        assertEquals("无权查看该房屋记录", toast());
        assertEquals(3 + 10, list.getAdapter().getItemCount());
        backend.state().keys().add(key);
        // After the key is put back, scrolling up and then down again triggers another page load,
        // which adds 2 items.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        idle();
        assertEquals(3 + 12, list.getAdapter().getItemCount());
        // One more scroll to the end adds nothing. The two oldest seeded records, 2 and 1 October,
        // are now shown, and the count stays at 15.
        list.scrollBy(0, 100000);
        idle();
        assertShows(log.getWindow().getDecorView(), "2026-10-02 09:00:00", "2026-10-01 09:00:00");
        assertEquals(3 + 12, list.getAdapter().getItemCount());
    }
}
