/*
 * Wraps the kicked blanket notify layout. inflate creates the tree from
 * R.layout.activity_kicked_blanket_notify and passes it to bind, which finds ten child views by ID
 * in a fixed order and builds the binding around the RelativeLayout root. The first lookup that
 * returns null ends binding with a NullPointerException naming that ID, so a binding object exists
 * only when every view is present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

/**
 * Instances come only from bind, so every field has passed a non-null check before construction;
 * callers reach the views through the public fields and the whole tree through getRoot.
 */
public final class ActivityKickedBlanketNotifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView icRemindCold;

  @NonNull
  public final ImageView ivDeviceState;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivRemind;

  @NonNull
  public final LinearLayout llRemind;

  @NonNull
  public final TextView lowAlarmDesc;

  @NonNull
  public final TextView lowAlarmSetting;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvState;

  private ActivityKickedBlanketNotifyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView icRemindCold,
      @NonNull ImageView ivDeviceState, @NonNull ImageView ivExit, @NonNull ImageView ivRemind,
      @NonNull LinearLayout llRemind, @NonNull TextView lowAlarmDesc,
      @NonNull TextView lowAlarmSetting, @NonNull TextView tvRemind, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.icRemindCold = icRemindCold;
    this.ivDeviceState = ivDeviceState;
    this.ivExit = ivExit;
    this.ivRemind = ivRemind;
    this.llRemind = llRemind;
    this.lowAlarmDesc = lowAlarmDesc;
    this.lowAlarmSetting = lowAlarmSetting;
    this.tvRemind = tvRemind;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKickedBlanketNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout parameters and stays unattached, so the
    // caller must add getRoot() to the screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKickedBlanketNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching, so any attachment happens once through addView; a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_kicked_blanket_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKickedBlanketNotifyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and can be
    // turned into a resource name below.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing only the first is reported;
      // bottom_layout is checked before all the others.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ic_remind_cold;
      ImageView icRemindCold = ViewBindings.findChildViewById(rootView, id);
      if (icRemindCold == null) {
        break missingId;
      }

      id = R.id.iv_device_state;
      ImageView ivDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceState == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_remind;
      ImageView ivRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivRemind == null) {
        break missingId;
      }

      id = R.id.ll_remind;
      LinearLayout llRemind = ViewBindings.findChildViewById(rootView, id);
      if (llRemind == null) {
        break missingId;
      }

      id = R.id.low_alarm_desc;
      TextView lowAlarmDesc = ViewBindings.findChildViewById(rootView, id);
      if (lowAlarmDesc == null) {
        break missingId;
      }

      id = R.id.low_alarm_setting;
      TextView lowAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (lowAlarmSetting == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a RelativeLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new ActivityKickedBlanketNotifyBinding((RelativeLayout) rootView, bottomLayout,
          icRemindCold, ivDeviceState, ivExit, ivRemind, llRemind, lowAlarmDesc, lowAlarmSetting,
          tvRemind, tvState);
    }
    // getResourceName turns the numeric ID into its package:type/name form; for example, a missing
    // tv_state yields a message ending in id/tv_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
