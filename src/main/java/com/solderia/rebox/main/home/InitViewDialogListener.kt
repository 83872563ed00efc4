/*
 * Dialog click listener whose yes and no handlers both do nothing.
 */
package com.solderia.rebox.main.home

import com.solderia.rebox.widget.dialog.DialogUtils

class InitViewDialogListener : DialogUtils.DialogClickListener {


    override fun onNo() {

    }

    override fun onYes() {

    }
}
