/*
 * Gives typed access to the button, image view and two text views of the common_tip_dialog layout.
 * Instances come only from the static inflate and bind factories. The shorter overloads fill in
 * the default component or a detached parent and forward. The longest ones name the layout and let
 * the data binding library inflate or bind it and pass the found views into the constructor.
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

public abstract class CommonTipDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  @NonNull
  public final AppCompatImageView ivDialogCancle;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Abstract and protected, so only the subclass the library picks calls this. The four views
   * arrive already located and, being final, stay fixed for the binding's lifetime.
   */
  protected CommonTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDialogCustomOk, AppCompatImageView ivDialogCancle,
      AppCompatTextView tvContent, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.ivDialogCancle = ivDialogCancle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CommonTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding, not the view, whose root is reached through getRoot(). With
    // attachToRoot true, the tree is also added to root.
    return ViewDataBinding.<CommonTipDialogBinding>inflateInternal(inflater, R.layout.common_tip_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CommonTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonTipDialogBinding>inflateInternal(inflater, R.layout.common_tip_dialog, null, false, component);
  }

  public static CommonTipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonTipDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated common_tip_dialog, and the library's result is cast
    // to this type.
    return (CommonTipDialogBinding)bind(component, view, R.layout.common_tip_dialog);
  }
}
