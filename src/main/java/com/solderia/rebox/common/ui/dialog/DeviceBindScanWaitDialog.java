package com.solderia.rebox.common.ui.dialog;

import android.content.Context;

import com.solderia.rebox.R;
import com.solderia.rebox.base.BaseDialog;

/**
 * The waiting dialog while a thermometer is being looked for and bound (layout devicebind_wait_dialog).
 */
public final class DeviceBindScanWaitDialog {

    private DeviceBindScanWaitDialog() {
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
            // The view is a plain layout, not the CommonDialog frame, so it has no title or
            // buttons.
            setContentView(R.layout.devicebind_wait_dialog);
            setAnimStyle(android.R.style.Animation_Toast);
            // No dim, so the screen behind stays fully visible.
            setBackgroundDimEnabled(false);
            // Back and outside taps do not close it. Whoever shows it must dismiss it.
            setCancelable(false);
        }
    }
}
