package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

/**
 * View binding for layout {@code remoteshare_home_fragment.xml}
 * <p>
 * Wraps the root {@code LinearLayout} and exposes its child views
 * ({@code LinearLayout1}, {@code fragment_container}, {@code iv_remoteshare_back}, {@code iv_remoteshare_share}).
 */
public final class RemoteshareHomeFragmentBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Found by id as a child of the root, so it is a different view from rootView.
     */
    public final LinearLayout LinearLayout1;

    public final FrameLayout fragmentContainer;

    public final ImageView ivRemoteshareBack;

    public final ImageView ivRemoteshareShare;

    private RemoteshareHomeFragmentBinding(LinearLayout rootView,
                                        LinearLayout LinearLayout1,
                                        FrameLayout fragmentContainer,
                                        ImageView ivRemoteshareBack,
                                        ImageView ivRemoteshareShare) {
        this.rootView = rootView;
        this.LinearLayout1 = LinearLayout1;
        this.fragmentContainer = fragmentContainer;
        this.ivRemoteshareBack = ivRemoteshareBack;
        this.ivRemoteshareShare = ivRemoteshareShare;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate binding using a [LayoutInflater] without attaching it to a parent.
     */
    public static RemoteshareHomeFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate binding that optionally attaches the inflated layout to [parent].
     */
    public static RemoteshareHomeFragmentBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params; adding the
        // view by hand afterwards keeps root as the layout's own top view, which bind expects.
        View root = inflater.inflate(R.layout.remoteshare_home_fragment, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the provided [View] to a typed binding instance.
     */
    public static RemoteshareHomeFragmentBinding bind(View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        // Lookups run in field order and stop at the first missing view, so the error names only
        // that one even if several are absent.
        missingId: {
            id = R.id.LinearLayout1;
            LinearLayout LinearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (LinearLayout1 == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.iv_remoteshare_back;
            ImageView ivRemoteshareBack = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoteshareBack == null) {
                break missingId;
            }

            id = R.id.iv_remoteshare_share;
            ImageView ivRemoteshareShare = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoteshareShare == null) {
                break missingId;
            }

            // The cast assumes the layout's top view is a LinearLayout; any other root type throws
            // ClassCastException here instead of the missing-view error.
            return new RemoteshareHomeFragmentBinding((LinearLayout) rootView, LinearLayout1, fragmentContainer,
                    ivRemoteshareBack, ivRemoteshareShare);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message; it
        // throws if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
