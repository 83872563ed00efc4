/*
 * Wraps layout temperature_remind_kick_text_dialog in typed fields: a LinearLayout root with a
 * content LinearLayout and a text view, and no button. inflate always ends in bind, which checks
 * ll_content first and tv_tipcontent second, so if both are absent the error names ll_content.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class TemperatureRemindKickTextDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvTipcontent;

  private TemperatureRemindKickTextDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull AppCompatTextView tvTipcontent) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvTipcontent = tvTipcontent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureRemindKickTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperatureRemindKickTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind needs. Attaching, when
    // asked for, happens on the next line and needs parent to be non-null.
    View root = inflater.inflate(R.layout.temperature_remind_kick_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureRemindKickTextDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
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

      // The cast to LinearLayout fails with ClassCastException, not NullPointerException, when
      // bind gets a root of another type.
      return new TemperatureRemindKickTextDialogBinding((LinearLayout) rootView, llContent,
          tvTipcontent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
