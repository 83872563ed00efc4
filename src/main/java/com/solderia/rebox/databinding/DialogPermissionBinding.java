/*
 * Declares typed fields for the dialog_permission layout: a linear container, four
 * AppCompatTextViews and a plain line view. Every inflate and bind entry point goes into the data
 * binding library for that one layout. The concrete binding the library returns fills these fields
 * through the protected constructor. Overloads without a component argument pass the library's
 * default component, and the single-argument inflate returns an unattached view.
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

public abstract class DialogPermissionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llUiContainer;

  @NonNull
  public final AppCompatTextView tvUiCancel;

  @NonNull
  public final AppCompatTextView tvUiConfirm;

  @NonNull
  public final AppCompatTextView tvUiMessage;

  @NonNull
  public final AppCompatTextView tvUiTitle;

  @NonNull
  public final View vUiLine;

  /**
   * _localFieldCount goes to the superclass, which uses it to size its tracking of observable
   * fields; DialogPermissionBindingImpl passes zero.
   */
  protected DialogPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llUiContainer, AppCompatTextView tvUiCancel, AppCompatTextView tvUiConfirm,
      AppCompatTextView tvUiMessage, AppCompatTextView tvUiTitle, View vUiLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUiContainer = llUiContainer;
    this.tvUiCancel = tvUiCancel;
    this.tvUiConfirm = tvUiConfirm;
    this.tvUiMessage = tvUiMessage;
    this.tvUiTitle = tvUiTitle;
    this.vUiLine = vUiLine;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding the library maps to it, cast
    // to this type.
    return ViewDataBinding.<DialogPermissionBinding>inflateInternal(inflater, R.layout.dialog_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPermissionBinding>inflateInternal(inflater, R.layout.dialog_permission, null, false, component);
  }

  public static DialogPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // Unlike inflate, this reuses a view that is already inflated. The static ViewDataBinding.bind
    // resolves the binding for the layout id, and the result is cast here.
    return (DialogPermissionBinding)bind(component, view, R.layout.dialog_permission);
  }
}
