/*
 * Binds the main V2 share screen layout, a LinearLayout root holding a back image, a share button
 * and a RelativeLayout. Inflation goes through bind, which checks the three child ids in a fixed
 * order and stops at the first missing one, naming it in a NullPointerException. The root view
 * doubles as layoutRoot.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

/**
 * View binding for remoteshare_main_v2_fragment.xml.
 * Handles inflation and view binding for the main remote share V2 fragment.
 */
public final class RemoteshareMainV2FragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivRemoteshareBack;

    /**
     * Typed as AppCompatButton, not ImageView like the back view, so the view with this id must be
     * a button or bind throws ClassCastException at the assignment.
     */
    @NonNull
    public final AppCompatButton ivRemoteshareShare;

    /**
     * Same view as rootView, cast from the root in bind.
     */
    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final RelativeLayout llAll;

    private RemoteshareMainV2FragmentBinding(@NonNull LinearLayout rootView,
                                        @NonNull ImageView ivRemoteshareBack,
                                        @NonNull AppCompatButton ivRemoteshareShare,
                                        @NonNull LinearLayout layoutRoot,
                                        @NonNull RelativeLayout llAll) {
        this.rootView = rootView;
        this.ivRemoteshareBack = ivRemoteshareBack;
        this.ivRemoteshareShare = ivRemoteshareShare;
        this.layoutRoot = layoutRoot;
        this.llAll = llAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoteshareMainV2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoteshareMainV2FragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflating with attach false and adding by hand keeps bind's input the inflated root
        // itself; with attach true the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.remoteshare_main_v2_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemoteshareMainV2FragmentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        // Lookups run back, share, then ll_all; if several are missing, only the first in this
        // order is reported. Example: with only ll_all absent, id ends as R.id.ll_all and the
        // message names that entry.
        missingId: {
            id = R.id.iv_remoteshare_back;
            ImageView ivRemoteshareBack = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoteshareBack == null) {
                break missingId;
            }

            id = R.id.iv_remoteshare_share;
            AppCompatButton ivRemoteshareShare = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoteshareShare == null) {
                break missingId;
            }

            // No lookup is needed for layoutRoot: it is the root, and findChildViewById would not
            // find the root's own id.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            id = R.id.ll_all;
            RelativeLayout llAll = ViewBindings.findChildViewById(rootView, id);
            if (llAll == null) {
                break missingId;
            }

            return new RemoteshareMainV2FragmentBinding((LinearLayout) rootView, ivRemoteshareBack,
                    ivRemoteshareShare, layoutRoot, llAll);
        }
        // getResourceName turns the int id back into its package:type/entry name for the error
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
