/*
 * Adds a listener to CollapsingToolbarLayout that hears only changes of the scrim state, tracked
 * in a flag updated by setScrimsShown.
 */
package com.solderia.rebox.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * A CollapsingToolbarLayout that tells a listener when its scrim (the collapsed look) shows or hides.
 */
public class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    public interface OnScrimsListener {
        void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown);
    }

    private OnScrimsListener mListener;
    /**
     * Starts false, so an early call with false reports nothing.
     */
    private boolean mScrimsShown;

    public XCollapsingToolbarLayout(@NonNull Context context) {
        super(context);
    }

    public XCollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XCollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        // The parent runs first, so the scrim itself updates even when no change is reported.
        super.setScrimsShown(shown, animate);
        // Repeated calls with the same state return here, so the listener hears only real
        // transitions.
        if (mScrimsShown == shown) {
            return;
        }
        mScrimsShown = shown;
        if (mListener != null) {
            mListener.onScrimsStateChange(this, shown);
        }
    }

    /**
     * A single listener is kept; setting another replaces it, and null stops the reports.
     */
    public void setOnScrimsListener(OnScrimsListener listener) {
        mListener = listener;
    }
}
