/*
 * Binds the device-bind tip layout, a LinearLayout root holding an add button and a back image, so
 * callers get typed references from one inflate or bind call. Both inflate overloads end in bind,
 * which checks the two looked-up children and throws when either is absent.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class DevicebindTipActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final AppCompatButton btnDevicebindAdd;

  @NonNull
  public final ImageView ivDevicebindBack;

  private DevicebindTipActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull AppCompatButton btnDevicebindAdd,
      @NonNull ImageView ivDevicebindBack) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnDevicebindAdd = btnDevicebindAdd;
    this.ivDevicebindBack = ivDevicebindBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicebindTipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is created detached, and its XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicebindTipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.devicebind_tip_activity, parent, false);
    // A true value requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicebindTipActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any child is
      // searched.
      LinearLayout activityMain = (LinearLayout) rootView;

      // Lookups run in this order, so when both children are absent the error names
      // btn_devicebind_add, the first one tried.
      id = R.id.btn_devicebind_add;
      AppCompatButton btnDevicebindAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnDevicebindAdd == null) {
        break missingId;
      }

      id = R.id.iv_devicebind_back;
      ImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicebindBack == null) {
        break missingId;
      }

      return new DevicebindTipActivityBinding((LinearLayout) rootView, activityMain,
          btnDevicebindAdd, ivDevicebindBack);
    }
    // id still holds the value from the failed lookup, which is turned into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
