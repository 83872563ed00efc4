/*
 * Binds a dialog layout with a LinearLayout root holding a content area, a tip text and two
 * buttons. Both inflate overloads reach bind, which looks up four children by id in a fixed order
 * and builds the binding through the private constructor, or throws a NullPointerException naming
 * the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

/**
 * View binding for layout {@code temperature_remind_kick_ben_back.xml}
 *
 * Dialog with a cancel and a confirm button.
 */
public final class TemperatureRemindKickBenBackBinding implements ViewBinding {
    /**
     * Not aliased by any public field; llContent is a separate child found by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnDialogCustomCancle;

    @NonNull
    public final AppCompatButton btnDialogCustomOk;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final AppCompatTextView tvTipcontent;

    /**
     * Both buttons share the AppCompatButton type, so a swap of the first two arguments would
     * compile; bind passes cancel then ok.
     */
    private TemperatureRemindKickBenBackBinding(@NonNull LinearLayout rootView,
                                  @NonNull AppCompatButton btnDialogCustomCancle,
                                  @NonNull AppCompatButton btnDialogCustomOk,
                                  @NonNull LinearLayout llContent,
                                  @NonNull AppCompatTextView tvTipcontent) {
        this.rootView = rootView;
        this.btnDialogCustomCancle = btnDialogCustomCancle;
        this.btnDialogCustomOk = btnDialogCustomOk;
        this.llContent = llContent;
        this.tvTipcontent = tvTipcontent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate binding with a {@link LayoutInflater} without attaching to a parent.
     */
    @NonNull
    public static TemperatureRemindKickBenBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate binding and optionally attach it to a parent container.
     */
    @NonNull
    public static TemperatureRemindKickBenBackBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Parent is given only for layout params; attach is false so the inflater returns the root
        // itself, which bind needs to search.
        View root = inflater.inflate(R.layout.temperature_remind_kick_ben_back, parent, false);
        if (attachToParent) {
            // Manual attach after inflation; a null parent with attachToParent true throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the root view hierarchy into this typed binding instance.
     */
    @NonNull
    public static TemperatureRemindKickBenBackBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        // Example: if only tv_tipcontent is missing, the three lookups before it succeed, id is
        // left at R.id.tv_tipcontent, and the message ends in id/tv_tipcontent.
        missingId: {
            id = R.id.btn_dialog_custom_cancle;
            AppCompatButton btnDialogCustomCancle = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogCustomCancle == null) {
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

            id = R.id.tv_tipcontent;
            // The view found must be an AppCompatTextView instance, or this assignment throws
            // ClassCastException before the null check.
            AppCompatTextView tvTipcontent = ViewBindings.findChildViewById(rootView, id);
            if (tvTipcontent == null) {
                break missingId;
            }

            // Reached only after all four lookups returned non-null, so every public field is
            // non-null.
            return new TemperatureRemindKickBenBackBinding((LinearLayout) rootView, btnDialogCustomCancle,
                    btnDialogCustomOk, llContent, tvTipcontent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message prefix is fixed; only the resource name from the line above varies.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
