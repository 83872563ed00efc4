/*
 * Binds the temperaturemeasure_main_activity layout, a LinearLayout root with an image view, a
 * RecyclerView and a ViewPager2, to final typed fields. inflate hands the inflated root to bind.
 * bind looks up the three children by id in order and either returns an instance or throws, naming
 * the first id it could not find.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solderia.rebox.R;

public final class TemperaturemeasureMainActivityBinding implements ViewBinding {
  /**
   * Same object as llHome; bind casts the root for both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddEvent;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final RecyclerView rvHomeNavigation;

  @NonNull
  public final ViewPager2 vpHomePager;

  /**
   * Called only from bind once all three lookups have succeeded, so none of the arguments is null.
   */
  private TemperaturemeasureMainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddEvent, @NonNull LinearLayout llHome,
      @NonNull RecyclerView rvHomeNavigation, @NonNull ViewPager2 vpHomePager) {
    this.rootView = rootView;
    this.ivAddEvent = ivAddEvent;
    this.llHome = llHome;
    this.rvHomeNavigation = rvHomeNavigation;
    this.vpHomePager = vpHomePager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperaturemeasureMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperaturemeasureMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root and not parent. Attaching
    // happens below only when asked for, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.temperaturemeasure_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperaturemeasureMainActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_add_event;
      ImageView ivAddEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivAddEvent == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by id, so it has no null check; a root of
      // another type throws ClassCastException and is not reported through id.
      LinearLayout llHome = (LinearLayout) rootView;

      id = R.id.rv_home_navigation;
      RecyclerView rvHomeNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeNavigation == null) {
        break missingId;
      }

      id = R.id.vp_home_pager;
      ViewPager2 vpHomePager = ViewBindings.findChildViewById(rootView, id);
      if (vpHomePager == null) {
        break missingId;
      }

      return new TemperaturemeasureMainActivityBinding((LinearLayout) rootView, ivAddEvent, llHome,
          rvHomeNavigation, vpHomePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
