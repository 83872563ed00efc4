/*
 * Inflates the guidancemanual_ready_use_activity layout and binds its back image, root
 * LinearLayout and ViewPager2 to final fields. bind finds the image, treats the root itself as
 * llHome, then finds the pager. If either lookup fails it throws with the missing id's name;
 * otherwise it returns an instance whose getRoot and llHome are the same object.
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

public final class GuidancemanualReadyUseActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDevicebindBack;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final ViewPager2 vpHomePager;

  private GuidancemanualReadyUseActivityBinding(@NonNull LinearLayout rootView,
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
  public static GuidancemanualReadyUseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and its layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidancemanualReadyUseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guidancemanual_ready_use_activity, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where parent must be non-null. The root is added
      // after inflation so that the inflater still returns the root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidancemanualReadyUseActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_devicebind_back;
      ImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicebindBack == null) {
        break missingId;
      }

      // llHome needs no search because it is the root. It is cast before the pager lookup, so a
      // root that is not a LinearLayout throws ClassCastException even if the pager is missing.
      LinearLayout llHome = (LinearLayout) rootView;

      id = R.id.vp_home_pager;
      ViewPager2 vpHomePager = ViewBindings.findChildViewById(rootView, id);
      if (vpHomePager == null) {
        break missingId;
      }

      return new GuidancemanualReadyUseActivityBinding((LinearLayout) rootView, ivDevicebindBack,
          llHome, vpHomePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
