/*
 * Gives typed, non-null access to the permission_setting_tip_activity layout: a root LinearLayout
 * with four buttons, four ImageViews, three LinearLayout sections, a RelativeLayout and a
 * TextView. Either inflate overload builds the tree and passes it to bind. bind looks up thirteen
 * children in declaration order and either returns a binding holding them all or throws naming the
 * first absent id. The instance only stores these references; nothing is cached between calls, so
 * each bind call searches the tree again.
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

public final class PermissionSettingTipActivityBinding implements ViewBinding {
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
   * Private: instances come only from bind, after all thirteen lookups have succeeded, so no field
   * is ever null.
   */
  private PermissionSettingTipActivityBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static PermissionSettingTipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionSettingTipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here lets the inflater create layout params for it; attachment is done by
    // addView afterwards so that bind sees the same root either way.
    View root = inflater.inflate(R.layout.permission_setting_tip_activity, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionSettingTipActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Each lookup searches the children of rootView and their descendants, not rootView itself.
      id = R.id.bt_bluetooth_permission;
      // findChildViewById returns the match cast to the variable's type, so a view with this id
      // that is not an AppCompatButton throws ClassCastException here rather than breaking out.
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
      // Example: if both bt_external_storage and rl_phone_brand are missing, the break happens at
      // bt_external_storage because it is checked third, and only that id is reported.
      RelativeLayout rlPhoneBrand = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneBrand == null) {
        break missingId;
      }

      id = R.id.tv_brandname;
      TextView tvBrandname = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandname == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's top view is not a LinearLayout; the
      // arguments follow the constructor's parameter order.
      return new PermissionSettingTipActivityBinding((LinearLayout) rootView,
          btBluetoothPermission, btExternalNotifications, btExternalStorage, btIgnoreBattery,
          imgvTipInfo, ivDevicebindBack, ivSelect, ivTodel, llExternalStorage, llIgnoreBattery,
          llNotifications, rlPhoneBrand, tvBrandname);
    }
    // getResourceName converts the value left in id into its resource name, in the
    // package:id/tv_brandname form when tv_brandname is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
