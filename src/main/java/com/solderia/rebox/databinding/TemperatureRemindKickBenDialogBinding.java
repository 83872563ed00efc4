/*
 * Gives typed access to the views of layout temperature_remind_kick_ben_dialog: a LinearLayout
 * root that holds a button, a content LinearLayout and a text view. Both inflate overloads lead
 * into bind. bind finds the three children by id and only then calls the private constructor, so
 * every instance holds non-null views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class TemperatureRemindKickBenDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvTipcontent;

  /**
   * Private, so it is reachable only from bind, after each view has passed its null check; a new
   * field needs a matching lookup added to bind as well.
   */
  private TemperatureRemindKickBenDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnDialogCustomOk, @NonNull LinearLayout llContent,
      @NonNull AppCompatTextView tvTipcontent) {
    this.rootView = rootView;
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.llContent = llContent;
    this.tvTipcontent = tvTipcontent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureRemindKickBenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperatureRemindKickBenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.temperature_remind_kick_ben_dialog, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true. The view is attached before bind
      // runs, so a missing child throws after the add.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureRemindKickBenDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_dialog_custom_ok;
      AppCompatButton btnDialogCustomOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCustomOk == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_tipcontent;
      AppCompatTextView tvTipcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipcontent == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-id error if the root is not a
      // LinearLayout.
      return new TemperatureRemindKickBenDialogBinding((LinearLayout) rootView, btnDialogCustomOk,
          llContent, tvTipcontent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
