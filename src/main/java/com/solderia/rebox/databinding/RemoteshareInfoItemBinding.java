/*
 * Gives typed access to a list-item layout whose LinearLayout root holds two TextViews. Both
 * inflate overloads funnel into bind, which looks up each child by id and builds the one instance
 * through the private constructor; the instance never changes afterward. The root is used twice,
 * as rootView and as llItem, so both fields point to the same view.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

/**
 * View binding for layout {@code remoteshare_info_item.xml}
 */
public final class RemoteshareInfoItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView: bind fills it by casting the root, not by a child lookup.
     */
    @NonNull
    public final LinearLayout llItem;

    @NonNull
    public final TextView tvDeviceMac;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, so bind is the only way to get an instance, and only after every required view was
     * found.
     */
    private RemoteshareInfoItemBinding(@NonNull LinearLayout rootView,
                                  @NonNull LinearLayout llItem,
                                  @NonNull TextView tvDeviceMac,
                                  @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.llItem = llItem;
        this.tvDeviceMac = tvDeviceMac;
        this.tvTime = tvTime;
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
    public static RemoteshareInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate binding and optionally attach it to a parent container.
     */
    @NonNull
    public static RemoteshareInfoItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is done by hand below, and a true flag with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.remoteshare_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the root view hierarchy into this typed binding instance.
     */
    @NonNull
    public static RemoteshareInfoItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        missingId: {
            // findChildViewById searches the root's children and their subtrees but never the root
            // itself, so the item container is taken from the root by cast; a root that is not a
            // LinearLayout throws ClassCastException here.
            LinearLayout llItem1 = (LinearLayout) rootView;

            id = R.id.tv_device_mac;
            TextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceMac == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new RemoteshareInfoItemBinding((LinearLayout) rootView, llItem1, tvDeviceMac, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
