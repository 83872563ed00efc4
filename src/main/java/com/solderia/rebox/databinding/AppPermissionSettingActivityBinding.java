/*
 * Binds the app_permission_setting_activity layout to typed fields: the root LinearLayout, an
 * apply button, two image views and three text views. inflate creates the tree detached,
 * optionally attaches it, and calls bind. bind treats the root itself as activityMain, then looks
 * up the six children by id in order. The binding is built only if all are present; otherwise a
 * NullPointerException names the first missing id.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class AppPermissionSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root itself instead of looking up a child.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final AppCompatButton btnPermissonApply;

  @NonNull
  public final AppCompatImageView ivGuidanceManualBack;

  @NonNull
  public final AppCompatImageView ivPermissionTipImage;

  @NonNull
  public final TextView tvPermissionTipInfo;

  @NonNull
  public final TextView tvPermissionTipTitle;

  @NonNull
  public final TextView tvSkip;

  private AppPermissionSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull AppCompatButton btnPermissonApply,
      @NonNull AppCompatImageView ivGuidanceManualBack,
      @NonNull AppCompatImageView ivPermissionTipImage, @NonNull TextView tvPermissionTipInfo,
      @NonNull TextView tvPermissionTipTitle, @NonNull TextView tvSkip) {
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
  public static AppPermissionSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppPermissionSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with false so it returns this layout's root, which is what bind expects.
    View root = inflater.inflate(R.layout.app_permission_setting_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppPermissionSettingActivityBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // The cast throws ClassCastException before any lookup if the root is not a LinearLayout.
      LinearLayout activityMain = (LinearLayout) rootView;

      // id is set before each lookup so that a break leaves it at the view that was not found.
      id = R.id.btn_permisson_apply;
      AppCompatButton btnPermissonApply = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissonApply == null) {
        break missingId;
      }

      id = R.id.iv_guidance_manual_back;
      AppCompatImageView ivGuidanceManualBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGuidanceManualBack == null) {
        break missingId;
      }

      id = R.id.iv_permission_tip_image;
      AppCompatImageView ivPermissionTipImage = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all six lookups succeeded; rootView and activityMain both receive the
      // same LinearLayout.
      return new AppPermissionSettingActivityBinding((LinearLayout) rootView, activityMain,
          btnPermissonApply, ivGuidanceManualBack, ivPermissionTipImage, tvPermissionTipInfo,
          tvPermissionTipTitle, tvSkip);
    }
    // Reached only through a break; getResourceName gives the readable name of the missing id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
