/*
 * Provides a FrameLayout subclass whose constructors all delegate to the three-argument one,
 * filling in null attributes and a zero default style, and add no behavior.
 */
package com.solderia.rebox.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TempFloatingView extends FrameLayout {

    public TempFloatingView(Context context) {
        this(context,null);
    }

    public TempFloatingView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TempFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
