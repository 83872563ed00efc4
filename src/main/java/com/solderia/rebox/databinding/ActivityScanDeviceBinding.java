/*
 * Wraps the activity_scan_device layout with typed fields for its root, a MagicIndicator and a
 * ViewPager2. inflate creates the view tree without attaching it, optionally adds it to the
 * parent, and hands it to bind. bind checks for both children by id and builds the binding only if
 * both exist; otherwise it throws NullPointerException naming the missing id.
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

public final class ActivityScanDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind uses the root itself for this field instead of looking
   * up a child.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final MagicIndicator miDevicebindGuide;

  @NonNull
  public final ViewPager2 vpDevicebindGuide;

  private ActivityScanDeviceBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_device, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanDeviceBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // The root is itself this view, so it needs no lookup or null check.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      // id is assigned before each lookup so the failure path below can report which view was
      // absent.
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

      // Both the rootView and activityMain arguments receive the same RelativeLayout.
      return new ActivityScanDeviceBinding((RelativeLayout) rootView, activityMain,
          miDevicebindGuide, vpDevicebindGuide);
    }
    // Reached only by a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
