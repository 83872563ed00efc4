/*
 * Exposes the OK button, close image and content text of the bt_scan_error_tip_dialog layout to
 * dialog code, and builds instances through the data binding library. Inflation goes to
 * ViewDataBinding.inflateInternal with R.layout.bt_scan_error_tip_dialog, and wrapping an existing
 * view goes to ViewDataBinding.bind with the same id. Each overload without a component argument
 * supplies DataBindingUtil.getDefaultComponent() and forwards to its longer twin, so each path has
 * one place that talks to the library.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class BtScanErrorTipDialogBinding extends ViewDataBinding {
  /**
   * These fields are final and set only by the constructor, so a binding always points at the
   * views it was built with.
   */
  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  @NonNull
  public final ImageView ivDialogCancle;

  @NonNull
  public final AppCompatTextView tvContent;

  protected BtScanErrorTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDialogCustomOk, ImageView ivDialogCancle, AppCompatTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.ivDialogCancle = ivDialogCancle;
    this.tvContent = tvContent;
  }

  @NonNull
  public static BtScanErrorTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read on each call, not cached here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.bt_scan_error_tip_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static BtScanErrorTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BtScanErrorTipDialogBinding>inflateInternal(inflater, R.layout.bt_scan_error_tip_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BtScanErrorTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given on this path, so the returned root has no parent layout params until the
    // caller adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.bt_scan_error_tip_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static BtScanErrorTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BtScanErrorTipDialogBinding>inflateInternal(inflater, R.layout.bt_scan_error_tip_dialog, null, false, component);
  }

  public static BtScanErrorTipDialogBinding bind(@NonNull View view) {
    // The view should come from bt_scan_error_tip_dialog, because the library binds it by that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static BtScanErrorTipDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (BtScanErrorTipDialogBinding)bind(component, view, R.layout.bt_scan_error_tip_dialog);
  }
}
