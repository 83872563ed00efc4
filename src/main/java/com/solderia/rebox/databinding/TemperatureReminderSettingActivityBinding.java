/*
 * Binds the temperature_reminder_setting_activity layout: a LinearLayout root with a commit
 * button, two image views, a RelativeLayout container, two Spinners, a TempPickerView and a
 * TextView. bind finds the eight children in a fixed order and stops at the first absent one with
 * a NullPointerException that carries its resource name. Only when all eight are found does it
 * call the private constructor. The root is reachable only through getRoot(), not through a second
 * public field.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;
import com.solderia.rebox.widget.TempPickerView;

public final class TemperatureReminderSettingActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind casts it to LinearLayout only after all eight lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btCommit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTodel;

  @NonNull
  public final RelativeLayout llTempPickContainer;

  @NonNull
  public final Spinner spRingtoneType;

  @NonNull
  public final Spinner spVibrateType;

  /**
   * Custom view class; the view with ID tempPickerView must be a TempPickerView or a subclass of
   * it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TempPickerView tempPickerView;

  @NonNull
  public final TextView tvTemperatureType;

  private TemperatureReminderSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btCommit, @NonNull ImageView ivBack, @NonNull ImageView ivTodel,
      @NonNull RelativeLayout llTempPickContainer, @NonNull Spinner spRingtoneType,
      @NonNull Spinner spVibrateType, @NonNull TempPickerView tempPickerView,
      @NonNull TextView tvTemperatureType) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.ivBack = ivBack;
    this.ivTodel = ivTodel;
    this.llTempPickContainer = llTempPickContainer;
    this.spRingtoneType = spRingtoneType;
    this.spVibrateType = spVibrateType;
    this.tempPickerView = tempPickerView;
    this.tvTemperatureType = tvTemperatureType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureReminderSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperatureReminderSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false together with the real parent lets LayoutParams be built from the parent,
    // while inflate still returns the layout root for bind.
    View root = inflater.inflate(R.layout.temperature_reminder_setting_activity, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureReminderSettingActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the ID of the view that was not
    // found.
    int id;
    // Every null check breaks out of this block; the block ends in a return, so the lines after it
    // run only when a view is missing.
    missingId: {
      id = R.id.bt_commit;
      AppCompatButton btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_todel;
      ImageView ivTodel = ViewBindings.findChildViewById(rootView, id);
      if (ivTodel == null) {
        break missingId;
      }

      id = R.id.ll_temp_pick_container;
      RelativeLayout llTempPickContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTempPickContainer == null) {
        break missingId;
      }

      id = R.id.sp_ringtone_type;
      Spinner spRingtoneType = ViewBindings.findChildViewById(rootView, id);
      if (spRingtoneType == null) {
        break missingId;
      }

      id = R.id.sp_vibrate_type;
      Spinner spVibrateType = ViewBindings.findChildViewById(rootView, id);
      if (spVibrateType == null) {
        break missingId;
      }

      id = R.id.tempPickerView;
      TempPickerView tempPickerView = ViewBindings.findChildViewById(rootView, id);
      if (tempPickerView == null) {
        break missingId;
      }

      id = R.id.tv_temperature_type;
      TextView tvTemperatureType = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureType == null) {
        break missingId;
      }

      // The root is cast here, after the lookups, so a missing child is reported ahead of a wrong
      // root class. The argument order must mirror the constructor: the two ImageViews and the two
      // Spinners share types, so a swap would compile and silently cross the fields.
      return new TemperatureReminderSettingActivityBinding((LinearLayout) rootView, btCommit, ivBack,
          ivTodel, llTempPickContainer, spRingtoneType, spVibrateType, tempPickerView,
          tvTemperatureType);
    }
    // Example: if iv_todel is absent, the lookups for bt_commit and iv_back succeed, id becomes
    // R.id.iv_todel, the break lands here and the message ends with that ID's full resource name;
    // the five views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
