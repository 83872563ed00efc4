/*
 * Declares typed references to the views of R.layout.fragment_high_temp as an abstract
 * data-binding base class: forty-two final fields, one per view with an id, all filled through the
 * protected constructor. The static factories follow one path. inflate delegates to
 * ViewDataBinding.inflateInternal and bind to ViewDataBinding.bind, both with
 * R.layout.fragment_high_temp, and the result is cast to this type. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). Because the class is abstract,
 * callers get instances only through those factories; the concrete subclass supplies the views.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;
import com.solderia.rebox.widget.switchs.SwitchButton;

public abstract class FragmentHighTempBinding extends ViewDataBinding {
  /**
   * Named after its widget type rather than its role; it is still an ordinary id'd child, not the
   * root.
   */
  @NonNull
  public final LinearLayout LinearLayout1;

  /**
   * Typed as AppCompatButton, not an image view, despite its prefix.
   */
  @NonNull
  public final AppCompatButton ivAddRemind;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHighTipsCollapse;

  @NonNull
  public final AppCompatImageView ivHighTipsExpand;

  /**
   * A plain ImageView, unlike the AppCompatImageView fields around it.
   */
  @NonNull
  public final ImageView ivHigtArrow;

  @NonNull
  public final AppCompatImageView ivRemindIntervalDuration;

  @NonNull
  public final AppCompatImageView ivReminderBell1;

  @NonNull
  public final AppCompatImageView ivReminderBell2;

  @NonNull
  public final AppCompatImageView ivReminderBell3;

  @NonNull
  public final AppCompatImageView ivReminderBell4;

  @NonNull
  public final AppCompatImageView ivReminderBell5;

  @NonNull
  public final AppCompatImageView ivReminderChange5;

  @NonNull
  public final AppCompatImageView ivReminderDel4;

  @NonNull
  public final AppCompatImageView ivReminderDel5;

  /**
   * Typed as TextView despite its prefix, so text setters apply to it.
   */
  @NonNull
  public final TextView ivReminderDuration;

  @NonNull
  public final AppCompatImageView ivReminderVibrate1;

  @NonNull
  public final AppCompatImageView ivReminderVibrate2;

  @NonNull
  public final AppCompatImageView ivReminderVibrate3;

  @NonNull
  public final AppCompatImageView ivReminderVibrate4;

  @NonNull
  public final AppCompatImageView ivReminderVibrate5;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final LinearLayout layoutHighTipsCollapse;

  @NonNull
  public final LinearLayout layoutHighTipsExpand;

  @NonNull
  public final LinearLayout layoutIntervalTime;

  @NonNull
  public final RelativeLayout layoutTemperatureCenter;

  @NonNull
  public final RelativeLayout layoutTemperatureCustom;

  @NonNull
  public final RelativeLayout layoutTemperatureHigh;

  @NonNull
  public final RelativeLayout layoutTemperatureLow;

  @NonNull
  public final RelativeLayout layoutTemperatureWeb;

  @NonNull
  public final RelativeLayout rlToSetting5;

  /**
   * The four switch fields use the project's SwitchButton widget, so their API comes from that
   * class rather than from the platform.
   */
  @NonNull
  public final SwitchButton switchCenter;

  @NonNull
  public final SwitchButton switchCustom;

  @NonNull
  public final SwitchButton switchHigh;

  @NonNull
  public final SwitchButton switchLow;

  @NonNull
  public final TextView tvCustomTxt;

  @NonNull
  public final TextView tvIntervalTime;

  @NonNull
  public final TextView tvTeminderTemp1;

  @NonNull
  public final TextView tvTeminderTemp2;

  @NonNull
  public final TextView tvTeminderTemp3;

  @NonNull
  public final TextView tvTeminderTemp4;

  @NonNull
  public final TextView tvTeminderTemp5;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks. Every argument is
   * positional and many share a type, so the subclass's super call must follow this exact order.
   * Swapping two AppCompatImageView arguments would still compile but would bind the wrong views.
   */
  protected FragmentHighTempBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LinearLayout1, AppCompatButton ivAddRemind, AppCompatImageView ivBack,
      AppCompatImageView ivHighTipsCollapse, AppCompatImageView ivHighTipsExpand,
      ImageView ivHigtArrow, AppCompatImageView ivRemindIntervalDuration,
      AppCompatImageView ivReminderBell1, AppCompatImageView ivReminderBell2,
      AppCompatImageView ivReminderBell3, AppCompatImageView ivReminderBell4,
      AppCompatImageView ivReminderBell5, AppCompatImageView ivReminderChange5,
      AppCompatImageView ivReminderDel4, AppCompatImageView ivReminderDel5, TextView ivReminderDuration,
      AppCompatImageView ivReminderVibrate1, AppCompatImageView ivReminderVibrate2,
      AppCompatImageView ivReminderVibrate3, AppCompatImageView ivReminderVibrate4,
      AppCompatImageView ivReminderVibrate5, AppCompatImageView ivRight,
      LinearLayout layoutHighTipsCollapse, LinearLayout layoutHighTipsExpand,
      LinearLayout layoutIntervalTime, RelativeLayout layoutTemperatureCenter,
      RelativeLayout layoutTemperatureCustom, RelativeLayout layoutTemperatureHigh,
      RelativeLayout layoutTemperatureLow, RelativeLayout layoutTemperatureWeb,
      RelativeLayout rlToSetting5, SwitchButton switchCenter, SwitchButton switchCustom,
      SwitchButton switchHigh, SwitchButton switchLow, TextView tvCustomTxt, TextView tvIntervalTime,
      TextView tvTeminderTemp1, TextView tvTeminderTemp2, TextView tvTeminderTemp3,
      TextView tvTeminderTemp4, TextView tvTeminderTemp5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LinearLayout1 = LinearLayout1;
    this.ivAddRemind = ivAddRemind;
    this.ivBack = ivBack;
    this.ivHighTipsCollapse = ivHighTipsCollapse;
    this.ivHighTipsExpand = ivHighTipsExpand;
    this.ivHigtArrow = ivHigtArrow;
    this.ivRemindIntervalDuration = ivRemindIntervalDuration;
    this.ivReminderBell1 = ivReminderBell1;
    this.ivReminderBell2 = ivReminderBell2;
    this.ivReminderBell3 = ivReminderBell3;
    this.ivReminderBell4 = ivReminderBell4;
    this.ivReminderBell5 = ivReminderBell5;
    this.ivReminderChange5 = ivReminderChange5;
    this.ivReminderDel4 = ivReminderDel4;
    this.ivReminderDel5 = ivReminderDel5;
    this.ivReminderDuration = ivReminderDuration;
    this.ivReminderVibrate1 = ivReminderVibrate1;
    this.ivReminderVibrate2 = ivReminderVibrate2;
    this.ivReminderVibrate3 = ivReminderVibrate3;
    this.ivReminderVibrate4 = ivReminderVibrate4;
    this.ivReminderVibrate5 = ivReminderVibrate5;
    this.ivRight = ivRight;
    this.layoutHighTipsCollapse = layoutHighTipsCollapse;
    this.layoutHighTipsExpand = layoutHighTipsExpand;
    this.layoutIntervalTime = layoutIntervalTime;
    this.layoutTemperatureCenter = layoutTemperatureCenter;
    this.layoutTemperatureCustom = layoutTemperatureCustom;
    this.layoutTemperatureHigh = layoutTemperatureHigh;
    this.layoutTemperatureLow = layoutTemperatureLow;
    this.layoutTemperatureWeb = layoutTemperatureWeb;
    this.rlToSetting5 = rlToSetting5;
    this.switchCenter = switchCenter;
    this.switchCustom = switchCustom;
    this.switchHigh = switchHigh;
    this.switchLow = switchLow;
    this.tvCustomTxt = tvCustomTxt;
    this.tvIntervalTime = tvIntervalTime;
    this.tvTeminderTemp1 = tvTeminderTemp1;
    this.tvTeminderTemp2 = tvTeminderTemp2;
    this.tvTeminderTemp3 = tvTeminderTemp3;
    this.tvTeminderTemp4 = tvTeminderTemp4;
    this.tvTeminderTemp5 = tvTeminderTemp5;
  }

  /**
   * The default component is whatever was last given to DataBindingUtil.setDefaultComponent and
   * may be null.
   */
  @NonNull
  public static FragmentHighTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates fragment_high_temp into root as attachToRoot says, binds the result
   * and hands the component through to the binding.
   */
  @NonNull
  @Deprecated
  public static FragmentHighTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHighTempBinding>inflateInternal(inflater, R.layout.fragment_high_temp, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the XML root's layout params are not resolved against a container.
   */
  @NonNull
  public static FragmentHighTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHighTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHighTempBinding>inflateInternal(inflater, R.layout.fragment_high_temp, null, false, component);
  }

  /**
   * For a view that is already inflated; it should be the root of a fragment_high_temp layout.
   */
  public static FragmentHighTempBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHighTempBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which layout's binding to build; the cast narrows its
    // general ViewDataBinding result.
    return (FragmentHighTempBinding)bind(component, view, R.layout.fragment_high_temp);
  }
}
