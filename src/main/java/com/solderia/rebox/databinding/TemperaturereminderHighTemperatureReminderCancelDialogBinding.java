/*
 * Binds the cancel dialog layout, a CardView root holding an OK button and an image view, to typed
 * fields. Inflating loads the layout and hands the root to bind, which resolves both children by
 * id in a fixed order and either returns a complete binding or throws for the first one missing.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class TemperaturereminderHighTemperatureReminderCancelDialogBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton btnDialogCustomOk;

    @NonNull
    public final ImageView ivDialogCancle;

    private TemperaturereminderHighTemperatureReminderCancelDialogBinding(@NonNull CardView rootView,
            @NonNull AppCompatButton btnDialogCustomOk, @NonNull ImageView ivDialogCancle) {
        this.rootView = rootView;
        this.btnDialogCustomOk = btnDialogCustomOk;
        this.ivDialogCancle = ivDialogCancle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TemperaturereminderHighTemperatureReminderCancelDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params generated from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemperaturereminderHighTemperatureReminderCancelDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when a parent is given; the parent only supplies layout
        // params, and the view is added by addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.temperaturereminder_high_temperature_reminder_cancel_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemperaturereminderHighTemperatureReminderCancelDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Order decides the message: if both children are absent, the OK button's id is the one
        // reported, since its break comes first.
        missingId: {
            id = R.id.btn_dialog_custom_ok;
            AppCompatButton btnDialogCustomOk = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogCustomOk == null) {
                break missingId;
            }

            id = R.id.iv_dialog_cancle;
            ImageView ivDialogCancle = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogCancle == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a CardView; any other root type throws a
            // ClassCastException here.
            return new TemperaturereminderHighTemperatureReminderCancelDialogBinding((CardView) rootView,
                    btnDialogCustomOk, ivDialogCancle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
