/*
 * Binds the temperaturemeasure_permission_tip_activity layout, a LinearLayout root with four
 * buttons, two image views and three inner LinearLayouts, to final typed fields. The inflate
 * overloads inflate the layout and pass its root to bind, which looks up the nine children by id
 * in declaration order. The first id that no descendant carries stops the lookups and is reported
 * by resource name in a NullPointerException. Otherwise each field receives a non-null view from
 * the same tree.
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

public final class TemperaturemeasurePermissionTipActivityBinding implements ViewBinding {
  /**
   * No public field holds the root; getRoot is the only way to reach it.
   */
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
   * Only bind calls this, after all nine lookups have succeeded.
   */
  private TemperaturemeasurePermissionTipActivityBinding(@NonNull LinearLayout rootView,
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
  public static TemperaturemeasurePermissionTipActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and false: the view is inflated without layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperaturemeasurePermissionTipActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root. Attaching is done by
    // hand below, so bind receives the same root in both cases, and a true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.temperaturemeasure_permission_tip_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperaturemeasurePermissionTipActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The lookup order decides the message when several views are absent. For example, a layout
      // lacking both bt_bluetooth_permission and ll_notifications reports only
      // bt_bluetooth_permission.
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

      id = R.id.ll_notifications;
      LinearLayout llNotifications = ViewBindings.findChildViewById(rootView, id);
      if (llNotifications == null) {
        break missingId;
      }

      // If the layout root has another type, casting it to LinearLayout throws ClassCastException
      // rather than the missing-view exception.
      return new TemperaturemeasurePermissionTipActivityBinding((LinearLayout) rootView,
          btBluetoothPermission, btExternalNotifications, btExternalStorage, btIgnoreBattery,
          ivDevicebindBack, ivTodel, llExternalStorage, llIgnoreBattery, llNotifications);
    }
    // Reached only through a break, when id holds the first absent view's id; getResourceName
    // turns it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
