/*
 * Binds the views of the guidancemanual_app_get_permission_fail_activity layout (a LinearLayout
 * root, one button, one back image and two text views) to typed fields. Both inflate overloads
 * inflate the layout and pass its root to bind, which checks for every required child before it
 * builds the holder. A lookup failure throws a NullPointerException naming the missing id, so a
 * returned binding always has all its fields set.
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

public final class GuidancemanualAppGetPermissionFailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root LinearLayout itself, the same object getRoot returns, not a separate child
   * view.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final AppCompatButton btnPermissionApply;

  @NonNull
  public final ImageView ivGuidanceManualBack;

  @NonNull
  public final TextView tvPermissionTipInfo;

  @NonNull
  public final TextView tvPermissionTipTitle;

  private GuidancemanualAppGetPermissionFailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull AppCompatButton btnPermissionApply,
      @NonNull ImageView ivGuidanceManualBack, @NonNull TextView tvPermissionTipInfo,
      @NonNull TextView tvPermissionTipTitle) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnPermissionApply = btnPermissionApply;
    this.ivGuidanceManualBack = ivGuidanceManualBack;
    this.tvPermissionTipInfo = tvPermissionTipInfo;
    this.tvPermissionTipTitle = tvPermissionTipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidancemanualAppGetPermissionFailActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root comes back standalone, without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidancemanualAppGetPermissionFailActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build matching layout params
    // while still returning the layout root; addView below then attaches it only on request, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.guidancemanual_app_get_permission_fail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidancemanualAppGetPermissionFailActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from this labeled block lands on the throw after it; id always holds the id of the
    // lookup that just failed, because each assignment precedes its search.
    missingId: {
      // Cast before the searches: a root of another type throws ClassCastException here, before
      // any id is checked.
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.btn_permission_apply;
      AppCompatButton btnPermissionApply = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissionApply == null) {
        break missingId;
      }

      id = R.id.iv_guidance_manual_back;
      // Typed as a plain ImageView, so any ImageView subclass in the layout satisfies the generic
      // findChildViewById result.
      ImageView ivGuidanceManualBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGuidanceManualBack == null) {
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

      return new GuidancemanualAppGetPermissionFailActivityBinding((LinearLayout) rootView,
          activityMain, btnPermissionApply, ivGuidanceManualBack, tvPermissionTipInfo,
          tvPermissionTipTitle);
    }
    // Resolves the failed id to its resource name for the message; for instance, an absent
    // tv_permission_tip_title yields a message ending in id/tv_permission_tip_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
