/*
 * Binds the devicebind_wait_dialog layout and exposes its single text view, tvWaitMessage.
 * Construction goes only through the static factories. Those without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which call
 * ViewDataBinding with this layout id.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class DevicebindWaitDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvWaitMessage;

  /**
   * Protected in an abstract class, so only the library-built subclass passes the located text
   * view in, and the final field keeps it.
   */
  protected DevicebindWaitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvWaitMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvWaitMessage = tvWaitMessage;
  }

  @NonNull
  public static DevicebindWaitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DevicebindWaitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the new tree to root. The binding is returned either way, and
    // the view is reached through getRoot().
    return ViewDataBinding.<DevicebindWaitDialogBinding>inflateInternal(inflater, R.layout.devicebind_wait_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DevicebindWaitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DevicebindWaitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is created detached, with a null parent, so the caller decides where it goes.
    return ViewDataBinding.<DevicebindWaitDialogBinding>inflateInternal(inflater, R.layout.devicebind_wait_dialog, null, false, component);
  }

  public static DevicebindWaitDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DevicebindWaitDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated devicebind_wait_dialog, and the library's result is cast to
    // this type.
    return (DevicebindWaitDialogBinding)bind(component, view, R.layout.devicebind_wait_dialog);
  }
}
