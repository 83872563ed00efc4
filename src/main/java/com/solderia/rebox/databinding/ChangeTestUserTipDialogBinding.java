/*
 * Gives dialog code typed access to the OK button, close image and content text of the
 * change_test_user_tip_dialog layout. Callers obtain instances through the static factories, since
 * the class is abstract and its constructor protected. The inflate variants call
 * ViewDataBinding.inflateInternal with R.layout.change_test_user_tip_dialog, and the bind variants
 * call ViewDataBinding.bind for a view built from that layout. The short overloads add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated long ones, which do the
 * work.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class ChangeTestUserTipDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  @NonNull
  public final ImageView ivDialogCancle;

  @NonNull
  public final AppCompatTextView tvContent;

  protected ChangeTestUserTipDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnDialogCustomOk, ImageView ivDialogCancle,
      AppCompatTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.ivDialogCancle = ivDialogCancle;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ChangeTestUserTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root during
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.change_test_user_tip_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ChangeTestUserTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangeTestUserTipDialogBinding>inflateInternal(inflater, R.layout.change_test_user_tip_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeTestUserTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToRoot false under the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.change_test_user_tip_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ChangeTestUserTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChangeTestUserTipDialogBinding>inflateInternal(inflater, R.layout.change_test_user_tip_dialog, null, false, component);
  }

  public static ChangeTestUserTipDialogBinding bind(@NonNull View view) {
    // Binding inflates nothing, so the view must already hold this layout's hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ChangeTestUserTipDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only narrows the library's ViewDataBinding result to this type.
    return (ChangeTestUserTipDialogBinding)bind(component, view, R.layout.change_test_user_tip_dialog);
  }
}
