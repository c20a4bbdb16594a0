package com.alratix.lockclient.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Countdown on the SMS-code button: while it runs the button is disabled and shows the seconds
 * left; at the end it is enabled again with "获取验证码".
 */
public class TimeCountUtil extends CountDownTimer {

    private final Button button;

    public TimeCountUtil(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("获取验证码");
    }
}
