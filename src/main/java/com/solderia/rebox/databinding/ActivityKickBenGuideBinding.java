/*
 * View binding for the activity_kick_ben_guide layout: a LinearLayout root with two ImageViews
 * that bind finds by id. Both inflate overloads go through bind. The first missing view ends the
 * lookup, and a NullPointerException is thrown with that view's resource name.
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

import com.solderia.rebox.R;

public final class ActivityKickBenGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDevicebindBack;

  @NonNull
  public final ImageView ivGuide;

  private ActivityKickBenGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDevicebindBack, @NonNull ImageView ivGuide) {
    this.rootView = rootView;
    this.ivDevicebindBack = ivDevicebindBack;
    this.ivGuide = ivGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKickBenGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKickBenGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind gets the root itself; addView attaches it afterwards when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_kick_ben_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKickBenGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Views are looked up in order, and id keeps the last one tried, so the error names
      // whichever was missing.
      id = R.id.iv_devicebind_back;
      ImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicebindBack == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityKickBenGuideBinding((LinearLayout) rootView, ivDevicebindBack, ivGuide);
    }
    // getResourceName gives the full package:id/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
