/*
 * Locates the back icon and the ViewPager2 of ready_use_activity and stores them, with the root
 * LinearLayout, as final fields. The inflate overloads inflate without attaching, add the root to
 * parent only on request, and then defer to bind. bind looks up each required child in a fixed
 * order and throws NullPointerException with the resource name of the first one missing, so a
 * binding is only built when every view is present.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solderia.rebox.R;

public final class ReadyUseActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDevicebindBack;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final ViewPager2 vpReadyUsePager;

  private ReadyUseActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDevicebindBack, @NonNull LinearLayout llHome,
      @NonNull ViewPager2 vpReadyUsePager) {
    this.rootView = rootView;
    this.ivDevicebindBack = ivDevicebindBack;
    this.llHome = llHome;
    this.vpReadyUsePager = vpReadyUsePager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadyUseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadyUseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout's own top view instead of parent, which the
    // LinearLayout cast in bind depends on.
    View root = inflater.inflate(R.layout.ready_use_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadyUseActivityBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id still in "id".
    int id;
    missingId: {
      id = R.id.iv_devicebind_back;
      AppCompatImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicebindBack == null) {
        break missingId;
      }

      // The root doubles as llHome, so no lookup is needed and it cannot be missing.
      LinearLayout llHome = (LinearLayout) rootView;

      id = R.id.vp_ready_use_pager;
      ViewPager2 vpReadyUsePager = ViewBindings.findChildViewById(rootView, id);
      if (vpReadyUsePager == null) {
        break missingId;
      }

      return new ReadyUseActivityBinding((LinearLayout) rootView, ivDevicebindBack, llHome,
          vpReadyUsePager);
    }
    // If the pager lookup fails, id is R.id.vp_ready_use_pager and its full resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
