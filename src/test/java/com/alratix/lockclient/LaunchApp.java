package com.alratix.lockclient;

import com.alratix.lockclient.ui.LoginActivity;

import org.junit.Test;

/**
 * The start command (README): starts the backend stand-in with the seed, opens the launcher under
 * Robolectric and prints what the screen and its dialog show. Not a test: it asserts nothing, and
 * surefire runs it only when asked for by name.
 */
public class LaunchApp extends JobTestBase {
    @Test
    public void start() {
        LoginActivity login = open(LoginActivity.class, null);
        System.out.println("== " + login.getClass().getSimpleName() + "\n" + texts(login));
        if (dialog() != null && dialog().isShowing()) {
            System.out.println("== dialog\n" + texts(dialog().getWindow().getDecorView()));
        }
    }
}
