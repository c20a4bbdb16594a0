/*
 * Drives the account screens end to end through the JobTestBase helpers against the stub backend,
 * checking both what the user sees (toasts, started screens, shown texts) and what the backend and
 * shared preferences hold afterwards. Each test logs in through the launcher, then taps through
 * one flow. sessionAlive probes the server directly to prove that a sign-out really ended the
 * session, and assertBackAtLogin bundles the checks shared by every path back to login. The avatar
 * test copies a seeded face image into a per-test temporary folder so the picker result points at
 * a real file.
 */
package com.alratix.lockclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.ui.LandlordActivity;
import com.alratix.lockclient.ui.LoginActivity;
import com.alratix.lockclient.ui.MainActivity;
import com.alratix.lockclient.ui.RevisePhotoActivity;
import com.alratix.lockclient.ui.SettingActivity;
import com.alratix.lockclient.ui.VerificationIdentityActivity;
import com.alratix.lockclient.ui.VerificationPhoneActivity;
import com.jaydenxiao.common.commonutils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javax.imageio.ImageIO;

import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: terms, login, logout, profile and avatar, phone change, tenant/landlord switch. */
public class AccountJobsTest extends JobTestBase {
    /**
     * JUnit creates this folder before each test and deletes it afterwards; changeAvatar puts the
     * picked image there.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Used for the saved user "info" JSON and the session cookie under AppConstant.COOKIE.
     */
    private static String pref(String key) {
        return SPUtils.getSharedStringData(app(), key);
    }

    /** Logs the cookie's session out directly: false when the backend no longer knows it (401). */
    private static boolean sessionAlive(String cookie) {
        try {
            // Logging out with the cookie is itself the probe: the blocking call rethrows an error
            // answer as a RuntimeException, so returning proves the session existed. It also ends
            // that session, so each cookie can be probed only once.
            Api.getDefault(1).logout(cookie).toBlocking().first();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Every path back to login must finish the screen left behind and remove the saved info and
     * cookie. The accepted-terms flag must survive, so the terms dialog is not shown again.
     */
    private void assertBackAtLogin(Activity from) {
        LoginActivity login = next(from, LoginActivity.class);
        assertTrue(from.isFinishing());
        assertNull(pref("info"));
        assertNull(pref(AppConstant.COOKIE));
        assertTrue(SPUtils.getSharedBooleanData(app(), "treaty"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void acceptTerms() {
        // The first launch shows the terms dialog; declining it closes the login screen and leaves
        // the "treaty" flag unset.
        LoginActivity login = open(LoginActivity.class, null);
        click(dialog().findViewById(R.id.but_no_sure_alert_dialog_addbook));
        assertTrue(login.isFinishing());
        assertFalse(SPUtils.getSharedBooleanData(app(), "treaty"));

        // Accepting hides the dialog and stores the flag, so a later launch leaves no terms dialog
        // showing.
        open(LoginActivity.class, null);
        click(dialog().findViewById(R.id.but_sure_alert_dialog_addbook));
        assertFalse(dialog().isShowing());
        assertTrue(SPUtils.getSharedBooleanData(app(), "treaty"));
        open(LoginActivity.class, null);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void logIn() {
        MainActivity main = login(TENANT);
        // The mine tab shows the phone number with the verified line beneath it, the saved info
        // names the user, and the backend no longer holds an SMS code for the number.
        assertTrue(texts(main).contains(TENANT + "\n已实名认证"));
        assertTrue(pref("info").contains(TENANT));
        assertTrue(sessionAlive(pref(AppConstant.COOKIE)));
        assertNull(backend.lastSmsCode(TENANT));
    }

    @Test
    public void logInRefusesBadInput() {
        LoginActivity login = open(LoginActivity.class, null);
        click(dialog().findViewById(R.id.but_sure_alert_dialog_addbook));
        // With the phone field empty, the code request is refused locally. The ten-digit
        // 1380000000 is refused too, and the backend shows no code sent to it.
        click(login, R.id.activity_login_get_code);
        assertEquals("手机号输入错误！", toast());
        type(login, R.id.activity_login_phone, "1380000000");
        click(login, R.id.activity_login_get_code);
        assertNull(backend.lastSmsCode("1380000000"));
        click(login, R.id.activity_login_but);
        assertEquals("手机号输入错误！", toast());

        // A valid number with an empty code, then with the wrong code "123", is refused each time,
        // and no screen is started.
        type(login, R.id.activity_login_phone, TENANT);
        click(login, R.id.activity_login_get_code);
        click(login, R.id.activity_login_but);
        assertEquals("验证码不能为空!", toast());
        type(login, R.id.activity_login_code, "123");
        click(login, R.id.activity_login_but);
        assertEquals("验证码错误", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logOut() {
        MainActivity main = login(TENANT);
        String cookie = pref(AppConstant.COOKIE);
        // Logout from the mine tab goes through a confirm dialog, after which the old cookie is
        // unknown to the server.
        click(main, R.id.fragment_mine_out);
        click(dialog().findViewById(R.id.custom_dialog_continue));
        assertBackAtLogin(main);
        assertFalse(sessionAlive(cookie));
    }

    @Test
    public void logOutFromSettings() {
        MainActivity main = login(TENANT);
        String cookie = pref(AppConstant.COOKIE);
        SettingActivity setting = openFrom(main, R.id.fragment_mine_setting, SettingActivity.class);
        click(setting, R.id.activity_setting_but);
        // The settings screen's confirm button is found by its text rather than by an id.
        clickText(dialog().getWindow().getDecorView(), "确定");
        assertBackAtLogin(setting);
        assertFalse(sessionAlive(cookie));
    }

    @Test
    public void changeAvatar() throws Exception {
        MainActivity main = login(TENANT);
        File picture = new File(tmp.getRoot(), "face.png");
        // Copies the seeded face image so the pick result can carry a file Uri to a real file.
        Files.copy(Paths.get("stubs/server/faces/13800000001.png"), picture.toPath());
        pick(main, R.id.fragment_mine_circleimageview, "从手机相册选择");
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The upload finishes on another thread, so until() keeps running the looper until the
        // user's photoUrl moves off its seeded value "1001".
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        until(() -> !"1001".equals(backend.state().user(TENANT).get("photoUrl").getAsString()));
        String photo = backend.state().user(TENANT).get("photoUrl").getAsString();
        assertNotEquals("1001", photo);
        // The new photoUrl must name a stored file, and the saved user info must carry the same
        // value.
        assertNotNull(backend.state().file(photo));
        assertTrue(pref("info").contains("\"photoUrl\":\"" + photo + "\""));

        // Landlord mode, by camera; the screen is recreated while the camera is in front.
        click(main, R.id.fragment_mine_change);
        // The controller is kept, rather than just the activity, so the landlord screen can be
        // recreated below.
        ActivityController<LandlordActivity> landlord = started(main, LandlordActivity.class);
        pick(landlord.get(), R.id.fragment_mine_circleimageview, "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(landlord.get()).getNextStartedActivityForResult().intent.getAction());
        // Places the image at the external-cache path the test expects the camera capture to
        // occupy, before the result is delivered.
        Files.copy(picture.toPath(), new File(app().getExternalCacheDir(), "alratix/alratix.jpg").toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Recreating before the result arrives checks that the capture still uploads after the
        // screen is rebuilt; the result uses request code 280 and an empty intent.
        landlord.recreate();
        shadowOf(landlord.get()).callOnActivityResult(280, Activity.RESULT_OK, new Intent());
        until(() -> !photo.equals(backend.state().user(TENANT).get("photoUrl").getAsString()));
        byte[] shot = backend.state().file(backend.state().user(TENANT).get("photoUrl").getAsString());
        // Only the width is compared, so the uploaded image must keep the width of the source
        // picture.
        assertEquals(ImageIO.read(picture).getWidth(), ImageIO.read(new ByteArrayInputStream(shot)).getWidth());
    }

    @Test
    public void changePhone() {
        MainActivity main = login(TENANT);
        RevisePhotoActivity revise = openFrom(main, R.id.fragment_mine_name, RevisePhotoActivity.class);
        // The revise screen shows the current number with its middle four digits masked.
        assertTrue(texts(revise).contains("138****0001"));
        VerificationIdentityActivity identity = openFrom(revise, R.id.activity_revise_photo_but, VerificationIdentityActivity.class);
        // Typing all six ID digits triggers the check without a button tap; idle() delivers the
        // answer, after which the phone screen must be started.
        type(identity, R.id.activity_verification_identity_PasswordEditText, "071234");
        idle();
        VerificationPhoneActivity phone = next(identity, VerificationPhoneActivity.class);
        type(phone, R.id.activity_verification_phone_name, "13800000009");
        click(phone, R.id.activity_verification_phone_code);
        // The code for the new number exists only after the code button above has been tapped.
        type(phone, R.id.activity_verification_phone_password, backend.lastSmsCode("13800000009"));
        click(phone, R.id.activity_verification_phone_but);
        assertEquals("修改成功!", toast());
        assertBackAtLogin(phone);
        // A successful change signs the user out and moves the backend account from the old number
        // to the new one, keeping its name.
        assertNull(backend.state().user(TENANT));
        assertEquals("张三", backend.state().user("13800000009").get("name").getAsString());
    }

    @Test
    public void changePhoneRefusesWrongIdDigits() {
        login(TENANT);
        VerificationIdentityActivity identity = open(VerificationIdentityActivity.class, null);
        // Clears the starts recorded during login, so the final null check covers only this
        // screen.
        shadowOf(identity).clearNextStartedActivities();
        click(identity, R.id.activity_verification_identity_but);
        assertEquals("请输入身份证后6位", toast());
        // The button with the field empty is refused locally. Six wrong digits are refused after
        // the answer arrives, and no screen starts.
        type(identity, R.id.activity_verification_identity_PasswordEditText, "071235");
        idle();
        assertEquals("身份证后6位不正确", toast());
        assertNull(shadowOf(identity).getNextStartedActivity());
    }

    @Test
    public void changePhoneWithStaleIdTokenReturnsToIdCheckOnce() {
        login(TENANT);
        Bundle extras = new Bundle();
        extras.putString("token", "stale");
        VerificationPhoneActivity phone = open(VerificationPhoneActivity.class, extras);
        shadowOf(phone).clearNextStartedActivities();
        type(phone, R.id.activity_verification_phone_name, "13800000009");
        type(phone, R.id.activity_verification_phone_password, "123456");
        // A token the backend rejects sends the submit back to the ID check; the following null
        // check proves it is started exactly once, and the old account stays in place.
        openFrom(phone, R.id.activity_verification_phone_but, VerificationIdentityActivity.class);
        assertNull(shadowOf(phone).getNextStartedActivity());
        assertNotNull(backend.state().user(TENANT));
    }

    @Test
    public void switchToLandlordAndBack() {
        MainActivity main = login(TENANT);
        click(main, R.id.fragment_mine_change);
        // Each tap on the switch changes the user's type on the backend, HOUSE going to landlord
        // and CUSTOM going back, and the landlord screen finishes on the way back.
        assertEquals("HOUSE", backend.state().user(TENANT).get("type").getAsString());
        LandlordActivity landlord = next(main, LandlordActivity.class);
        click(landlord, R.id.fragment_mine_change);
        assertEquals("CUSTOM", backend.state().user(TENANT).get("type").getAsString());
        assertTrue(landlord.isFinishing());
    }

    @Test
    public void expiredSessionReturnsToLogin() throws Exception {
        MainActivity main = login(TENANT);
        backend.stop();
        // A backend started fresh from its seed does not know the stored cookie, so the app's next
        // request fails and it must return to login.
        backend = StubBackend.start();
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.fragment_mine_change);
        assertBackAtLogin(main);
    }
}
