/*
 * Gives typed access to the two buttons, the close icon and the content text of the
 * preview_tip_login_dialog layout through the data-binding base class, and a concrete subclass
 * supplies the located views. Callers obtain an instance either by inflating the layout through an
 * inflate overload or by wrapping an existing view with bind. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take
 * one, and only those name the layout id. All four view fields are final and set once in the
 * constructor.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class PreviewTipLoginDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDialogCancel;

  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  @NonNull
  public final AppCompatImageView ivDialogCancel;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Receives views already found by the subclass; the first three arguments go unchanged to
   * ViewDataBinding.
   */
  protected PreviewTipLoginDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDialogCancel, AppCompatButton btnDialogCustomOk,
      AppCompatImageView ivDialogCancel, AppCompatTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.ivDialogCancel = ivDialogCancel;
    this.tvContent = tvContent;
  }

  @NonNull
  public static PreviewTipLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PreviewTipLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.preview_tip_login_dialog under root, attaching only when attachToRoot is
    // true, and returns the binding the library produces for that layout.
    return ViewDataBinding.<PreviewTipLoginDialogBinding>inflateInternal(inflater, R.layout.preview_tip_login_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PreviewTipLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PreviewTipLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the dialog view unattached, and no parent layout params are
    // applied to it.
    return ViewDataBinding.<PreviewTipLoginDialogBinding>inflateInternal(inflater, R.layout.preview_tip_login_dialog, null, false, component);
  }

  public static PreviewTipLoginDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreviewTipLoginDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind matches view against R.layout.preview_tip_login_dialog, and the result is
    // cast to this type.
    return (PreviewTipLoginDialogBinding)bind(component, view, R.layout.preview_tip_login_dialog);
  }
}
