/*
 * Exposes the edit_user_dialog layout's OK button, text input, cancel image and password input box
 * as typed fields. Each inflate and bind call is sent into the data binding library for that
 * layout. Overloads without a component fall back to the default component, and the
 * single-argument inflate leaves the view without a parent.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class EditUserDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  @NonNull
  public final EditText etTestuserInputname;

  @NonNull
  public final ImageView ivDialogCancle;

  @NonNull
  public final LinearLayout llPasswordInputbox;

  /**
   * Subclasses pass in the views already resolved; _localFieldCount goes to the superclass to size
   * its observable-field tracking.
   */
  protected EditUserDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDialogCustomOk, EditText etTestuserInputname, ImageView ivDialogCancle,
      LinearLayout llPasswordInputbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.etTestuserInputname = etTestuserInputname;
    this.ivDialogCancle = ivDialogCancle;
    this.llPasswordInputbox = llPasswordInputbox;
  }

  @NonNull
  public static EditUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the given root and attach flag, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditUserDialogBinding>inflateInternal(inflater, R.layout.edit_user_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static EditUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No root and no attachment, so the inflated view comes back detached inside the binding.
    return ViewDataBinding.<EditUserDialogBinding>inflateInternal(inflater, R.layout.edit_user_dialog, null, false, component);
  }

  public static EditUserDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditUserDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view already inflated from edit_user_dialog; the library's result is cast
    // to this type.
    return (EditUserDialogBinding)bind(component, view, R.layout.edit_user_dialog);
  }
}
