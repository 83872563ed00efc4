package com.solderia.rebox.common.utils;

import android.view.View;

/**
 * The data-binding adapters the layouts use: a view shown or gone by a flag.
 */
public class BindingAdapterUtils {

    public static void setViewVisible(View view, boolean visible) {
        // GONE, not INVISIBLE, so a hidden view takes no space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
