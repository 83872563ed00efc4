/*
 * Exposes the edit_user_info_dialog layout's two AppCompatButtons and its tvTitle and tvContent
 * texts as typed fields. Every entry point ends in the data binding library, which inflates or
 * binds the layout and returns the concrete binding; that binding is cast to this type here.
 * Overloads without a component use the library's default component.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class EditUserInfoDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  /**
   * Typed as AppCompatButton, like btnDialogCustomOk above.
   */
  @NonNull
  public final AppCompatButton ivDialogCancle;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Views arrive already resolved from the library's mapping. The field count goes to the
   * superclass for its observable-field tracking.
   */
  protected EditUserInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDialogCustomOk, AppCompatButton ivDialogCancle,
      AppCompatTextView tvContent, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.ivDialogCancle = ivDialogCancle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static EditUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the library attaches the view to root as part of inflation.
    return ViewDataBinding.<EditUserInfoDialogBinding>inflateInternal(inflater, R.layout.edit_user_info_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static EditUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditUserInfoDialogBinding>inflateInternal(inflater, R.layout.edit_user_info_dialog, null, false, component);
  }

  public static EditUserInfoDialogBinding bind(@NonNull View view) {
    // Fills in the default component and delegates to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditUserInfoDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditUserInfoDialogBinding)bind(component, view, R.layout.edit_user_info_dialog);
  }
}
