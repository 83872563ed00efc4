package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

/**
 * Binding for bind_device_fail_dialog. It exposes only the close icon and the content text, so the
 * layout has no confirm button reachable through this class.
 */
public abstract class BindDeviceFailDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDialogCancle;

  @NonNull
  public final AppCompatTextView tvContent;

  protected BindDeviceFailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDialogCancle, AppCompatTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDialogCancle = ivDialogCancle;
    this.tvContent = tvContent;
  }

  @NonNull
  public static BindDeviceFailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the overload that takes a component and passes the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.bind_device_fail_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static BindDeviceFailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates bind_device_fail_dialog under the given root. Whether it is attached depends on
    // attachToRoot.
    return ViewDataBinding.<BindDeviceFailDialogBinding>inflateInternal(inflater, R.layout.bind_device_fail_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BindDeviceFailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.bind_device_fail_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static BindDeviceFailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent and must be attached by the caller.
    return ViewDataBinding.<BindDeviceFailDialogBinding>inflateInternal(inflater, R.layout.bind_device_fail_dialog, null, false, component);
  }

  public static BindDeviceFailDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static BindDeviceFailDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from bind_device_fail_dialog for this cast to hold.
    return (BindDeviceFailDialogBinding)bind(component, view, R.layout.bind_device_fail_dialog);
  }
}
