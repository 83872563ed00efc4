/*
 * Holds typed references to the views of the common_date_dialog layout and provides static
 * factories that either inflate that layout or wrap a view tree that has already been inflated.
 * Each public overload without a component argument passes DataBindingUtil.getDefaultComponent()
 * to its deprecated twin. That twin calls ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.common_date_dialog. The constructor is protected, so callers get instances only
 * from these factories, and each final view field is set exactly once there.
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

public abstract class CommonDateDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llUiContainer;

  @NonNull
  public final RecyclerView rvDateDay;

  @NonNull
  public final RecyclerView rvDateMonth;

  @NonNull
  public final RecyclerView rvDateYear;

  @NonNull
  public final AppCompatTextView tvUiCancel;

  @NonNull
  public final AppCompatTextView tvUiConfirm;

  @NonNull
  public final AppCompatTextView tvUiTitle;

  @NonNull
  public final View vUiLine;

  /**
   * The view arguments must be the matching views of the inflated layout, because the fields are
   * final and are never reassigned. _localFieldCount goes straight to ViewDataBinding unchanged.
   */
  protected CommonDateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llUiContainer, RecyclerView rvDateDay, RecyclerView rvDateMonth,
      RecyclerView rvDateYear, AppCompatTextView tvUiCancel, AppCompatTextView tvUiConfirm,
      AppCompatTextView tvUiTitle, View vUiLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUiContainer = llUiContainer;
    this.rvDateDay = rvDateDay;
    this.rvDateMonth = rvDateMonth;
    this.rvDateYear = rvDateYear;
    this.tvUiCancel = tvUiCancel;
    this.tvUiConfirm = tvUiConfirm;
    this.tvUiTitle = tvUiTitle;
    this.vUiLine = vUiLine;
  }

  @NonNull
  public static CommonDateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is true, the new hierarchy is added to root. When
    // attachToRoot is false, root only supplies layout parameters for the dialog's root element.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CommonDateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast inside inflateInternal is unchecked, which is why the warning is suppressed. A
    // non-default component lets a caller supply its own binding adapters.
    return ViewDataBinding.<CommonDateDialogBinding>inflateInternal(inflater, R.layout.common_date_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CommonDateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes on the layout's root element have nothing to
    // resolve against until the view is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CommonDateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonDateDialogBinding>inflateInternal(inflater, R.layout.common_date_dialog, null, false, component);
  }

  @NonNull
  public static CommonDateDialogBinding bind(@NonNull View view) {
    // Use this when the tree already exists, for example after a dialog inflated the layout
    // itself; the view passed in must be the root of common_date_dialog.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CommonDateDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed along being this class's own layout.
    return (CommonDateDialogBinding)bind(component, view, R.layout.common_date_dialog);
  }
}
