/*
 * Runs a countdown as a repeating Runnable posted to the view itself: start saves the text,
 * disables the view and posts the first tick. Each tick lowers the count and reposts itself one
 * second later until stop restores the saved text and enables the view.
 */
package com.solderia.rebox.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "get verification code" button: start() disables it and counts the seconds down in its
 * text (60 by default), after which it shows its first text again and can be pressed.
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    private static final String TIME_UNIT = "S";
    private final int mTotalSecond = 60;
    /**
     * Seconds left; 0 means the next tick ends the countdown.
     */
    private int mCurrentSecond;
    private CharSequence mRecordText;

    public CountdownView(@NonNull Context context) {
        super(context);
    }

    public CountdownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        // Pending ticks are removed first, so a restart does not run two chains at once.
        removeCallbacks(this);
        mRecordText = getText();
        setEnabled(false);
        mCurrentSecond = mTotalSecond;
        // The first tick runs at once: from 60 it shows "59 S", reaches "0 S" after 59 more
        // seconds, and restores the text one second later.
        post(this);
    }

    public void stop() {
        removeCallbacks(this);
        mCurrentSecond = 0;
        // mRecordText is null if start was never called, and the text is then left as it is.
        if (mRecordText != null) {
            setText(mRecordText);
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks after detaching; the saved text is not restored and the view stays disabled.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void run() {
        if (mCurrentSecond == 0) {
            stop();
        } else {
            mCurrentSecond--;
            setText(mCurrentSecond + " " + TIME_UNIT);
            postDelayed(this, 1000);
        }
    }
}
