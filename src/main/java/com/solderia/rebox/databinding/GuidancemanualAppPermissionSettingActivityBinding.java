/*
 * Wraps a view tree inflated from R.layout.guidancemanual_app_permission_setting_activity and
 * holds typed references to its LinearLayout root, an AppCompatButton, two ImageViews and three
 * TextViews. The inflate overloads create the tree and call bind, which resolves the six children
 * by ID in a fixed order and throws naming the first one missing. The activityMain field is not
 * searched: bind sets it to the root, so it always refers to the same object getRoot() returns.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class GuidancemanualAppPermissionSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same LinearLayout as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final AppCompatButton btnPermissonApply;

  @NonNull
  public final ImageView ivGuidanceManualBack;

  @NonNull
  public final ImageView ivPermissionTipImage;

  @NonNull
  public final TextView tvPermissionTipInfo;

  @NonNull
  public final TextView tvPermissionTipTitle;

  @NonNull
  public final TextView tvSkip;

  private GuidancemanualAppPermissionSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull AppCompatButton btnPermissonApply,
      @NonNull ImageView ivGuidanceManualBack, @NonNull ImageView ivPermissionTipImage,
      @NonNull TextView tvPermissionTipInfo, @NonNull TextView tvPermissionTipTitle,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnPermissonApply = btnPermissonApply;
    this.ivGuidanceManualBack = ivGuidanceManualBack;
    this.ivPermissionTipImage = ivPermissionTipImage;
    this.tvPermissionTipInfo = tvPermissionTipInfo;
    this.tvPermissionTipTitle = tvPermissionTipTitle;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidancemanualAppPermissionSettingActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidancemanualAppPermissionSettingActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater create layout parameters for it without attaching.
    // Attaching is done by the next step and only works with a non-null parent.
    View root = inflater.inflate(R.layout.guidancemanual_app_permission_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidancemanualAppPermissionSettingActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks to the code after this block, where id still holds the failed ID. A
    // layout missing tv_skip, for instance, passes five lookups and then reports tv_skip.
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than a missing-view error.
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.btn_permisson_apply;
      AppCompatButton btnPermissonApply = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissonApply == null) {
        break missingId;
      }

      id = R.id.iv_guidance_manual_back;
      ImageView ivGuidanceManualBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGuidanceManualBack == null) {
        break missingId;
      }

      id = R.id.iv_permission_tip_image;
      ImageView ivPermissionTipImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionTipImage == null) {
        break missingId;
      }

      id = R.id.tv_permission_tip_info;
      TextView tvPermissionTipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTipInfo == null) {
        break missingId;
      }

      id = R.id.tv_permission_tip_title;
      TextView tvPermissionTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTipTitle == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Reached only once all six lookups have returned non-null views.
      return new GuidancemanualAppPermissionSettingActivityBinding((LinearLayout) rootView,
          activityMain, btnPermissonApply, ivGuidanceManualBack, ivPermissionTipImage,
          tvPermissionTipInfo, tvPermissionTipTitle, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
