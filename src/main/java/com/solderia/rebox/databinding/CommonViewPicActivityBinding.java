/*
 * Binds the picture-viewing screen layout, a LinearLayout root with three ImageViews. Both inflate
 * paths end in bind, which looks up the image views by id in field order and fails on the first
 * missing one. Because the constructor is private and only bind calls it, a binding holds only
 * views that were found.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class CommonViewPicActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgvTipInfo;

    @NonNull
    public final ImageView ivDevicebindBack;

    @NonNull
    public final ImageView ivTodel;

    private CommonViewPicActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgvTipInfo,
            @NonNull ImageView ivDevicebindBack, @NonNull ImageView ivTodel) {
        this.rootView = rootView;
        this.imgvTipInfo = imgvTipInfo;
        this.ivDevicebindBack = ivDevicebindBack;
        this.ivTodel = ivTodel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonViewPicActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left detached with no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonViewPicActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches; the root is added to parent only when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.common_view_pic_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonViewPicActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported below.
        int id;
        missingId: {
            // If iv_devicebind_back is missing, imgv_tip_info is found first, then id becomes
            // R.id.iv_devicebind_back, the lookup returns null, and the exception names that id;
            // iv_todel is never looked up.
            id = R.id.imgv_tip_info;
            ImageView imgvTipInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgvTipInfo == null) {
                break missingId;
            }

            id = R.id.iv_devicebind_back;
            ImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
            if (ivDevicebindBack == null) {
                break missingId;
            }

            id = R.id.iv_todel;
            ImageView ivTodel = ViewBindings.findChildViewById(rootView, id);
            if (ivTodel == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException otherwise.
            return new CommonViewPicActivityBinding((LinearLayout) rootView, imgvTipInfo, ivDevicebindBack, ivTodel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
