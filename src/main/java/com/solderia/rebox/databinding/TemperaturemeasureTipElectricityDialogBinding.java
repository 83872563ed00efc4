/*
 * Wraps the inflated tip dialog layout, a CardView root holding an OK button, a content container
 * and two text views, in typed final fields. Both inflate overloads load the layout and pass its
 * root to bind, which resolves every child by id and builds the binding only when all four are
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

public final class TemperaturemeasureTipElectricityDialogBinding implements ViewBinding {
    /**
     * Set from the view passed to bind after a cast to CardView, so a layout whose root is any
     * other type fails there with a ClassCastException.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton btnDialogCustomOk;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final AppCompatTextView tvElectricity;

    @NonNull
    public final AppCompatTextView tvRemainingTime;

    private TemperaturemeasureTipElectricityDialogBinding(@NonNull CardView rootView,
            @NonNull AppCompatButton btnDialogCustomOk, @NonNull LinearLayout llContent,
            @NonNull AppCompatTextView tvElectricity, @NonNull AppCompatTextView tvRemainingTime) {
        this.rootView = rootView;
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

    /**
     * Inflates with no parent, so no layout params are generated for the root from a container.
     */
    @NonNull
    public static TemperaturemeasureTipElectricityDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only so the root's layout params come from it; attaching
     * happens separately through addView, only when attachToParent is true, which then needs a
     * non-null parent.
     */
    @NonNull
    public static TemperaturemeasureTipElectricityDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.temperaturemeasure_tip_electricity_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemperaturemeasureTipElectricityDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A failed lookup breaks out of this block with id still holding the missing view's id,
        // skipping the constructor and falling through to the exception.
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

            return new TemperaturemeasureTipElectricityDialogBinding((CardView) rootView,
                    btnDialogCustomOk, llContent, tvElectricity, tvRemainingTime);
        }
        // getResourceName turns the numeric id into a readable name, so a missing
        // tv_remaining_time is reported by its resource name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
