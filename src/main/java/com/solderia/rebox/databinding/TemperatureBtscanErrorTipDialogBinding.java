/*
 * Binds a tip dialog laid out in a CardView root with a confirm button and a cancel image. inflate
 * inflates the layout and passes its root to bind, which resolves the two children by id and
 * builds the binding, or throws a NullPointerException naming the first missing id.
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

/**
 * View binding for temperature_btscan_error_tip_dialog.xml.
 * Handles inflation and view binding for the temperature BT scan error tip dialog.
 */
public final class TemperatureBtscanErrorTipDialogBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton btnDialogCustomOk;

    @NonNull
    public final ImageView ivDialogCancle;

    /**
     * Only bind calls this, after both lookups succeeded, so neither field is ever null.
     */
    private TemperatureBtscanErrorTipDialogBinding(@NonNull CardView rootView,
                                        @NonNull AppCompatButton btnDialogCustomOk,
                                        @NonNull ImageView ivDialogCancle) {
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
    public static TemperatureBtscanErrorTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is inflated without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemperatureBtscanErrorTipDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.temperature_btscan_error_tip_dialog, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemperatureBtscanErrorTipDialogBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        // The button is checked first, so when both children are missing the error names
        // btn_dialog_custom_ok.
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

            // The root is cast, not looked up; a layout whose root is not a CardView fails here
            // with ClassCastException.
            return new TemperatureBtscanErrorTipDialogBinding((CardView) rootView, btnDialogCustomOk, ivDialogCancle);
        }
        // getResourceName returns the package:type/entry name of the id left by the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
