/*
 * Binds the electricity tip dialog layout, whose root is a CardView holding two buttons, a content
 * LinearLayout and two text views. Inflating always goes through bind, which resolves the five
 * children by id in a fixed order. It throws NullPointerException naming the first id it cannot
 * find, so a binding object never holds a null field. Callers show getRoot and use the public
 * fields directly.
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

public final class CommonTipElectricityDialogBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton btnDialogCustomNotAlarm;

    @NonNull
    public final AppCompatButton btnDialogCustomOk;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final AppCompatTextView tvElectricity;

    @NonNull
    public final AppCompatTextView tvRemainingTime;

    private CommonTipElectricityDialogBinding(@NonNull CardView rootView,
            @NonNull AppCompatButton btnDialogCustomNotAlarm, @NonNull AppCompatButton btnDialogCustomOk,
            @NonNull LinearLayout llContent, @NonNull AppCompatTextView tvElectricity,
            @NonNull AppCompatTextView tvRemainingTime) {
        this.rootView = rootView;
        this.btnDialogCustomNotAlarm = btnDialogCustomNotAlarm;
        this.btnDialogCustomOk = btnDialogCustomOk;
        this.llContent = llContent;
        this.tvElectricity = tvElectricity;
        this.tvRemainingTime = tvRemainingTime;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonTipElectricityDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent, so it gets no container layout parameters and is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonTipElectricityDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent for layout parameters only; when attachToParent
        // is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.common_tip_electricity_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonTipElectricityDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported below.
        int id;
        // Lookups run top to bottom and stop at the first failure; for example, if tv_electricity
        // is absent, the three earlier lookups succeed, id becomes R.id.tv_electricity, and the
        // message names that resource, while tv_remaining_time is never checked.
        missingId: {
            id = R.id.btn_dialog_custom_not_alarm;
            AppCompatButton btnDialogCustomNotAlarm = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogCustomNotAlarm == null) {
                break missingId;
            }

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

            id = R.id.tv_electricity;
            AppCompatTextView tvElectricity = ViewBindings.findChildViewById(rootView, id);
            if (tvElectricity == null) {
                break missingId;
            }

            id = R.id.tv_remaining_time;
            AppCompatTextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainingTime == null) {
                break missingId;
            }

            // The root is cast to CardView, so bind throws ClassCastException when given a view of
            // another type.
            return new CommonTipElectricityDialogBinding((CardView) rootView, btnDialogCustomNotAlarm,
                    btnDialogCustomOk, llContent, tvElectricity, tvRemainingTime);
        }
        // getResourceName turns the numeric id into its package:type/entry name; it throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
