/*
 * Declares the data-binding holder for the tip_low_power_level_dialog layout, exposing two
 * buttons, a LinearLayout content area and a text view. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout's ID, and bind casts what ViewDataBinding.bind
 * returns for it. The overloads without a component supply DataBindingUtil.getDefaultComponent(),
 * while those taking an explicit component are deprecated.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class TipLowPowerLevelDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDialogCustomNotAlarm;

  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvPower;

  /**
   * The first three arguments go straight to ViewDataBinding before the four views are stored;
   * both buttons share a type, so their argument order matters.
   */
  protected TipLowPowerLevelDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnDialogCustomNotAlarm,
      AppCompatButton btnDialogCustomOk, LinearLayout llContent, AppCompatTextView tvPower) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCustomNotAlarm = btnDialogCustomNotAlarm;
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.llContent = llContent;
    this.tvPower = tvPower;
  }

  @NonNull
  public static TipLowPowerLevelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipLowPowerLevelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed on unchanged to inflateInternal rather than handled here with
    // addView.
    return ViewDataBinding.<TipLowPowerLevelDialogBinding>inflateInternal(inflater, R.layout.tip_low_power_level_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TipLowPowerLevelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipLowPowerLevelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the layout is inflated with no parent and left detached.
    return ViewDataBinding.<TipLowPowerLevelDialogBinding>inflateInternal(inflater, R.layout.tip_low_power_level_dialog, null, false, component);
  }

  public static TipLowPowerLevelDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TipLowPowerLevelDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for the view is of another type.
    return (TipLowPowerLevelDialogBinding)bind(component, view, R.layout.tip_low_power_level_dialog);
  }
}
