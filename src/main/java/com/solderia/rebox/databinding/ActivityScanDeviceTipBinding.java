/*
 * Declares the abstract data-binding class for activity_scan_device_tip, which holds a button and
 * the binding of an included toolbar layout. Its inflate and bind overloads all route to
 * ViewDataBinding with this layout id, using the default binding component when none is given.
 * ActivityScanDeviceTipBindingImpl is the subclass that fills the fields from the mapped views.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class ActivityScanDeviceTipBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btAdd;

  /**
   * A nested binding rather than a plain view; the Impl builds it with LayoutToolbarBinding.bind
   * on the included view, or passes null if nothing was mapped in that slot.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  protected ActivityScanDeviceTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btAdd, LayoutToolbarBinding layoutToolbar) {
    // The Impl passes 0 here, so this binding observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btAdd = btAdd;
    this.layoutToolbar = layoutToolbar;
  }

  @NonNull
  public static ActivityScanDeviceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component from DataBindingUtil and forwards it to the deprecated overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityScanDeviceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and, when attachToRoot is true, adds it to root before
    // returning the mapped binding.
    return ViewDataBinding.<ActivityScanDeviceTipBinding>inflateInternal(inflater, R.layout.activity_scan_device_tip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanDeviceTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityScanDeviceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<ActivityScanDeviceTipBinding>inflateInternal(inflater, R.layout.activity_scan_device_tip, null, false, component);
  }

  @NonNull
  public static ActivityScanDeviceTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityScanDeviceTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from activity_scan_device_tip.
    return (ActivityScanDeviceTipBinding)bind(component, view, R.layout.activity_scan_device_tip);
  }
}
