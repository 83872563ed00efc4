/*
 * Exposes the confirm button, the closing image view and the content text of the
 * device_delete_tip_dialog layout via a data binding. Every factory resolves to a ViewDataBinding
 * call carrying this layout id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), so both paths build the same concrete binding. That
 * binding passes the three found views to the constructor.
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

public abstract class DeviceDeleteTipDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  /**
   * A plain ImageView, so AppCompat-specific tinting methods need a cast or a compat helper.
   */
  @NonNull
  public final ImageView ivDialogCancle;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Only the subclass created by the binding library calls this, and the three views are fixed
   * once set.
   */
  protected DeviceDeleteTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDialogCustomOk, ImageView ivDialogCancle, AppCompatTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.ivDialogCancle = ivDialogCancle;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DeviceDeleteTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceDeleteTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding's root is added to root only when attachToRoot is true, and a null root
    // leaves it detached.
    return ViewDataBinding.<DeviceDeleteTipDialogBinding>inflateInternal(inflater, R.layout.device_delete_tip_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceDeleteTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceDeleteTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent at all, so the root view is created without layout parameters from a
    // container.
    return ViewDataBinding.<DeviceDeleteTipDialogBinding>inflateInternal(inflater, R.layout.device_delete_tip_dialog, null, false, component);
  }

  public static DeviceDeleteTipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceDeleteTipDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from device_delete_tip_dialog, because the library result is cast to this
    // type.
    return (DeviceDeleteTipDialogBinding)bind(component, view, R.layout.device_delete_tip_dialog);
  }
}
