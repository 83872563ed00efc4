/*
 * Inflates or wraps the device-manager row and exposes its delete, re-add and unbind icons, its
 * device container and its name text as typed fields. Both inflate overloads pass the new view to
 * bind. bind looks up each child by id and returns a binding only when all five are found. A
 * missing child aborts with a NullPointerException naming the absent id. The root must be a
 * RelativeLayout, because bind casts it without checking.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class ItemDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivReAdd;

  @NonNull
  public final AppCompatImageView ivUnbind;

  @NonNull
  public final RelativeLayout rlDevice;

  @NonNull
  public final TextView tvDeviceName;

  private ItemDeviceManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivReAdd,
      @NonNull AppCompatImageView ivUnbind, @NonNull RelativeLayout rlDevice,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivReAdd = ivReAdd;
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
  public static ItemDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives the row no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached: a non-null parent only supplies layout params, and attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.item_device_manager, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceManagerBinding bind(@NonNull View rootView) {
    // id holds the view id that was last looked up, for the error message
    int id;
    // Each lookup that succeeds falls through to the next. The first one that fails breaks out
    // with id still holding that view's id: if ivUnbind is absent, id is R.id.ivUnbind when the
    // throw below runs.
    missingId: {
      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivReAdd;
      AppCompatImageView ivReAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivReAdd == null) {
        break missingId;
      }

      id = R.id.ivUnbind;
      AppCompatImageView ivUnbind = ViewBindings.findChildViewById(rootView, id);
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

      // A root that is not a RelativeLayout fails here with a ClassCastException, after all five
      // lookups have succeeded.
      return new ItemDeviceManagerBinding((RelativeLayout) rootView, ivDelete, ivReAdd, ivUnbind,
          rlDevice, tvDeviceName);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
