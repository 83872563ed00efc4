/*
 * Finds and holds the views of one devices_bind_show_item entry under a RelativeLayout root: three
 * action images, an inner RelativeLayout and a name text. inflate always creates the tree detached
 * and then binds it. When attachToParent is true, it adds the tree to the parent first. bind
 * searches for the five ids in order and returns a binding only when all are present; otherwise it
 * throws a NullPointerException naming the first one not found.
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

public final class DevicesBindShowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivReadd;

  @NonNull
  public final ImageView ivUnbind;

  /**
   * A child found by id, distinct from rootView even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlDevice;

  @NonNull
  public final TextView tvDeviceName;

  private DevicesBindShowItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivReadd, @NonNull ImageView ivUnbind, @NonNull RelativeLayout rlDevice,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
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
  public static DevicesBindShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesBindShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this item's root, not the parent, for bind
    // to search. The parent is passed only to supply layout parameters.
    View root = inflater.inflate(R.layout.devices_bind_show_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesBindShowItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is saved before its lookup so a break leaves the missing one in id. For example, if
    // iv_unbind is absent, ivDelete and ivReadd are found, the block ends at iv_unbind, and the
    // message names iv_unbind.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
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

      // Throws ClassCastException if the given root is not a RelativeLayout, even after all five
      // children were found.
      return new DevicesBindShowItemBinding((RelativeLayout) rootView, ivDelete, ivReadd, ivUnbind,
          rlDevice, tvDeviceName);
    }
    // getResourceName turns the saved id into its package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
