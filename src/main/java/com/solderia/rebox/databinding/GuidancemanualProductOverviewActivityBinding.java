/*
 * Inflates the guidancemanual_product_overview_activity layout and holds its back image, its root
 * LinearLayout and its ViewPager2 in final fields. Both inflate overloads end in bind, which can
 * also wrap a view the caller already has. bind looks up each required child by id and then either
 * builds the object through the private constructor or throws. getRoot and llHome return the same
 * LinearLayout, because llHome is the root itself.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solderia.rebox.R;

public final class GuidancemanualProductOverviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDevicebindBack;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final ViewPager2 vpHomePager;

  private GuidancemanualProductOverviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDevicebindBack, @NonNull LinearLayout llHome,
      @NonNull ViewPager2 vpHomePager) {
    this.rootView = rootView;
    this.ivDevicebindBack = ivDevicebindBack;
    this.llHome = llHome;
    this.vpHomePager = vpHomePager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidancemanualProductOverviewActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root comes back detached and its layout_ attributes
    // are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidancemanualProductOverviewActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root rather than the
    // parent. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.guidancemanual_product_overview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidancemanualProductOverviewActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_devicebind_back;
      ImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicebindBack == null) {
        break missingId;
      }

      // No lookup here: the root must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      LinearLayout llHome = (LinearLayout) rootView;

      id = R.id.vp_home_pager;
      ViewPager2 vpHomePager = ViewBindings.findChildViewById(rootView, id);
      if (vpHomePager == null) {
        break missingId;
      }

      return new GuidancemanualProductOverviewActivityBinding((LinearLayout) rootView,
          ivDevicebindBack, llHome, vpHomePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
