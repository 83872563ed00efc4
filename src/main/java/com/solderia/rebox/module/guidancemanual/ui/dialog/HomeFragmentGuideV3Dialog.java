package com.solderia.rebox.module.guidancemanual.ui.dialog;

import android.content.Context;

import com.solderia.rebox.widget.HomeGuideDialog;

/**
 * The home page's first-use guide as the V2 fragments open it; the steps are V3's HomeGuideDialog.
 */
public class HomeFragmentGuideV3Dialog {

    /**
     * One guide dialog for each wrapper. show, dismiss and isShowing all act on this same
     * instance.
     */
    private final HomeGuideDialog mDialog;

    public HomeFragmentGuideV3Dialog(Context context) {
        // The dialog is built when the wrapper is made; showing it waits for show().
        mDialog = new HomeGuideDialog(context);
    }

    public void show() {
        mDialog.showGuide();
    }

    public void dismiss() {
        mDialog.dismissDialog();
    }

    public boolean isShowing() {
        return mDialog.isDialogShowing();
    }
}
