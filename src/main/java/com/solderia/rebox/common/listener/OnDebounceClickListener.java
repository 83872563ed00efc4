/*
 * Abstract click listener that forwards a click to onDebounceClick only when more than
 * intervalTime milliseconds (250 by default) have passed since the last forwarded click.
 */
package com.solderia.rebox.common.listener;

import android.view.View;

public abstract class OnDebounceClickListener implements View.OnClickListener {
    private long intervalTime = 250L;

    private long mLastClickTime = 0L;

    public OnDebounceClickListener() {
    }

    public OnDebounceClickListener(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    @Override
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        // Strictly greater: with 250 ms, clicks at 1000 and 1200 give only the first (200 is not
        // above 250); 1300 passes.
        if (nowTime - mLastClickTime > intervalTime) {
            mLastClickTime = System.currentTimeMillis();
            onDebounceClick(v);
        }
    }

    public abstract void onDebounceClick(View view);
}
