/*
 * Gives typed, final references to thirteen child views of one layout and to its LinearLayout
 * root. Both inflate methods inflate that layout and end in bind, and bind can also take a root
 * inflated elsewhere. bind looks the ids up in a fixed order and builds the binding only when all
 * thirteen are found. The first id with no view stops it with a NullPointerException naming that
 * id. The root is cast only at construction, after every lookup has succeeded.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class PermissionSettingInfoTipActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot and not exposed as a public field; its cast to LinearLayout comes last in
   * bind, so a root of another class with all ids present fails with ClassCastException at
   * construction.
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
  public final ImageView imgvTipInfo;

  @NonNull
  public final ImageView ivDevicebindBack;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivTodel;

  @NonNull
  public final LinearLayout llExternalStorage;

  @NonNull
  public final LinearLayout llIgnoreBattery;

  @NonNull
  public final LinearLayout llNotifications;

  @NonNull
  public final RelativeLayout rlPhoneBrand;

  @NonNull
  public final TextView tvBrandname;

  /**
   * Private: bind is the only caller, and it passes only views that have passed their null checks.
   */
  private PermissionSettingInfoTipActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btBluetoothPermission,
      @NonNull AppCompatButton btExternalNotifications, @NonNull AppCompatButton btExternalStorage,
      @NonNull AppCompatButton btIgnoreBattery, @NonNull ImageView imgvTipInfo,
      @NonNull ImageView ivDevicebindBack, @NonNull ImageView ivSelect, @NonNull ImageView ivTodel,
      @NonNull LinearLayout llExternalStorage, @NonNull LinearLayout llIgnoreBattery,
      @NonNull LinearLayout llNotifications, @NonNull RelativeLayout rlPhoneBrand,
      @NonNull TextView tvBrandname) {
    this.rootView = rootView;
    this.btBluetoothPermission = btBluetoothPermission;
    this.btExternalNotifications = btExternalNotifications;
    this.btExternalStorage = btExternalStorage;
    this.btIgnoreBattery = btIgnoreBattery;
    this.imgvTipInfo = imgvTipInfo;
    this.ivDevicebindBack = ivDevicebindBack;
    this.ivSelect = ivSelect;
    this.ivTodel = ivTodel;
    this.llExternalStorage = llExternalStorage;
    this.llIgnoreBattery = llIgnoreBattery;
    this.llNotifications = llNotifications;
    this.rlPhoneBrand = rlPhoneBrand;
    this.tvBrandname = tvBrandname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; adding getRoot() to a hierarchy is left to the caller.
   */
  @NonNull
  public static PermissionSettingInfoTipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionSettingInfoTipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done by hand below, so a given parent only supplies layout
    // params during inflation and bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.permission_setting_info_tip_activity, parent, false);
    // A true attachToParent with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionSettingInfoTipActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id that failed.
    int id;
    // All found views lead to the return inside the block; leaving it means a lookup returned
    // null.
    missingId: {
      id = R.id.bt_bluetooth_permission;
      // Null means no view with this id under the root; the variable's type drives the generic
      // return, so a view of another class here raises ClassCastException, not the missing-id
      // error.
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

      id = R.id.imgv_tip_info;
      ImageView imgvTipInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgvTipInfo == null) {
        break missingId;
      }

      id = R.id.iv_devicebind_back;
      ImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicebindBack == null) {
        break missingId;
      }

      // Checks stop at the first null in this order: with iv_select absent, the six lookups above
      // succeed, id is R.id.iv_select at the break, and the exception names that id.
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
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

      id = R.id.rl_phone_brand;
      RelativeLayout rlPhoneBrand = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneBrand == null) {
        break missingId;
      }

      id = R.id.tv_brandname;
      TextView tvBrandname = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandname == null) {
        break missingId;
      }

      return new PermissionSettingInfoTipActivityBinding((LinearLayout) rootView,
          btBluetoothPermission, btExternalNotifications, btExternalStorage, btIgnoreBattery,
          imgvTipInfo, ivDevicebindBack, ivSelect, ivTodel, llExternalStorage, llIgnoreBattery,
          llNotifications, rlPhoneBrand, tvBrandname);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
