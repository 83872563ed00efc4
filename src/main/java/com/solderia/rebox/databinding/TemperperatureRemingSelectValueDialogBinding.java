/*
 * Binds a value-selection dialog layout to typed fields: two TextViews named as buttons, three
 * LinearLayout containers and a state TextView, all beneath a LinearLayout root. The inflate
 * overloads funnel into bind. bind resolves each id in order and either returns a fully populated
 * instance or throws a NullPointerException naming the first id it could not find. Fields are
 * final and set once in the private constructor.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class TemperperatureRemingSelectValueDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot, narrowed to LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so callers get TextView methods without casting. The lookup in bind
   * fails with ClassCastException if the layout gives this id another view class.
   */
  @NonNull
  public final TextView btnDialogCustomCancle;

  @NonNull
  public final TextView btnDialogCustomOk;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llUiContainer;

  @NonNull
  public final LinearLayout reUiContent;

  @NonNull
  public final TextView tvState;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private TemperperatureRemingSelectValueDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDialogCustomCancle, @NonNull TextView btnDialogCustomOk,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llUiContainer,
      @NonNull LinearLayout reUiContent, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.btnDialogCustomCancle = btnDialogCustomCancle;
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.llContent = llContent;
    this.llUiContainer = llUiContainer;
    this.reUiContent = reUiContent;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperperatureRemingSelectValueDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root somewhere
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperperatureRemingSelectValueDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params. Attaching is deferred to the
    // addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.temperperature_reming_select_value_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperperatureRemingSelectValueDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this labeled block early, skipping the return, and id still names
    // that view.
    missingId: {
      id = R.id.btn_dialog_custom_cancle;
      TextView btnDialogCustomCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCustomCancle == null) {
        break missingId;
      }

      // Lookups run in declaration order. If btn_dialog_custom_cancle is found but
      // btn_dialog_custom_ok is not, the exception names btn_dialog_custom_ok, and no later ids
      // are checked.
      id = R.id.btn_dialog_custom_ok;
      TextView btnDialogCustomOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCustomOk == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_ui_container;
      LinearLayout llUiContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUiContainer == null) {
        break missingId;
      }

      id = R.id.re_ui_content;
      // reUiContent is typed as LinearLayout. A non-LinearLayout view with this id throws
      // ClassCastException at the assignment.
      LinearLayout reUiContent = ViewBindings.findChildViewById(rootView, id);
      if (reUiContent == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. Casting the root throws if it is not a
      // LinearLayout.
      return new TemperperatureRemingSelectValueDialogBinding((LinearLayout) rootView,
          btnDialogCustomCancle, btnDialogCustomOk, llContent, llUiContainer, reUiContent, tvState);
    }
    // The resource name, rather than the numeric id, makes the failure traceable to a layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
