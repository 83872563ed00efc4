/*
 * Binds the low-temperature reminder fragment layout to one object with typed fields for eleven
 * child views and the RelativeLayout root. Both inflate overloads end in bind, and bind can also
 * be called directly on an already inflated view. bind looks up each child by resource id in a
 * fixed order and stops at the first one it cannot find, throwing with that id's resource name. As
 * a result, a successfully built instance never holds a null view.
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

public final class TemperaturereminderLowTemperatureTeminderMangerV3FragmentBinding implements ViewBinding {
  /**
   * Root of the layout; it stays private and is returned by getRoot, which gives the ViewBinding
   * contract the concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alarmMainPcShow;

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

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private TemperaturereminderLowTemperatureTeminderMangerV3FragmentBinding(
      @NonNull RelativeLayout rootView, @NonNull ImageView alarmMainPcShow,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView icRemindCold,
      @NonNull ImageView ivDeviceState, @NonNull ImageView ivExit, @NonNull ImageView ivRemind,
      @NonNull LinearLayout llRemind, @NonNull TextView lowAlarmDesc,
      @NonNull TextView lowAlarmSetting, @NonNull TextView tvRemind, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.alarmMainPcShow = alarmMainPcShow;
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

  /**
   * The covariant return type lets callers use the root as a RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperaturereminderLowTemperatureTeminderMangerV3FragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attach set to false means the root gets no layout params from a parent
    // and is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperaturereminderLowTemperatureTeminderMangerV3FragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, yet parent is still passed so the inflater can build the root's
    // layout params from it. Attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.temperaturereminder_low_temperature_teminder_manger_v3_fragment, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true. The root is added before
      // bind runs, so a missing child id throws after the view is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperaturereminderLowTemperatureTeminderMangerV3FragmentBinding bind(
      @NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // This labeled block works as a forward jump: any failed lookup breaks past the return
    // straight to the error path after the block.
    missingId: {
      id = R.id.alarm_main_pc_show;
      // findChildViewById searches beneath rootView for the id and returns null when nothing
      // matches. The found view is cast to the type of the receiving variable.
      ImageView alarmMainPcShow = ViewBindings.findChildViewById(rootView, id);
      if (alarmMainPcShow == null) {
        break missingId;
      }

      // The order of the lookups only affects error reporting. If alarm_main_pc_show is found but
      // bottom_layout is not, id equals R.id.bottom_layout at the break, and that name goes into
      // the exception.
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

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new TemperaturereminderLowTemperatureTeminderMangerV3FragmentBinding((RelativeLayout) rootView,
          alarmMainPcShow, bottomLayout, icRemindCold, ivDeviceState, ivExit, ivRemind, llRemind,
          lowAlarmDesc, lowAlarmSetting, tvRemind, tvState);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException matches the non-null contract that every field declares.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
