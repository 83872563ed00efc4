/*
 * Declares the abstract data-binding class for the add_test_user_dialog layout, with fields for
 * two buttons, a text input and its containing LinearLayout. Every inflate and bind overload
 * delegates to ViewDataBinding with this layout id. Those without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take it as
 * Object. The concrete subclass passes the views in through the protected constructor.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class AddTestUserDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btNo;

  @NonNull
  public final AppCompatButton btYes;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final LinearLayout llPasswordInputbox;

  protected AddTestUserDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btNo, AppCompatButton btYes, AppCompatEditText etInput,
      LinearLayout llPasswordInputbox) {
    // ViewDataBinding holds the component, root and count of observed local fields; the views are
    // simply kept for callers.
    super(_bindingComponent, _root, _localFieldCount);
    this.btNo = btNo;
    this.btYes = btYes;
    this.etInput = etInput;
    this.llPasswordInputbox = llPasswordInputbox;
  }

  @NonNull
  public static AddTestUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component so both three-argument and four-argument calls share one
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static AddTestUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the library adds the inflated tree to root; otherwise it comes
    // back detached.
    return ViewDataBinding.<AddTestUserDialogBinding>inflateInternal(inflater, R.layout.add_test_user_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AddTestUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static AddTestUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent, so the result is always detached.
    return ViewDataBinding.<AddTestUserDialogBinding>inflateInternal(inflater, R.layout.add_test_user_dialog, null, false, component);
  }

  @NonNull
  public static AddTestUserDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static AddTestUserDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for this layout; the view must come from
    // add_test_user_dialog for the cast to succeed.
    return (AddTestUserDialogBinding)bind(component, view, R.layout.add_test_user_dialog);
  }
}
