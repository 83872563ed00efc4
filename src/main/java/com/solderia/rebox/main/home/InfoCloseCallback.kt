/*
 * Guide-dialog close callback whose onClose has an empty body.
 */
package com.solderia.rebox.main.home

import com.solderia.rebox.widget.HomeGuideDialog

class InfoCloseCallback : HomeGuideDialog.CloseCallBack {

    override fun onClose() {

    }

}
