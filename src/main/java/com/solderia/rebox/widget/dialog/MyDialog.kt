package com.solderia.rebox.widget.dialog

import android.app.Dialog
import android.content.Context

/**
 * The dialog DialogUtils builds its dialogs on, with the theme it passes.
 */
class MyDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
