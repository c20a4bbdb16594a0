/*
 * Stand-in for the jaydenxiao common library's OnNoDoubleClickListener: a click listener that drops
 * repeated clicks.
 */
package com.jaydenxiao.common.commonwidget;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on to onNoDoubleClick only when at least one second (SystemClock.elapsedRealtime)
 * has gone by since the last click it passed on.
 */
public abstract class OnNoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 1000;

    private long mLastClickTime = -MIN_INTERVAL_MS;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime >= MIN_INTERVAL_MS) {
            mLastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
