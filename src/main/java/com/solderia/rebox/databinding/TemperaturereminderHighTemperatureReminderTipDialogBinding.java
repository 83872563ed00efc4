/*
 * Binds the high-temperature tip dialog layout, a CardView root holding an OK button, a content
 * container and a tip text view, to typed fields. Either inflate overload loads the layout and
 * passes the root to bind. bind looks up the three children by id in turn and returns a binding
 * only when all are present, otherwise throwing a NullPointerException that names the first id not
 * found.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class TemperaturereminderHighTemperatureReminderTipDialogBinding implements ViewBinding {
    /**
     * Set once from the view passed to bind, after the cast to CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton btnDialogCustomOk;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final AppCompatTextView tvTipcontent;

    private TemperaturereminderHighTemperatureReminderTipDialogBinding(@NonNull CardView rootView,
            @NonNull AppCompatButton btnDialogCustomOk, @NonNull LinearLayout llContent,
            @NonNull AppCompatTextView tvTipcontent) {
        this.rootView = rootView;
        this.btnDialogCustomOk = btnDialogCustomOk;
        this.llContent = llContent;
        this.tvTipcontent = tvTipcontent;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TemperaturereminderHighTemperatureReminderTipDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemperaturereminderHighTemperatureReminderTipDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build the root's layout
        // params from it without adding the view; addView below attaches it only on request.
        View root = inflater.inflate(R.layout.temperaturereminder_high_temperature_reminder_tip_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemperaturereminderHighTemperatureReminderTipDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A failed lookup breaks out with id left at the missing view's id; for example, if
        // tv_tipcontent is absent, the first two lookups succeed, id is R.id.tv_tipcontent, and
        // the message ends with that id's name.
        missingId: {
            id = R.id.btn_dialog_custom_ok;
            AppCompatButton btnDialogCustomOk = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogCustomOk == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_tipcontent;
            AppCompatTextView tvTipcontent = ViewBindings.findChildViewById(rootView, id);
            if (tvTipcontent == null) {
                break missingId;
            }

            return new TemperaturereminderHighTemperatureReminderTipDialogBinding((CardView) rootView,
                    btnDialogCustomOk, llContent, tvTipcontent);
        }
        // getResourceName gives the full name in package:type/entry form, which concat appends to
        // the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
