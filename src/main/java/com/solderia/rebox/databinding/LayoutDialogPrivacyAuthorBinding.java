/*
 * Holds typed references to the five text views of the privacy-author dialog layout and creates
 * them through the data-binding library. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_dialog_privacy_author, and bind ends in
 * ViewDataBinding's bind with the same layout id. The overloads without a component argument fill
 * it in with DataBindingUtil.getDefaultComponent() and then delegate to the deprecated overloads
 * that take one.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class LayoutDialogPrivacyAuthorBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  @NonNull
  public final AppCompatTextView no;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView yes;

  /**
   * Only subclasses can call this. The component, root and local field count go to the superclass
   * unchanged, and each view field is then set once and stays final.
   */
  protected LayoutDialogPrivacyAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message, AppCompatTextView no, TextView subTitle, TextView title,
      AppCompatTextView yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.no = no;
    this.subTitle = subTitle;
    this.title = title;
    this.yes = yes;
  }

  @NonNull
  public static LayoutDialogPrivacyAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogPrivacyAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout, which the library then binds. When attachToRoot is true, root must be
    // the intended parent.
    return ViewDataBinding.<LayoutDialogPrivacyAuthorBinding>inflateInternal(inflater, R.layout.layout_dialog_privacy_author, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogPrivacyAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogPrivacyAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<LayoutDialogPrivacyAuthorBinding>inflateInternal(inflater, R.layout.layout_dialog_privacy_author, null, false, component);
  }

  public static LayoutDialogPrivacyAuthorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogPrivacyAuthorBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a ViewDataBinding, so the result is cast to this type. The view
    // must therefore come from this same layout.
    return (LayoutDialogPrivacyAuthorBinding)bind(component, view, R.layout.layout_dialog_privacy_author);
  }
}
