/*
 * Converts dp to pixels, truncating: 10 at density 2.75 gives 27.
 */
package com.solderia.rebox.extensions

import com.solderia.rebox.base.App

fun Int.dpToPx(): Int {
    val scale = App.instance.resources.displayMetrics.density
    return (this * scale).toInt()
}
