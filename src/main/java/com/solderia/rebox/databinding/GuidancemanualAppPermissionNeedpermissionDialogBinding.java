/*
 * Declares typed fields for the button, close image and two text views of the
 * guidancemanual_app_permission_needpermission_dialog layout, for use with the data binding
 * library. The class is abstract, so instances come only from its static factories. Each inflate
 * or bind overload without a component argument fills in DataBindingUtil's default component and
 * forwards to the deprecated overload that takes one. That overload hands this layout's id to
 * ViewDataBinding. The fields are final and set once by the protected constructor.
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

public abstract class GuidancemanualAppPermissionNeedpermissionDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  @NonNull
  public final ImageView ivDialogCancle;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to the ViewDataBinding constructor;
   * the four views are stored exactly as given.
   */
  protected GuidancemanualAppPermissionNeedpermissionDialogBinding(Object _bindingComponent,
      View _root, int _localFieldCount, AppCompatButton btnDialogCustomOk, ImageView ivDialogCancle,
      AppCompatTextView tvContent, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.ivDialogCancle = ivDialogCancle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static GuidancemanualAppPermissionNeedpermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuidancemanualAppPermissionNeedpermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the root is returned unattached and without layout params from
    // any container.
    return ViewDataBinding.<GuidancemanualAppPermissionNeedpermissionDialogBinding>inflateInternal(inflater, R.layout.guidancemanual_app_permission_needpermission_dialog, null, false, component);
  }

  @NonNull
  public static GuidancemanualAppPermissionNeedpermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuidancemanualAppPermissionNeedpermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Unlike the view-binding classes in this package, attaching is left to the library through
    // attachToRoot instead of a separate addView after inflation.
    return ViewDataBinding.<GuidancemanualAppPermissionNeedpermissionDialogBinding>inflateInternal(inflater, R.layout.guidancemanual_app_permission_needpermission_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static GuidancemanualAppPermissionNeedpermissionDialogBinding bind(@NonNull View view) {
    // Binds an already inflated view, again filling in the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuidancemanualAppPermissionNeedpermissionDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the component, view and this layout id to ViewDataBinding's static bind and casts the
    // result to this type.
    return (GuidancemanualAppPermissionNeedpermissionDialogBinding)bind(component, view, R.layout.guidancemanual_app_permission_needpermission_dialog);
  }
}
