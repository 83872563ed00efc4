/*
 * Declares the data-binding wrapper for R.layout.login_register_success_dialog, exposing its
 * single button as a field. Every inflate and bind overload ends in a ViewDataBinding helper,
 * either inflateInternal or the static bind, with the layout id fixed. The non-deprecated
 * overloads supply DataBindingUtil.getDefaultComponent() as the component. The class is abstract,
 * so every object these methods return is an instance of a concrete subclass.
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

public abstract class LoginRegisterSuccessDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size the slots for observed
   * variables. The button reference is stored as given.
   */
  protected LoginRegisterSuccessDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnDialogCustomOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCustomOk = btnDialogCustomOk;
  }

  @NonNull
  public static LoginRegisterSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and follows the same path as the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LoginRegisterSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through to the inflation, so with true the view is attached to root
    // there, with no separate addView.
    return ViewDataBinding.<LoginRegisterSuccessDialogBinding>inflateInternal(inflater, R.layout.login_register_success_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LoginRegisterSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LoginRegisterSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<LoginRegisterSuccessDialogBinding>inflateInternal(inflater, R.layout.login_register_success_dialog, null, false, component);
  }

  @NonNull
  public static LoginRegisterSuccessDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static LoginRegisterSuccessDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, hence the cast. The layout id selects
    // which binding it produces.
    return (LoginRegisterSuccessDialogBinding)bind(component, view, R.layout.login_register_success_dialog);
  }
}
