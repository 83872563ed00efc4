/*
 * Finds the back image and the ViewPager2 of product_overview_activity and keeps them, with the
 * root LinearLayout, in final fields. inflate always inflates without attaching, adds the root to
 * parent itself when asked, and then calls bind, which is the one place where views are located.
 * bind checks each required child in turn and throws NullPointerException naming the first id it
 * cannot find, so a partial binding is never returned.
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

public final class ProductOverviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDevicebindBack;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final ViewPager2 productPreviewPager;

  private ProductOverviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDevicebindBack, @NonNull LinearLayout llHome,
      @NonNull ViewPager2 productPreviewPager) {
    this.rootView = rootView;
    this.ivDevicebindBack = ivDevicebindBack;
    this.llHome = llHome;
    this.productPreviewPager = productPreviewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductOverviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductOverviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so that inflate returns the layout's own top view
    // rather than parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.product_overview_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductOverviewActivityBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id still in "id".
    int id;
    missingId: {
      id = R.id.iv_devicebind_back;
      ImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicebindBack == null) {
        break missingId;
      }

      // llHome is the root itself, not a child, so it needs no lookup and cannot be missing; the
      // cast assumes the layout's top view is a LinearLayout.
      LinearLayout llHome = (LinearLayout) rootView;

      id = R.id.product_preview_pager;
      ViewPager2 productPreviewPager = ViewBindings.findChildViewById(rootView, id);
      if (productPreviewPager == null) {
        break missingId;
      }

      return new ProductOverviewActivityBinding((LinearLayout) rootView, ivDevicebindBack, llHome,
          productPreviewPager);
    }
    // id still names the lookup that failed: if the pager is missing, id is
    // R.id.product_preview_pager and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
