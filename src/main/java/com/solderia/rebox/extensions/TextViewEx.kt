package com.solderia.rebox.extensions

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The getter returns the resolved colour int, not a resource id, so a value read back cannot be
 * assigned again.
 */
var TextView.textColorRes: Int
    set(@ColorRes colorRes: Int) {
        setTextColor(ContextCompat.getColor(context, colorRes))
    }
    get() = getCurrentTextColor()
