package com.solderia.rebox.Base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its screen weakly, so a pending message does not keep a closed
 * screen alive; getActivity() is null once the screen is gone.
 */
public class WeakActivityHandler<T extends Activity> extends Handler {

    private final WeakReference<T> activityRef;

    public WeakActivityHandler(T activity) {
        // Tied to the main looper whichever thread builds the handler.
        super(Looper.getMainLooper());
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Every message handler must check for null before it touches the screen.
     */
    public T getActivity() {
        return activityRef.get();
    }
}
