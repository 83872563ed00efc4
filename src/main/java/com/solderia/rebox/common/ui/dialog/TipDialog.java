/*
 * Shows a one-off hint dialog with its content text set before it is shown; the OK button and the
 * close icon both dismiss it.
 */
package com.solderia.rebox.common.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.solderia.rebox.R;
import com.solderia.rebox.base.BaseDialog;

/**
 * A hint in a dialog (layout common_tip_dialog) that its OK button or close icon closes.
 */
public final class TipDialog {

    private TipDialog() {
    }

    public static void showTipDialog(Context context, String message) {
        // A plain BaseDialog builder is enough, since the two buttons need only close the dialog.
        BaseDialog.Builder<?> builder = new BaseDialog.Builder<>(context)
                .setContentView(R.layout.common_tip_dialog)
                .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, view) -> dialog.dismiss())
                .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> dialog.dismiss());
        ((TextView) builder.findViewById(R.id.tv_content)).setText(message);
        builder.show();
    }
}
