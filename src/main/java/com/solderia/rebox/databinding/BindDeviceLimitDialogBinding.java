/*
 * Gives typed access to the two views of the bind_device_limit_dialog layout, an OK button and a
 * close image. Instances are created either by inflating that layout or by wrapping a view
 * inflated from it. The inflate overloads reach ViewDataBinding.inflateInternal and the bind
 * overloads reach ViewDataBinding.bind, both keyed by R.layout.bind_device_limit_dialog. Overloads
 * with no component argument pass DataBindingUtil.getDefaultComponent(), so both paths end in the
 * same library call.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class BindDeviceLimitDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  @NonNull
  public final ImageView ivDialogCancle;

  protected BindDeviceLimitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDialogCustomOk, ImageView ivDialogCancle) {
    // ViewDataBinding itself keeps the root and the binding component; this class stores only the
    // child views.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.ivDialogCancle = ivDialogCancle;
  }

  @NonNull
  public static BindDeviceLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, attachToRoot has no effect and the view comes back detached. Otherwise
    // root supplies layout params and, when attachToRoot is true, also receives the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.bind_device_limit_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static BindDeviceLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BindDeviceLimitDialogBinding>inflateInternal(inflater, R.layout.bind_device_limit_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BindDeviceLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.bind_device_limit_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static BindDeviceLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated root gets no layout params from a parent, and the
    // caller must add it to a container.
    return ViewDataBinding.<BindDeviceLimitDialogBinding>inflateInternal(inflater, R.layout.bind_device_limit_dialog, null, false, component);
  }

  public static BindDeviceLimitDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static BindDeviceLimitDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (BindDeviceLimitDialogBinding)bind(component, view, R.layout.bind_device_limit_dialog);
  }
}
