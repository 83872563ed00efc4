/*
 * Wraps the kicked blanket guide layout. inflate builds the view tree, adds it to the parent when
 * asked, and hands it to bind. bind looks up the two ImageViews by ID and returns them with the
 * root LinearLayout. A missing view stops binding with a NullPointerException that names its
 * resource.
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

public final class ActivityKickedBlanketGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDevicebindBack;

  @NonNull
  public final ImageView ivGuide;

  private ActivityKickedBlanketGuideBinding(@NonNull LinearLayout rootView,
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
  public static ActivityKickedBlanketGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKickedBlanketGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply; attaching is left to addView
    // below, which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_kicked_blanket_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKickedBlanketGuideBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break it names the view that was not found.
    int id;
    missingId: {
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

      // The cast assumes the layout's root is a LinearLayout; a different root type fails here
      // with ClassCastException.
      return new ActivityKickedBlanketGuideBinding((LinearLayout) rootView, ivDevicebindBack,
          ivGuide);
    }
    // Turns the numeric ID into its full resource name so the message below shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
