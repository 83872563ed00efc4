/*
 * Wraps a view tree inflated from R.layout.floating_view_multiple_devices and gives typed access
 * to a plain View, three TextViews and the LinearLayout root. inflate builds the tree and calls
 * bind, which checks the four children by ID in declaration order and throws naming the first
 * absent one. The multipleLayout field is not searched for: it is the root itself, so it and
 * getRoot() return the same object.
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

public final class FloatingViewMultipleDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View line2;

  /**
   * Same object as rootView; bind assigns it the root cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout multipleLayout;

  @NonNull
  public final TextView tvTemperature11;

  @NonNull
  public final TextView tvTemperature22;

  @NonNull
  public final TextView tvTemperature33;

  private FloatingViewMultipleDevicesBinding(@NonNull LinearLayout rootView, @NonNull View line2,
      @NonNull LinearLayout multipleLayout, @NonNull TextView tvTemperature11,
      @NonNull TextView tvTemperature22, @NonNull TextView tvTemperature33) {
    this.rootView = rootView;
    this.line2 = line2;
    this.multipleLayout = multipleLayout;
    this.tvTemperature11 = tvTemperature11;
    this.tvTemperature22 = tvTemperature22;
    this.tvTemperature33 = tvTemperature33;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingViewMultipleDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingViewMultipleDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so only the layout parameters come from parent.
    // Attachment, which requires a non-null parent, is done below.
    View root = inflater.inflate(R.layout.floating_view_multiple_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingViewMultipleDevicesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Each null result breaks here to the throw, with id left on the failing lookup. For example,
    // a missing tv_temperature22 is reported and tv_temperature33 is skipped.
    missingId: {
      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // There is no lookup for the root. A root that is not a LinearLayout fails here with
      // ClassCastException before any TextView is searched.
      LinearLayout multipleLayout = (LinearLayout) rootView;

      id = R.id.tv_temperature11;
      TextView tvTemperature11 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature11 == null) {
        break missingId;
      }

      id = R.id.tv_temperature22;
      TextView tvTemperature22 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature22 == null) {
        break missingId;
      }

      id = R.id.tv_temperature33;
      TextView tvTemperature33 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature33 == null) {
        break missingId;
      }

      return new FloatingViewMultipleDevicesBinding((LinearLayout) rootView, line2, multipleLayout,
          tvTemperature11, tvTemperature22, tvTemperature33);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
