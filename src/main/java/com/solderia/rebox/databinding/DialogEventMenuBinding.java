/*
 * Data binding base for the dialog_event_menu layout. It holds twelve final view fields, set once
 * by the generated subclass through the protected constructor, plus static factories. Every
 * inflate overload and bind ends in the data binding library, which inflates or wraps the view for
 * R.layout.dialog_event_menu and returns the concrete binding. Overloads that take no component
 * use the default from DataBindingUtil.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.rebox.R;

public abstract class DialogEventMenuBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final FrameLayout btnSure;

  @NonNull
  public final EditText etEmpty;

  @NonNull
  public final LinearLayoutCompat layoutCancelConfirm;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order must match the casts in the subclass. Two FrameLayout slots and six
   * TextView slots share types, so a swapped pair still compiles but binds the wrong views.
   */
  protected DialogEventMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnCancel, FrameLayout btnSure, EditText etEmpty,
      LinearLayoutCompat layoutCancelConfirm, LinearLayout layoutDelete, RecyclerView rvMenu,
      TextView tvCancel, TextView tvDelete, TextView tvEdit, TextView tvSure, TextView tvTips,
      TextView tvTitle) {
    // The base class stores the component and root and sizes its observer slots from
    // _localFieldCount before the views are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.etEmpty = etEmpty;
    this.layoutCancelConfirm = layoutCancelConfirm;
    this.layoutDelete = layoutDelete;
    this.rvMenu = rvMenu;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvSure = tvSure;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogEventMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEventMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root, but the returned binding still refers
    // to the inflated layout.
    return ViewDataBinding.<DialogEventMenuBinding>inflateInternal(inflater, R.layout.dialog_event_menu, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEventMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false, so the caller must attach the returned
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEventMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's layout params are not resolved at inflate time.
    return ViewDataBinding.<DialogEventMenuBinding>inflateInternal(inflater, R.layout.dialog_event_menu, null, false, component);
  }

  public static DialogEventMenuBinding bind(@NonNull View view) {
    // For a view already inflated from dialog_event_menu; it uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEventMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for this layout id.
    return (DialogEventMenuBinding)bind(component, view, R.layout.dialog_event_menu);
  }
}
