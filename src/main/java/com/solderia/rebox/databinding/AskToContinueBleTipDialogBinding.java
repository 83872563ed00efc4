/*
 * Holds the views of the ask_to_continue_ble_tip_dialog layout and offers static factories that
 * either inflate that layout or wrap a view already built from it. Each factory ends in the data
 * binding library. The inflate variants call inflateInternal with the layout id, and the bind
 * variants call ViewDataBinding.bind. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the library supplies the
 * instance it picks for that layout id.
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

public abstract class AskToContinueBleTipDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDialogCustomCancle;

  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  @NonNull
  public final View dtView;

  @NonNull
  public final ImageView ivDialogCancle;

  @NonNull
  public final AppCompatTextView tvContent;

  protected AskToContinueBleTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDialogCustomCancle, AppCompatButton btnDialogCustomOk, View dtView,
      ImageView ivDialogCancle, AppCompatTextView tvContent) {
    // ViewDataBinding is set up with the component, root and field count before the view fields
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCustomCancle = btnDialogCustomCancle;
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.dtView = dtView;
    this.ivDialogCancle = ivDialogCancle;
    this.tvContent = tvContent;
  }

  @NonNull
  public static AskToContinueBleTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.ask_to_continue_ble_tip_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AskToContinueBleTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AskToContinueBleTipDialogBinding>inflateInternal(inflater, R.layout.ask_to_continue_ble_tip_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AskToContinueBleTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which passes a null parent and false. The returned root
    // is therefore detached, and no parent layout params are applied to it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.ask_to_continue_ble_tip_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AskToContinueBleTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AskToContinueBleTipDialogBinding>inflateInternal(inflater, R.layout.ask_to_continue_ble_tip_dialog, null, false, component);
  }

  public static AskToContinueBleTipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static AskToContinueBleTipDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library hands back a general ViewDataBinding for this layout id, and the cast narrows it
    // to this type.
    return (AskToContinueBleTipDialogBinding)bind(component, view, R.layout.ask_to_continue_ble_tip_dialog);
  }
}
