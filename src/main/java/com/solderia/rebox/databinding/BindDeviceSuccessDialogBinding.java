package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

/**
 * Binding for bind_device_success_dialog. Its only named view is the close icon.
 */
public abstract class BindDeviceSuccessDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDialogCancle;

  protected BindDeviceSuccessDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDialogCancle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDialogCancle = ivDialogCancle;
  }

  @NonNull
  public static BindDeviceSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the overload that takes a component and passes the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.bind_device_success_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static BindDeviceSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates bind_device_success_dialog. Attaching is left to attachToRoot.
    return ViewDataBinding.<BindDeviceSuccessDialogBinding>inflateInternal(inflater, R.layout.bind_device_success_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BindDeviceSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.bind_device_success_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static BindDeviceSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached: the root is null and attachToRoot is false.
    return ViewDataBinding.<BindDeviceSuccessDialogBinding>inflateInternal(inflater, R.layout.bind_device_success_dialog, null, false, component);
  }

  public static BindDeviceSuccessDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static BindDeviceSuccessDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of bind_device_success_dialog.
    return (BindDeviceSuccessDialogBinding)bind(component, view, R.layout.bind_device_success_dialog);
  }
}
