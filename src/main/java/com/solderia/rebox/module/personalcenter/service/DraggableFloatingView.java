/*
 * A FrameLayout subclass with no behavior of its own. Its three constructors pass context,
 * attributes and default style attribute straight to FrameLayout.
 */
package com.solderia.rebox.module.personalcenter.service;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DraggableFloatingView extends FrameLayout {

    public DraggableFloatingView(Context context) {
        super(context);
    }

    /**
     * Android calls the two-argument form when it inflates the view from an XML layout.
     */
    public DraggableFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
