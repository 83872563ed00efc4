/*
 * Holds direct references to the views of the dialog_low_temperature_value_select layout: the btNo
 * and btYes text views, the layoutPicker frame, three linear layouts and tvState. Inflation passes
 * the layout's root to bind. bind looks up each required child by id in a fixed order and either
 * builds the holder or throws, naming the first id it could not find. All fields are final, so a
 * holder never changes after it is built.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class DialogLowTemperatureValueSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btNo;

  @NonNull
  public final TextView btYes;

  @NonNull
  public final FrameLayout layoutPicker;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llUiContainer;

  @NonNull
  public final LinearLayout reUiContent;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private DialogLowTemperatureValueSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btNo, @NonNull TextView btYes, @NonNull FrameLayout layoutPicker,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llUiContainer,
      @NonNull LinearLayout reUiContent, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.btNo = btNo;
    this.btYes = btYes;
    this.layoutPicker = layoutPicker;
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
  public static DialogLowTemperatureValueSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLowTemperatureValueSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; attaching is done separately below, so bind
    // receives the inflated root itself. Passing attachToParent as true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_low_temperature_value_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLowTemperatureValueSelectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to report it.
    int id;
    // Each lookup first stores its id in id, so a break leaves id holding the view that was
    // missing. For example, if btYes is absent, the block exits with id equal to R.id.btYes, and
    // the btNo view already found is dropped.
    missingId: {
      id = R.id.btNo;
      TextView btNo = ViewBindings.findChildViewById(rootView, id);
      if (btNo == null) {
        break missingId;
      }

      id = R.id.btYes;
      TextView btYes = ViewBindings.findChildViewById(rootView, id);
      if (btYes == null) {
        break missingId;
      }

      id = R.id.layoutPicker;
      FrameLayout layoutPicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutPicker == null) {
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
      LinearLayout reUiContent = ViewBindings.findChildViewById(rootView, id);
      if (reUiContent == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogLowTemperatureValueSelectBinding((LinearLayout) rootView, btNo, btYes,
          layoutPicker, llContent, llUiContainer, reUiContent, tvState);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
