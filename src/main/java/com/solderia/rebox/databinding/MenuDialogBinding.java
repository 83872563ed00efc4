/*
 * Declares the data-binding wrapper for R.layout.menu_dialog, exposing a RecyclerView and a cancel
 * text view as fields. Each inflate and bind overload fixes the layout id and delegates to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). Being abstract, the class is only ever
 * returned as a concrete subclass created by those helpers.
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
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.rebox.R;

public abstract class MenuDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMenuList;

  @NonNull
  public final AppCompatTextView tvMenuCancel;

  /**
   * _localFieldCount is forwarded to ViewDataBinding for its observed-variable slots. The two
   * views are stored as given.
   */
  protected MenuDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMenuList, AppCompatTextView tvMenuCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMenuList = rvMenuList;
    this.tvMenuCancel = tvMenuCancel;
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded, so attaching to root happens during inflation itself.
    return ViewDataBinding.<MenuDialogBinding>inflateInternal(inflater, R.layout.menu_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and left unattached.
    return ViewDataBinding.<MenuDialogBinding>inflateInternal(inflater, R.layout.menu_dialog, null, false, component);
  }

  @NonNull
  public static MenuDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static MenuDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the static bind to this type.
    return (MenuDialogBinding)bind(component, view, R.layout.menu_dialog);
  }
}
