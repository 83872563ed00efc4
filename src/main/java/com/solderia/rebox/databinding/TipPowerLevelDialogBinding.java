/*
 * Binds the tip_power_level_dialog layout to a confirm button, a content container and two text
 * views held as final fields. Each static factory ends in a ViewDataBinding library call that
 * inflates or binds that one layout and returns the result as this abstract type. The overloads
 * that take no component fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads that accept one.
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

public abstract class TipPowerLevelDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btYes;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvPower;

  @NonNull
  public final AppCompatTextView tvRemainingTime;

  protected TipPowerLevelDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btYes, LinearLayout llContent, AppCompatTextView tvPower,
      AppCompatTextView tvRemainingTime) {
    // Hands the binding component, root view and count of observed local fields to
    // ViewDataBinding; the four views are then stored exactly as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btYes = btYes;
    this.llContent = llContent;
    this.tvPower = tvPower;
    this.tvRemainingTime = tvRemainingTime;
  }

  @NonNull
  public static TipPowerLevelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TipPowerLevelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
    // layout params for the layout's top view.
    return ViewDataBinding.<TipPowerLevelDialogBinding>inflateInternal(inflater, R.layout.tip_power_level_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TipPowerLevelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TipPowerLevelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree comes back unattached and the caller must add it to a window
    // or container.
    return ViewDataBinding.<TipPowerLevelDialogBinding>inflateInternal(inflater, R.layout.tip_power_level_dialog, null, false, component);
  }

  public static TipPowerLevelDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TipPowerLevelDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind call is typed to the base class, so its result is cast to this binding type
    // for this layout.
    return (TipPowerLevelDialogBinding)bind(component, view, R.layout.tip_power_level_dialog);
  }
}
