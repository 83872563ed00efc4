/*
 * Binds the view_temperature_info layout: a ConstraintLayout root with two LinearLayout containers
 * and three text views. bind looks up the five child ids in a fixed order and throws with the
 * resource name of the first one missing. inflate creates the tree and then calls bind.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class ViewTemperatureInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llMaxTemp;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMaxTemperature;

  /**
   * Typed as AppCompatTextView while the other texts are plain TextView, so the view with this id
   * must be an AppCompatTextView for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView tvMaxTemperatureTitle;

  private ViewTemperatureInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDuration, @NonNull LinearLayout llMaxTemp,
      @NonNull TextView tvDuration, @NonNull TextView tvMaxTemperature,
      @NonNull AppCompatTextView tvMaxTemperatureTitle) {
    this.rootView = rootView;
    this.llDuration = llDuration;
    this.llMaxTemp = llMaxTemp;
    this.tvDuration = tvDuration;
    this.tvMaxTemperature = tvMaxTemperature;
    this.tvMaxTemperatureTitle = tvMaxTemperatureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root is inflated without layout
   * params from a parent and left detached.
   */
  @NonNull
  public static ViewTemperatureInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTemperatureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_temperature_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTemperatureInfoBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the error.
    int id;
    // A break out of this block skips the return and lands on the throw, with id still holding the
    // failed lookup.
    missingId: {
      id = R.id.ll_duration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.ll_max_temp;
      LinearLayout llMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (llMaxTemp == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_max_temperature;
      TextView tvMaxTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTemperature == null) {
        break missingId;
      }

      id = R.id.tv_max_temperature_title;
      AppCompatTextView tvMaxTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTemperatureTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException only once every child id was found.
      return new ViewTemperatureInfoBinding((ConstraintLayout) rootView, llDuration, llMaxTemp,
          tvDuration, tvMaxTemperature, tvMaxTemperatureTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
