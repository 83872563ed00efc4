/*
 * Binds the permission_tip_activity layout, exposing its root LinearLayout, four buttons, two
 * ImageViews and three LinearLayout sections as final fields. Callers either inflate the layout or
 * pass an existing tree to bind. bind resolves the nine children one after another and constructs
 * the binding only once all are found; otherwise it throws with the resource name of the first
 * missing id. Nothing beyond the view references is kept.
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

public final class PermissionTipActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btBluetoothPermission;

  @NonNull
  public final AppCompatButton btExternalNotifications;

  @NonNull
  public final AppCompatButton btExternalStorage;

  @NonNull
  public final AppCompatButton btIgnoreBattery;

  @NonNull
  public final ImageView ivDevicebindBack;

  @NonNull
  public final ImageView ivTodel;

  @NonNull
  public final LinearLayout llExternalStorage;

  @NonNull
  public final LinearLayout llIgnoreBattery;

  @NonNull
  public final LinearLayout llNotifications;

  /**
   * Only bind calls this, so every field holds a view found in the tree.
   */
  private PermissionTipActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btBluetoothPermission,
      @NonNull AppCompatButton btExternalNotifications, @NonNull AppCompatButton btExternalStorage,
      @NonNull AppCompatButton btIgnoreBattery, @NonNull ImageView ivDevicebindBack,
      @NonNull ImageView ivTodel, @NonNull LinearLayout llExternalStorage,
      @NonNull LinearLayout llIgnoreBattery, @NonNull LinearLayout llNotifications) {
    this.rootView = rootView;
    this.btBluetoothPermission = btBluetoothPermission;
    this.btExternalNotifications = btExternalNotifications;
    this.btExternalStorage = btExternalStorage;
    this.btIgnoreBattery = btIgnoreBattery;
    this.ivDevicebindBack = ivDevicebindBack;
    this.ivTodel = ivTodel;
    this.llExternalStorage = llExternalStorage;
    this.llIgnoreBattery = llIgnoreBattery;
    this.llNotifications = llNotifications;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionTipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionTipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; addView below does the attaching,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.permission_tip_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionTipActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Lookups start at the root's children, so the root LinearLayout itself is never matched by
      // id.
      id = R.id.bt_bluetooth_permission;
      AppCompatButton btBluetoothPermission = ViewBindings.findChildViewById(rootView, id);
      if (btBluetoothPermission == null) {
        break missingId;
      }

      id = R.id.bt_external_notifications;
      AppCompatButton btExternalNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btExternalNotifications == null) {
        break missingId;
      }

      id = R.id.bt_external_storage;
      AppCompatButton btExternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (btExternalStorage == null) {
        break missingId;
      }

      id = R.id.bt_ignore_battery;
      AppCompatButton btIgnoreBattery = ViewBindings.findChildViewById(rootView, id);
      if (btIgnoreBattery == null) {
        break missingId;
      }

      id = R.id.iv_devicebind_back;
      // If iv_devicebind_back exists but is not an ImageView, the assignment throws
      // ClassCastException instead of breaking out as missing.
      ImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicebindBack == null) {
        break missingId;
      }

      id = R.id.iv_todel;
      ImageView ivTodel = ViewBindings.findChildViewById(rootView, id);
      if (ivTodel == null) {
        break missingId;
      }

      id = R.id.ll_external_storage;
      LinearLayout llExternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (llExternalStorage == null) {
        break missingId;
      }

      id = R.id.ll_ignore_battery;
      LinearLayout llIgnoreBattery = ViewBindings.findChildViewById(rootView, id);
      if (llIgnoreBattery == null) {
        break missingId;
      }

      // Example: with bt_ignore_battery and ll_notifications both absent, the break fires at
      // bt_ignore_battery, the fourth check, so ll_notifications is never looked up.
      id = R.id.ll_notifications;
      LinearLayout llNotifications = ViewBindings.findChildViewById(rootView, id);
      if (llNotifications == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      return new PermissionTipActivityBinding((LinearLayout) rootView, btBluetoothPermission,
          btExternalNotifications, btExternalStorage, btIgnoreBattery, ivDevicebindBack, ivTodel,
          llExternalStorage, llIgnoreBattery, llNotifications);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
