/*
 * Holds the views of the common_ui_dialog layout: a container, four text views and a plain view,
 * all reached through a data binding. Callers use the static factories. Each factory without a
 * component argument passes DataBindingUtil.getDefaultComponent() on to its deprecated twin. That
 * twin hands the layout id to ViewDataBinding, which inflates or binds the layout and builds the
 * concrete binding that fills these fields.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class CommonUiDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llUiContainer;

  @NonNull
  public final AppCompatTextView tvMessageMessage;

  @NonNull
  public final AppCompatTextView tvUiCancel;

  @NonNull
  public final AppCompatTextView tvUiConfirm;

  @NonNull
  public final AppCompatTextView tvUiTitle;

  /**
   * Typed as plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View vUiLine;

  /**
   * The six views are passed in already found, and the final fields keep them for as long as the
   * binding lives.
   */
  protected CommonUiDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llUiContainer, AppCompatTextView tvMessageMessage, AppCompatTextView tvUiCancel,
      AppCompatTextView tvUiConfirm, AppCompatTextView tvUiTitle, View vUiLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUiContainer = llUiContainer;
    this.tvMessageMessage = tvMessageMessage;
    this.tvUiCancel = tvUiCancel;
    this.tvUiConfirm = tvUiConfirm;
    this.tvUiTitle = tvUiTitle;
    this.vUiLine = vUiLine;
  }

  @NonNull
  public static CommonUiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonUiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot has nothing to attach to and the view stays detached.
    return ViewDataBinding.<CommonUiDialogBinding>inflateInternal(inflater, R.layout.common_ui_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CommonUiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonUiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root has no parent, and its layout
    // parameters come from no container until the caller places it.
    return ViewDataBinding.<CommonUiDialogBinding>inflateInternal(inflater, R.layout.common_ui_dialog, null, false, component);
  }

  public static CommonUiDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonUiDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from common_ui_dialog, and the library result is cast to this
    // type.
    return (CommonUiDialogBinding)bind(component, view, R.layout.common_ui_dialog);
  }
}
