/*
 * Gives typed access to the two buttons and two text views of common_delete_message_dialog through
 * static factories. The three-argument inflate, the one-argument inflate and the one-argument bind
 * each fill in DataBindingUtil.getDefaultComponent() and delegate to a deprecated overload. That
 * overload passes R.layout.common_delete_message_dialog to ViewDataBinding, which returns the
 * subclass instance for this layout.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class CommonDeleteMessageDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDialogCancle;

  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Each view is stored once in a final field, so a binding stays tied to the tree it was built
   * from; inflate again to get fresh views.
   */
  protected CommonDeleteMessageDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnDialogCancle, AppCompatButton btnDialogCustomOk,
      AppCompatTextView tvContent, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCancle = btnDialogCancle;
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CommonDeleteMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component supplied here is the process-wide default, so any binding adapters registered
    // through DataBindingUtil apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CommonDeleteMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when it is true with a non-null root, the dialog
    // is added to root, and when it is false, root only provides layout parameters.
    return ViewDataBinding.<CommonDeleteMessageDialogBinding>inflateInternal(inflater, R.layout.common_delete_message_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CommonDeleteMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root view to a window or
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CommonDeleteMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false here mean the layout's root-level layout_ attributes are not
    // resolved at inflation time.
    return ViewDataBinding.<CommonDeleteMessageDialogBinding>inflateInternal(inflater, R.layout.common_delete_message_dialog, null, false, component);
  }

  @NonNull
  public static CommonDeleteMessageDialogBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated and avoids building a second copy; the view must
    // be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CommonDeleteMessageDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The downcast depends on R.layout.common_delete_message_dialog matching the layout the view
    // was inflated from.
    return (CommonDeleteMessageDialogBinding)bind(component, view, R.layout.common_delete_message_dialog);
  }
}
