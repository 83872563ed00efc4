/*
 * Binds the temperaturemeasure_main_prepare_activity layout, whose only bound view is its
 * LinearLayout root, exposed both through getRoot and as activityMain. bind performs no child
 * lookups: it checks for null and then casts.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solderia.rebox.R;

public final class TemperaturemeasureMainPrepareActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, set by bind from one cast.
   */
  @NonNull
  public final LinearLayout activityMain;

  private TemperaturemeasureMainPrepareActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain) {
    this.rootView = rootView;
    this.activityMain = activityMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperaturemeasureMainPrepareActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperaturemeasureMainPrepareActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.temperaturemeasure_main_prepare_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperaturemeasureMainPrepareActivityBinding bind(@NonNull View rootView) {
    // No lookup here touches rootView, and casting null does not throw. Without this check a null
    // root would yield a binding with null fields, so it is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout activityMain = (LinearLayout) rootView;

    return new TemperaturemeasureMainPrepareActivityBinding((LinearLayout) rootView, activityMain);
  }
}
