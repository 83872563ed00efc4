/*
 * Exposes the OK button and cancel image of common_no_open_gps_tip_dialog through static inflate
 * and bind factories. Non-deprecated overloads supply DataBindingUtil.getDefaultComponent() and
 * hand off to deprecated ones. Those call ViewDataBinding with
 * R.layout.common_no_open_gps_tip_dialog to build or reuse the binding.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class CommonNoOpenGpsTipDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  @NonNull
  public final ImageView ivDialogCancle;

  /**
   * The view references are fixed at construction and cannot be swapped later, since both fields
   * are final.
   */
  protected CommonNoOpenGpsTipDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnDialogCustomOk, ImageView ivDialogCancle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.ivDialogCancle = ivDialogCancle;
  }

  @NonNull
  public static CommonNoOpenGpsTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The result of attachToRoot depends on root: views are added only when root is non-null and
    // the flag is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CommonNoOpenGpsTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The unchecked generic call is what the suppressed warning refers to; component picks the
    // binding adapters to use.
    return ViewDataBinding.<CommonNoOpenGpsTipDialogBinding>inflateInternal(inflater, R.layout.common_no_open_gps_tip_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CommonNoOpenGpsTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the caller places the root view, for instance as dialog
    // content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CommonNoOpenGpsTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root means root-level layout_ attributes are dropped when the dialog is inflated
    // this way.
    return ViewDataBinding.<CommonNoOpenGpsTipDialogBinding>inflateInternal(inflater, R.layout.common_no_open_gps_tip_dialog, null, false, component);
  }

  @NonNull
  public static CommonNoOpenGpsTipDialogBinding bind(@NonNull View view) {
    // For a tree inflated elsewhere; passing a view that is not this layout's root does not
    // produce this binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CommonNoOpenGpsTipDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast matches only because the layout id handed over is this class's own.
    return (CommonNoOpenGpsTipDialogBinding)bind(component, view, R.layout.common_no_open_gps_tip_dialog);
  }
}
