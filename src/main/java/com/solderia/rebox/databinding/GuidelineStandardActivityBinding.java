/*
 * Binds three AppCompatImageView children of the guideline_standard_activity layout, which has a
 * LinearLayout root, to typed fields. Callers either inflate through the overloads, which end in
 * bind, or bind an existing view. bind searches for the three ids in fixed order. It returns a
 * fully populated holder or throws a NullPointerException naming the first absent id.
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

import com.solderia.rebox.R;

public final class GuidelineStandardActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgvTipInfo;

  @NonNull
  public final AppCompatImageView ivDevicebindBack;

  @NonNull
  public final AppCompatImageView ivTodel;

  private GuidelineStandardActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgvTipInfo, @NonNull AppCompatImageView ivDevicebindBack,
      @NonNull AppCompatImageView ivTodel) {
    this.rootView = rootView;
    this.imgvTipInfo = imgvTipInfo;
    this.ivDevicebindBack = ivDevicebindBack;
    this.ivTodel = ivTodel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelineStandardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidelineStandardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout root is returned; attaching, when asked for, is a
    // separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.guideline_standard_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelineStandardActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup exits this block with id still naming the view that failed, reaching the
    // throw below; later views are then not searched at all.
    missingId: {
      id = R.id.imgv_tip_info;
      // Only descendants of the root are searched, not the root itself.
      AppCompatImageView imgvTipInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgvTipInfo == null) {
        break missingId;
      }

      id = R.id.iv_devicebind_back;
      AppCompatImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicebindBack == null) {
        break missingId;
      }

      id = R.id.iv_todel;
      AppCompatImageView ivTodel = ViewBindings.findChildViewById(rootView, id);
      if (ivTodel == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only once all three images are found.
      return new GuidelineStandardActivityBinding((LinearLayout) rootView, imgvTipInfo,
          ivDevicebindBack, ivTodel);
    }
    // The message uses the id's resource name; for instance, a missing iv_todel yields a message
    // ending in id/iv_todel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
