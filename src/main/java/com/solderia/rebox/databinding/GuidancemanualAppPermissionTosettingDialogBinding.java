/*
 * Declares typed fields for the button, close image and two text views of the
 * guidancemanual_app_permission_tosetting_dialog layout, on top of ViewDataBinding. Being
 * abstract, the class is reached only through its static inflate and bind methods. The public
 * overloads without a component default it from DataBindingUtil and delegate to deprecated
 * overloads. Those overloads pass the layout id to the library's inflateInternal or bind. It keeps
 * the same field names and types as the needpermission dialog binding but is tied to a different
 * layout.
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

public abstract class GuidancemanualAppPermissionTosettingDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  @NonNull
  public final ImageView ivDialogCancle;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The first three arguments belong to ViewDataBinding; the remaining views are assigned once and
   * never reassigned, since the fields are final.
   */
  protected GuidancemanualAppPermissionTosettingDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnDialogCustomOk, ImageView ivDialogCancle,
      AppCompatTextView tvContent, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.ivDialogCancle = ivDialogCancle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static GuidancemanualAppPermissionTosettingDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Defaults the binding component from DataBindingUtil and forwards to the two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuidancemanualAppPermissionTosettingDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root carries no layout
    // params from a container.
    return ViewDataBinding.<GuidancemanualAppPermissionTosettingDialogBinding>inflateInternal(inflater, R.layout.guidancemanual_app_permission_tosetting_dialog, null, false, component);
  }

  @NonNull
  public static GuidancemanualAppPermissionTosettingDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuidancemanualAppPermissionTosettingDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The library performs both inflation and any attaching here, using this layout id.
    return ViewDataBinding.<GuidancemanualAppPermissionTosettingDialogBinding>inflateInternal(inflater, R.layout.guidancemanual_app_permission_tosetting_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static GuidancemanualAppPermissionTosettingDialogBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuidancemanualAppPermissionTosettingDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind receives this layout id along with the view; the result is
    // cast to this binding type.
    return (GuidancemanualAppPermissionTosettingDialogBinding)bind(component, view, R.layout.guidancemanual_app_permission_tosetting_dialog);
  }
}
