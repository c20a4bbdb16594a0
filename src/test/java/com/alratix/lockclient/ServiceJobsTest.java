package com.alratix.lockclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alratix.lockclient.bean.LoginInfo;
import com.alratix.lockclient.ui.AfterActivity;
import com.alratix.lockclient.ui.AuthActivity;
import com.alratix.lockclient.ui.CallHelpActivity;
import com.alratix.lockclient.ui.GuaranteeaActivity;
import com.alratix.lockclient.ui.MainActivity;
import com.alratix.lockclient.ui.MyActivity;
import com.alratix.lockclient.ui.ScoreActivity;
import com.alratix.lockclient.ui.ServePointsLogActivity;
import com.alratix.lockclient.ui.SettingActivity;
import com.alratix.lockclient.ui.WebActivity;
import com.alratix.lockclient.ui.WxPhotoActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Repair, service, feedback, real-name, phone-service password and settings. */
public class ServiceJobsTest extends JobTestBase {

    /** Logs in and shows the Mine tab. */
    private MainActivity mine(String phone) {
        MainActivity main = login(phone);
        // Tab index 1 is the one these tests treat as Mine. Clicking the tab's own view runs the
        // same listener a tap would.
        click(((TabLayout) main.findViewById(R.id.activity_main_tablayout)).getTabAt(1).view);
        return main;
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts as shown; both INVISIBLE and GONE make this false.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Closes the showing dialog that shows text; fails if there is none. */
    private static void closeDialog(String text) {
        // Robolectric's list keeps dialogs that were shown earlier and already dismissed, so
        // isShowing filters them out. Only the first match is dismissed, so calling this twice
        // with the same text needs a new dialog each time, as updateCheck expects. The match is a
        // substring search over every text in the dialog's window.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                d.dismiss();
                return;
            }
        }
        fail("no dialog shows " + text);
    }

    private LoginInfo info() {
        // Parses the login record the app stored as JSON under "info", so tests can check that the
        // app updated its local copy as well as the backend.
        return JsonUtils.fromJson(SPUtils.getSharedStringData(RuntimeEnvironment.getApplication(), "info"), LoginInfo.class);
    }

    private JsonObject user(String phone) {
        // Reads the backend's record at call time, so it reflects any change the app has made.
        return backend.state().user(phone);
    }

    private GuaranteeaActivity repair() {
        MainActivity main = mine(TENANT);
        return openFrom(main, R.id.fragment_mine_guaranteea, GuaranteeaActivity.class);
    }

    @Test
    public void reportRepair() {
        GuaranteeaActivity g = repair();
        assertEquals("阳光花园1栋-2单元-301", text(g, R.id.activity_guarantee_room_name));
        // Submitting before a fault type is picked only raises the toast.
        click(g, R.id.activity_guarantee_but);
        assertEquals("请选择故障类型!", toast());

        pick(g, R.id.activity_guarantee_rl_1, "门锁无法打开");
        assertEquals("门锁无法打开", text(g, R.id.activity_guarantee_tv));
        pick(g, R.id.activity_guarantee_rl, "福田新村5栋-1202");
        click(g, R.id.activity_guarantee_but);
        // This room already has an open repair, so the app shows the hotline dialog and files
        // nothing; a count of 2 means only the seeded records exist.
        closeDialog("该房屋门锁已经报修，客服马上会与您联系，您也可以直接拨打我们的客服热线。");
        assertEquals(2, backend.state().repairs().size());

        pick(g, R.id.activity_guarantee_rl, "阳光花园1栋-2单元-301");
        click(g, R.id.activity_guarantee_but);
        assertTrue(shown(g, R.id.activity_guarantee_surress));
        // Index 2 is the third record, the one this submit created.
        JsonObject rep = backend.state().repairs().get(2);
        assertEquals(1, rep.get("roomId").getAsInt());
        assertEquals(TENANT, rep.get("username").getAsString());
        // The fault picked on screen is stored under the code LOCK_OPEN_FAIL.
        assertEquals("LOCK_OPEN_FAIL", rep.get("type").getAsString());
        assertEquals("UNDONE", rep.get("status").getAsString());
        click(g, R.id.activity_guarantee_surress_but);
        assertTrue(g.isFinishing());
    }

    /** Shows the tab page i, checks its title and gives its texts. */
    private static String tab(ServePointsLogActivity s, int i, String title) {
        TabLayout.Tab tab = ((TabLayout) s.findViewById(R.id.activity_serves_log_tablayout)).getTabAt(i);
        assertEquals(title, tab.getText());
        click(tab.view);
        ViewPager pager = s.findViewById(R.id.activity_install_viewpager);
        // Reads every text in the view of the fragment that getItem returns for the page now
        // shown.
        return texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView());
    }

    @Test
    public void repairRecordsByStatus() {
        GuaranteeaActivity g = repair();
        click(g, R.id.title_add);
        // The screen asks for the records before its tab pages exist; as on a phone, the answer
        // comes after the screen is shown.
        List<Runnable> answers = new ArrayList<>();
        // Every IO-scheduled task is queued in answers instead of running. Running them after
        // next() returns lets their results reach a screen whose tab pages already exist.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(answers::add));
        ServePointsLogActivity s = next(g, ServePointsLogActivity.class);
        answers.forEach(Runnable::run);
        // The pages are read only after the queued answers have been handled.
        idle();
        String undone = tab(s, 0, "未完成");
        // The unfinished tab lists only the record still open, and it has no completion-time line.
        assertTrue(undone.contains("福田新村5栋-1202\n上报原因：水管漏水\n上报时间：2026-12-02 18:20:00"));
        assertFalse(undone.contains("阳光花园") || undone.contains("完成维修时间"));
        String done = tab(s, 1, "已完成");
        assertTrue(done.contains("阳光花园1栋-2单元-301\n上报原因：门锁电量不足\n上报时间：2026-11-10 09:30:00\n完成维修时间：2026-11-11 15:00:00"));
        assertFalse(done.contains("福田新村"));
    }

    @Test
    public void contactCustomerService() {
        MainActivity main = mine(TENANT);
        AfterActivity after = openFrom(main, R.id.fragment_mine_after, AfterActivity.class);
        pick(after, R.id.activity_after_phone, "400-000-0000");
        // Picking the number starts a dial intent whose number has no dashes: 400-000-0000 becomes
        // tel:4000000000.
        Intent dial = shadowOf(after).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        WxPhotoActivity wx = openFrom(after, R.id.activity_after_weixin, WxPhotoActivity.class);
        // Tapping the image closes the screen.
        click(wx, R.id.activity_after_image);
        assertTrue(wx.isFinishing());
    }

    @Test
    public void sendFeedback() {
        MainActivity main = mine(TENANT);
        ScoreActivity score = openFrom(main, R.id.fragment_mine_idea, ScoreActivity.class);
        click(score, R.id.activity_score_but);
        assertEquals("请输入反馈内容!", toast());
        // Feedback refused for being empty never reaches the backend.
        assertTrue(backend.state().feedback().isEmpty());

        type(score, R.id.activity_score_et, "开锁有点慢");
        click(score, R.id.activity_score_but);
        assertEquals("感谢您的反馈!", toast());
        assertTrue(score.isFinishing());
        List<JsonObject> feedback = backend.state().feedback();
        assertEquals(1, feedback.size());
        assertEquals("开锁有点慢", feedback.get(0).get("describe").getAsString());
        assertEquals(TENANT, feedback.get(0).get("username").getAsString());
    }

    private AuthActivity auth() {
        MainActivity main = mine(UNVERIFIED);
        // This seeded user is unverified, so the Mine entry shows the not-verified text.
        assertEquals("您还未进行实名认证", text(main, R.id.fragment_mine_auth));
        return openFrom(main, R.id.fragment_mine_auth, AuthActivity.class);
    }

    /** The ID is typed a character at a time: its input filter drops a longer text at once. */
    private static void verify(AuthActivity a, String name, String id) {
        type(a, R.id.activity_auth_name, name);
        TextView idView = a.findViewById(R.id.activity_auth_id);
        // The field is cleared first so that the appended characters build the whole ID from
        // empty.
        idView.setText("");
        for (char c : id.toCharArray()) {
            idView.append(String.valueOf(c));
        }
        // The button id is used as it stands.
        click(a, R.id.activitu_auth_but);
    }

    @Test
    public void realNameVerification() {
        AuthActivity a = auth();
        type(a, R.id.activity_auth_id, "11010519951111345x");
        // The field turns a lower-case x into upper case.
        assertEquals("11010519951111345X", text(a, R.id.activity_auth_id));
        verify(a, "王五", "110105199511113456");
        assertEquals("认证成功!", toast());
        assertTrue(a.isFinishing());
        // Both the backend and the local login record must show the user as verified.
        assertEquals(1, user(UNVERIFIED).get("isReal").getAsInt());
        assertEquals(1, info().getIsReal());
    }

    @Test
    public void realNameRefusals() {
        AuthActivity a = auth();
        // The refusals come in this order: an empty name, a 17-character ID, and an ID that
        // differs from the accepted one only in its last digit.
        verify(a, "", "110105199511113456");
        assertEquals("姓名或身份证不能为空!", toast());
        verify(a, "王五", "11010519951111345");
        assertEquals("身份证填写错误!", toast());
        verify(a, "王五", "110105199511113457");
        assertEquals("姓名与身份证号不匹配", toast());
        assertFalse(a.isFinishing());
        // None of the refused attempts changed the verified flag, either on the backend or
        // locally.
        assertEquals(0, user(UNVERIFIED).get("isReal").getAsInt());
        assertEquals(0, info().getIsReal());
    }

    private CallHelpActivity callHelp(String phone) {
        MainActivity main = mine(phone);
        return openFrom(main, R.id.fragment_mine_phone, CallHelpActivity.class);
    }

    private static void faceToSetPanel(CallHelpActivity c) {
        // The status panel has to be passed through the face check before the set-password panel
        // appears.
        assertTrue(shown(c, R.id.include_status_auth_include));
        click(c, R.id.status_auth_rl);
        faceCheck(c);
        assertTrue(shown(c, R.id.include_setting_password_include));
    }

    private static void setPwd(CallHelpActivity c, String pwd, String confirm) {
        type(c, R.id.seting_password_new, pwd);
        type(c, R.id.seting_password_confirm, confirm);
        click(c, R.id.seting_password_but);
    }

    private static void changePwd(CallHelpActivity c, String old, String pwd, String confirm) {
        type(c, R.id.change_password_original, old);
        type(c, R.id.change_password_new, pwd);
        type(c, R.id.change_password_confirm, confirm);
        click(c, R.id.change_password_but);
    }

    @Test
    public void setPhonePassword() {
        // The capture screen reads this file and reports it as base64, and the backend checks that
        // image for this landlord.
        System.setProperty("face.image", "stubs/server/faces/13800000002.png");
        CallHelpActivity c = callHelp(LANDLORD);
        // The landlord starts with no phone password, so the button leads to the face check and
        // not to the change panel.
        assertEquals("您的电话服务密码未设置", text(c, R.id.activity_call_help_tv));
        click(c, R.id.activity_call_help_but);
        faceToSetPanel(c);
        setPwd(c, "654321", "654321");
        assertEquals("设置成功!", toast());
        assertTrue(c.isFinishing());
        assertEquals(1, user(LANDLORD).get("setPhonePwd").getAsInt());
        assertEquals("654321", user(LANDLORD).get("phonePwd").getAsString());
        assertEquals(1, info().getSetPhonePwd());
    }

    @Test
    public void changePhonePassword() {
        CallHelpActivity c = callHelp(TENANT);
        // The tenant already has a password, so the button opens the change panel.
        assertEquals("您的电话服务密码已设置", text(c, R.id.activity_call_help_tv));
        click(c, R.id.activity_call_help_but);
        assertTrue(shown(c, R.id.include_change_password_include));
        // 123456 is the tenant's current password, as the last assertion of phonePasswordRefusals
        // confirms.
        changePwd(c, "123456", "654321", "654321");
        assertEquals("密码修改成功!", toast());
        assertTrue(c.isFinishing());
        assertEquals("654321", user(TENANT).get("phonePwd").getAsString());
    }

    @Test
    public void resetForgottenPhonePassword() {
        CallHelpActivity c = callHelp(TENANT);
        click(c, R.id.activity_call_help_but);
        // The forgot link sends the user through the face check to the set panel, so the old
        // password is not needed.
        click(c, R.id.change_password_forget);
        faceToSetPanel(c);
        setPwd(c, "111111", "111111");
        assertEquals("设置成功!", toast());
        assertTrue(c.isFinishing());
        assertEquals("111111", user(TENANT).get("phonePwd").getAsString());
    }

    @Test
    public void phonePasswordRefusals() {
        CallHelpActivity c = callHelp(TENANT);
        click(c, R.id.activity_call_help_but);
        // The change panel's checks come in this order: empty old password, then a mismatched
        // confirmation, then a wrong old password.
        changePwd(c, "", "654321", "654321");
        assertEquals("请输入密码", toast());
        changePwd(c, "123456", "654321", "654322");
        assertEquals("密码输入不一致", toast());
        changePwd(c, "000000", "654321", "654321");
        assertEquals("原密码错误", toast());
        assertFalse(c.isFinishing());

        click(c, R.id.change_password_forget);
        faceToSetPanel(c);
        setPwd(c, "111111", "");
        assertEquals("请输入密码", toast());
        setPwd(c, "111111", "111112");
        assertEquals("密码输入不一致", toast());
        assertFalse(c.isFinishing());
        // After every refusal the stored password is still the seeded one.
        assertEquals("123456", user(TENANT).get("phonePwd").getAsString());
    }

    private SettingActivity settings(MainActivity main) {
        return openFrom(main, R.id.fragment_mine_setting, SettingActivity.class);
    }

    @Test
    public void updateCheck() {
        MainActivity main = mine(TENANT);
        // Opening Mine raises the update dialog by itself, showing the backend's version.
        // closeDialog would fail if that dialog did not appear.
        closeDialog("版本: v1.3.0");
        click(main, R.id.fragment_mine_version);
        closeDialog("版本: v1.3.0");
        SettingActivity s = settings(main);
        click(s, R.id.activity_setting_updata);
        closeDialog("版本: v1.3.0");

        // When the backend's version drops to v1.2.0, both entries report that the app is up to
        // date.
        backend.state().version().addProperty("name", "v1.2.0");
        click(s, R.id.activity_setting_updata);
        closeDialog("您已是最新版本");
        click(main, R.id.fragment_mine_version);
        closeDialog("您已是最新版本");

        // v1.10.0 is offered as an update even though it sorts below v1.3.0 as text, so the
        // version parts are compared as numbers.
        backend.state().version().addProperty("name", "v1.10.0");
        click(s, R.id.activity_setting_updata);
        closeDialog("版本: v1.10.0");
        click(main, R.id.fragment_mine_version);
        closeDialog("版本: v1.10.0");
    }

    @Test
    public void clearCache() throws IOException {
        MainActivity main = mine(TENANT);
        File cache = main.getExternalCacheDir();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "junk.bin"))) {
            // 1572864 bytes is 1.5 × 1048576, which the screen shows as 1.5MB.
            out.write(new byte[1572864]);
        }
        SettingActivity s = settings(main);
        assertEquals("1.5MB", text(s, R.id.activity_setting_clear_text));
        click(s, R.id.activity_setting_clear);
        assertEquals("0.0MB", text(s, R.id.activity_setting_clear_text));
        // Clearing the cache leaves the directory itself but nothing inside it.
        assertEquals(0, cache.listFiles().length);
    }

    private static String page(Activity from) {
        WebActivity web = next(from, WebActivity.class);
        // Gives the URL most recently loaded into the web view of the WebActivity just started
        // from the given screen.
        return shadowOf((WebView) web.findViewById(R.id.activity_web_webview)).getLastLoadedUrl();
    }

    @Test
    public void aboutAndTermsPages() {
        SettingActivity s = settings(mine(TENANT));
        MyActivity my = openFrom(s, R.id.activity_setting_my, MyActivity.class);
        // The about screen shows the app name with its version.
        assertEquals("易安宜居 V1.2.0", text(my, R.id.activity_my_version));
        click(my, R.id.activity_my_rl);
        assertEquals("http://www.vendor.example", page(my));
        click(s, R.id.activity_setting_explain);
        assertEquals("http://vendor-home.example/user_tenant.html", page(s));
        assertEquals("示例家园", text(s, R.id.title_tv));
        click(s, R.id.activity_setting_contract);
        assertEquals("http://www.vendor-home.example/user.html", page(s));
        click(s, R.id.activity_setting_clause);
        assertEquals("http://vendor-home.example/protocol.html", page(s));
    }
}
