/*
 * Binds one layout whose root is a RelativeLayout, exposing five of its child views as final
 * fields. Both inflate methods end in bind, which finds the five ids in a fixed order and throws a
 * NullPointerException naming the first that has no view. The root is cast to RelativeLayout only
 * in the constructor call, after every lookup has passed.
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

public final class PersonalcenterDevicebindManageItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike rlDevice it is never looked up by id, only cast from the view
   * given to bind.
   */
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

  private PersonalcenterDevicebindManageItemBinding(@NonNull RelativeLayout rootView,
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
  public static PersonalcenterDevicebindManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalcenterDevicebindManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; attaching, when asked, is done by hand so bind still gets the
    // root, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.personalcenter_devicebind_manage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalcenterDevicebindManageItemBinding bind(@NonNull View rootView) {
    int id;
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

      // Checks stop at the first null: if iv_unbind alone is absent, ivDel and ivReadd are found,
      // id is R.id.iv_unbind at the break, and the message names that id.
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

      return new PersonalcenterDevicebindManageItemBinding((RelativeLayout) rootView, ivDel, ivReadd,
          ivUnbind, rlDevice, tvDeviceName);
    }
    // Only a break reaches here, so id is the failed lookup's id, turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
