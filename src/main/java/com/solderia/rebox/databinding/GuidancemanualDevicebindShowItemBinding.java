/*
 * Wraps a view tree inflated from R.layout.guidancemanual_devicebind_show_item and exposes its
 * RelativeLayout root, three ImageViews, a nested RelativeLayout and a TextView. inflate builds
 * the tree and defers to bind. bind finds the five children by ID in field order and constructs
 * the binding only when all are present; it also accepts a tree inflated elsewhere.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class GuidancemanualDevicebindShowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivReadd;

  @NonNull
  public final ImageView ivUnbind;

  @NonNull
  public final RelativeLayout rlDevice;

  @NonNull
  public final TextView tvDeviceName;

  private GuidancemanualDevicebindShowItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDel, @NonNull ImageView ivReadd, @NonNull ImageView ivUnbind,
      @NonNull RelativeLayout rlDevice, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivReadd = ivReadd;
    this.ivUnbind = ivUnbind;
    this.rlDevice = rlDevice;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidancemanualDevicebindShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidancemanualDevicebindShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater, so attaching is a separate addView call. That
    // call requires parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.guidancemanual_devicebind_show_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidancemanualDevicebindShowItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Failure at any lookup jumps to the throw with id unchanged. For example, a tree lacking
    // iv_unbind reports iv_unbind after iv_del and iv_readd succeed, and rl_device and
    // tv_device_name go unchecked.
    missingId: {
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_readd;
      ImageView ivReadd = ViewBindings.findChildViewById(rootView, id);
      if (ivReadd == null) {
        break missingId;
      }

      id = R.id.iv_unbind;
      ImageView ivUnbind = ViewBindings.findChildViewById(rootView, id);
      if (ivUnbind == null) {
        break missingId;
      }

      id = R.id.rl_device;
      RelativeLayout rlDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the tree has another root
      // type.
      return new GuidancemanualDevicebindShowItemBinding((RelativeLayout) rootView, ivDel, ivReadd,
          ivUnbind, rlDevice, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
