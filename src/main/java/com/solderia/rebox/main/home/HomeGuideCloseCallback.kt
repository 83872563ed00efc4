/*
 * Supplies a HomeGuideDialog close callback whose onClose does nothing.
 */
package com.solderia.rebox.main.home

import com.solderia.rebox.widget.HomeGuideDialog

internal class HomeGuideCloseCallback : HomeGuideDialog.CloseCallBack {
    override fun onClose() {}
}
