/*
 * Holds typed references to the tab activity layout: a RelativeLayout root containing a
 * MagicIndicator and a ViewPager2. The inflate overloads inflate the layout and pass its root to
 * bind. bind fills the fields and throws if either child ID is absent.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solderia.rebox.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DevicebindAddTabActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final MagicIndicator miDevicebindGuide;

  @NonNull
  public final ViewPager2 vpDevicebindGuide;

  private DevicebindAddTabActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull MagicIndicator miDevicebindGuide,
      @NonNull ViewPager2 vpDevicebindGuide) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.miDevicebindGuide = miDevicebindGuide;
    this.vpDevicebindGuide = vpDevicebindGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicebindAddTabActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicebindAddTabActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false keeps the returned view as the layout root
    // that bind expects. A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.devicebind_add_tab_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicebindAddTabActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // activityMain is the root itself, not a looked-up child, so it needs no ID check; it and
      // rootView refer to the same view. The cast throws ClassCastException for any other root
      // type.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      // If both children are missing, the exception names mi_devicebind_guide, because it is
      // looked up first.
      id = R.id.mi_devicebind_guide;
      MagicIndicator miDevicebindGuide = ViewBindings.findChildViewById(rootView, id);
      if (miDevicebindGuide == null) {
        break missingId;
      }

      id = R.id.vp_devicebind_guide;
      ViewPager2 vpDevicebindGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpDevicebindGuide == null) {
        break missingId;
      }

      return new DevicebindAddTabActivityBinding((RelativeLayout) rootView, activityMain,
          miDevicebindGuide, vpDevicebindGuide);
    }
    // id still holds the ID whose lookup returned null, and getResourceName makes it readable for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
