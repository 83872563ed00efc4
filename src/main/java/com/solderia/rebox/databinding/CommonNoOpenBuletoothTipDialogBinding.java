/*
 * Wraps the views of common_no_open_buletooth_tip_dialog, an OK button and a cancel image, behind
 * static factories. The inflate and bind overloads without a component forward the default
 * component from DataBindingUtil to deprecated variants. Those variants call ViewDataBinding with
 * this layout's id, and the result comes back typed as this class.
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

public abstract class CommonNoOpenBuletoothTipDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  @NonNull
  public final ImageView ivDialogCancle;

  /**
   * The two views are captured once; both fields are final and non-null by contract.
   */
  protected CommonNoOpenBuletoothTipDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnDialogCustomOk, ImageView ivDialogCancle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.ivDialogCancle = ivDialogCancle;
  }

  @NonNull
  public static CommonNoOpenBuletoothTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated dialog becomes a child of root;
    // otherwise root only sizes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CommonNoOpenBuletoothTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument selects which binding adapters apply; a null value falls back to no
    // custom component.
    return ViewDataBinding.<CommonNoOpenBuletoothTipDialogBinding>inflateInternal(inflater, R.layout.common_no_open_buletooth_tip_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CommonNoOpenBuletoothTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves attaching the result to the caller, typically by setting
    // it as the dialog's content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CommonNoOpenBuletoothTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the root element's layout_ attributes are ignored here.
    return ViewDataBinding.<CommonNoOpenBuletoothTipDialogBinding>inflateInternal(inflater, R.layout.common_no_open_buletooth_tip_dialog, null, false, component);
  }

  @NonNull
  public static CommonNoOpenBuletoothTipDialogBinding bind(@NonNull View view) {
    // Binds an existing tree instead of inflating a new one; the view must be this layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CommonNoOpenBuletoothTipDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned object is cast to this type, which holds only when the id given matches the
    // layout the view came from.
    return (CommonNoOpenBuletoothTipDialogBinding)bind(component, view, R.layout.common_no_open_buletooth_tip_dialog);
  }
}
