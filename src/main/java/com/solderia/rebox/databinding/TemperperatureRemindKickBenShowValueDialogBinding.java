/*
 * Binds a dialog layout to typed fields for six child views (a close icon, a content container, a
 * RelativeLayout and three TextViews) under a LinearLayout root. Either inflate overload feeds the
 * inflated root to bind, which can also be called on its own. bind resolves the six ids in a fixed
 * order and throws at the first one it cannot find. The private constructor therefore only ever
 * receives non-null views.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class TemperperatureRemindKickBenShowValueDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlToSetvalue;

  @NonNull
  public final TextView tvKickReset;

  @NonNull
  public final TextView tvKickValue;

  @NonNull
  public final TextView tvState;

  /**
   * Private; every argument has already passed a null check in bind.
   */
  private TemperperatureRemindKickBenShowValueDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout rlToSetvalue, @NonNull TextView tvKickReset,
      @NonNull TextView tvKickValue, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.rlToSetvalue = rlToSetvalue;
    this.tvKickReset = tvKickReset;
    this.tvKickValue = tvKickValue;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperperatureRemindKickBenShowValueDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for standalone inflation: no parent, so no parent-derived layout params, and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperperatureRemindKickBenShowValueDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the view is not added during inflation. parent still supplies layout
    // params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.temperperature_remind_kick_ben_show_value_dialog, parent, false);
    // When this is true, parent must be non-null. The view joins the parent before bind validates
    // its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperperatureRemindKickBenShowValueDialogBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup. A break therefore leaves it pointing at the
    // view that failed.
    missingId: {
      id = R.id.iv_close;
      // Returns null when no view beneath rootView carries the id, which sends control to the
      // error path.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_to_setvalue;
      // The result is cast to RelativeLayout. A view with this id but a different class throws
      // ClassCastException rather than breaking out.
      RelativeLayout rlToSetvalue = ViewBindings.findChildViewById(rootView, id);
      if (rlToSetvalue == null) {
        break missingId;
      }

      id = R.id.tv_kick_reset;
      TextView tvKickReset = ViewBindings.findChildViewById(rootView, id);
      if (tvKickReset == null) {
        break missingId;
      }

      id = R.id.tv_kick_value;
      TextView tvKickValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKickValue == null) {
        break missingId;
      }

      // Last lookup. If only tv_state is missing, id ends as R.id.tv_state, and that name appears
      // in the exception.
      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast throws if the bound view is not
      // a LinearLayout.
      return new TemperperatureRemindKickBenShowValueDialogBinding((LinearLayout) rootView, ivClose,
          llContent, rlToSetvalue, tvKickReset, tvKickValue, tvState);
    }
    // Builds a readable message from the failed id's resource name instead of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
