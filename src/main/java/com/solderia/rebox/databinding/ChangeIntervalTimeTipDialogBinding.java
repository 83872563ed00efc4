/*
 * Binds the change_interval_time_tip_dialog layout by holding its OK button, close image and
 * content text as final fields and offering inflate and bind factories. The inflate overloads pass
 * the layout id to ViewDataBinding.inflateInternal, optionally under a parent. The bind overloads
 * hand an already inflated view to ViewDataBinding.bind. Overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent(), so they behave like the deprecated versions called
 * with that value.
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

public abstract class ChangeIntervalTimeTipDialogBinding extends ViewDataBinding {
  /**
   * Callers reach the dialog views through these fields; the constructor sets them once and
   * nothing reassigns them.
   */
  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  @NonNull
  public final ImageView ivDialogCancle;

  @NonNull
  public final AppCompatTextView tvContent;

  protected ChangeIntervalTimeTipDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnDialogCustomOk, ImageView ivDialogCancle,
      AppCompatTextView tvContent) {
    // super receives the binding component, root view and local field count, and this subclass
    // keeps only the three child views.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.ivDialogCancle = ivDialogCancle;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ChangeIntervalTimeTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; in that case attachToRoot is ignored and the inflated view is returned on
    // its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.change_interval_time_tip_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ChangeIntervalTimeTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangeIntervalTimeTipDialogBinding>inflateInternal(inflater, R.layout.change_interval_time_tip_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeIntervalTimeTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.change_interval_time_tip_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ChangeIntervalTimeTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing false here means the caller, not the inflater, decides where the returned root goes.
    return ViewDataBinding.<ChangeIntervalTimeTipDialogBinding>inflateInternal(inflater, R.layout.change_interval_time_tip_dialog, null, false, component);
  }

  public static ChangeIntervalTimeTipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ChangeIntervalTimeTipDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a ViewDataBinding, and the cast gives callers the typed view
    // fields.
    return (ChangeIntervalTimeTipDialogBinding)bind(component, view, R.layout.change_interval_time_tip_dialog);
  }
}
