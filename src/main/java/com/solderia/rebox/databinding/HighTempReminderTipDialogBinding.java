/*
 * Declares typed fields for the high_temp_reminder_tip_dialog layout's button, content
 * LinearLayout and tip text view, on top of ViewDataBinding. The class is abstract and is obtained
 * only through its static factories. The factories without a component argument supply
 * DataBindingUtil's default one and delegate to deprecated overloads. Those overloads pass this
 * layout id to the library's inflateInternal or bind.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class HighTempReminderTipDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvTipcontent;

  /**
   * The first three parameters are handed to ViewDataBinding unchanged; the three views become
   * final fields set once here.
   */
  protected HighTempReminderTipDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnDialogCustomOk, LinearLayout llContent,
      AppCompatTextView tvTipcontent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.llContent = llContent;
    this.tvTipcontent = tvTipcontent;
  }

  @NonNull
  public static HighTempReminderTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default binding component and forwards.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HighTempReminderTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the returned root has no container layout params.
    return ViewDataBinding.<HighTempReminderTipDialogBinding>inflateInternal(inflater, R.layout.high_temp_reminder_tip_dialog, null, false, component);
  }

  @NonNull
  public static HighTempReminderTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag through unchanged, adding only the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HighTempReminderTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library handles both inflation and any attaching to root for this layout id.
    return ViewDataBinding.<HighTempReminderTipDialogBinding>inflateInternal(inflater, R.layout.high_temp_reminder_tip_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static HighTempReminderTipDialogBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HighTempReminderTipDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind receives the component, view and this layout id, and the
    // result is cast to this binding type.
    return (HighTempReminderTipDialogBinding)bind(component, view, R.layout.high_temp_reminder_tip_dialog);
  }
}
