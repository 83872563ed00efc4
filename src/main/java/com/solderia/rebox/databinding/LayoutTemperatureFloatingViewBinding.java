/*
 * Binds the floating temperature layout: a LinearLayoutCompat root with two views typed as plain
 * View (line1, line2) and three temperature text views. inflate creates the layout and passes its
 * root to bind. bind resolves the five children in the order line1, line2, tvTemperature1,
 * tvTemperature2, tvTemperature3. The first one missing ends the lookup with an error naming its
 * id, so a binding exists only when all five were found.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class LayoutTemperatureFloatingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvTemperature1;

  @NonNull
  public final TextView tvTemperature2;

  @NonNull
  public final TextView tvTemperature3;

  private LayoutTemperatureFloatingViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View line1, @NonNull View line2, @NonNull TextView tvTemperature1,
      @NonNull TextView tvTemperature2, @NonNull TextView tvTemperature3) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.tvTemperature1 = tvTemperature1;
    this.tvTemperature2 = tvTemperature2;
    this.tvTemperature3 = tvTemperature3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemperatureFloatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemperatureFloatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent by hand when asked. With
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.layout_temperature_floating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemperatureFloatingViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the error path, leaving id set to the id that
    // was not found.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tvTemperature1;
      // Unlike the two line views, this result must be a TextView. A view of another class with
      // this id throws ClassCastException rather than the missing-view error.
      TextView tvTemperature1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature1 == null) {
        break missingId;
      }

      id = R.id.tvTemperature2;
      TextView tvTemperature2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature2 == null) {
        break missingId;
      }

      id = R.id.tvTemperature3;
      TextView tvTemperature3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature3 == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast fails after all lookups have
      // succeeded.
      return new LayoutTemperatureFloatingViewBinding((LinearLayoutCompat) rootView, line1, line2,
          tvTemperature1, tvTemperature2, tvTemperature3);
    }
    // For example, if line1, line2 and tvTemperature1 exist but tvTemperature2 does not, the loop
    // never reaches tvTemperature3. The message then names tvTemperature2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
