/*
 * Holds the views of common_select_dialog, a single RecyclerView list with title, cancel and
 * confirm text views and a divider, and provides static factories that produce the binding. The
 * public inflate and bind overloads pass the default component from DataBindingUtil to deprecated
 * overloads. Those call ViewDataBinding with R.layout.common_select_dialog, and the instance
 * returned is the subclass for that layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.rebox.R;

public abstract class CommonSelectDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llUiContainer;

  @NonNull
  public final RecyclerView rvSelectList;

  @NonNull
  public final AppCompatTextView tvUiCancel;

  @NonNull
  public final AppCompatTextView tvUiConfirm;

  @NonNull
  public final AppCompatTextView tvUiTitle;

  @NonNull
  public final View vUiLine;

  /**
   * The order of the constructor arguments decides which view lands in which field, so a subclass
   * must pass them in exactly this order.
   */
  protected CommonSelectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llUiContainer, RecyclerView rvSelectList, AppCompatTextView tvUiCancel,
      AppCompatTextView tvUiConfirm, AppCompatTextView tvUiTitle, View vUiLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUiContainer = llUiContainer;
    this.rvSelectList = rvSelectList;
    this.tvUiCancel = tvUiCancel;
    this.tvUiConfirm = tvUiConfirm;
    this.tvUiTitle = tvUiTitle;
    this.vUiLine = vUiLine;
  }

  @NonNull
  public static CommonSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the dialog is added to root; when it is
    // false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CommonSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Suppressed because inflateInternal's generic return is cast without a check; a custom
    // component changes the binding adapters in effect.
    return ViewDataBinding.<CommonSelectDialogBinding>inflateInternal(inflater, R.layout.common_select_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CommonSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The dialog comes back unattached, so the caller must put the root view on screen.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CommonSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout_ attributes on the layout's root element are not applied during
    // inflation.
    return ViewDataBinding.<CommonSelectDialogBinding>inflateInternal(inflater, R.layout.common_select_dialog, null, false, component);
  }

  @NonNull
  public static CommonSelectDialogBinding bind(@NonNull View view) {
    // Reuses an existing tree whose root came from common_select_dialog rather than inflating
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CommonSelectDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The downcast depends on the id passed in being the layout the view was built from.
    return (CommonSelectDialogBinding)bind(component, view, R.layout.common_select_dialog);
  }
}
