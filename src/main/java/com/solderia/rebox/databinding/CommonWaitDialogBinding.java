/*
 * Binds the common_wait_dialog layout, which exposes a single text view, tvWaitMessage. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id.
 * Non-deprecated overloads differ from their deprecated forms only in supplying the default
 * component.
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

public abstract class CommonWaitDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvWaitMessage;

  /**
   * Abstract with a protected constructor, so instances exist only through the factories below,
   * which let the binding library build the subclass.
   */
  protected CommonWaitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvWaitMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvWaitMessage = tvWaitMessage;
  }

  @NonNull
  public static CommonWaitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonWaitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given but attachToRoot is false, root is used only as the parent context and
    // the view is not added to it.
    return ViewDataBinding.<CommonWaitDialogBinding>inflateInternal(inflater, R.layout.common_wait_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CommonWaitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonWaitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view with no parent and no attachment, leaving placement to the caller.
    return ViewDataBinding.<CommonWaitDialogBinding>inflateInternal(inflater, R.layout.common_wait_dialog, null, false, component);
  }

  public static CommonWaitDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonWaitDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a common_wait_dialog inflation, and the generic
    // result is cast to this type.
    return (CommonWaitDialogBinding)bind(component, view, R.layout.common_wait_dialog);
  }
}
