/*
 * Wraps a view tree inflated from R.layout.guidancemanual_guidance_manual_activity and holds its
 * LinearLayout root, three AppCompatButtons, an ImageView and a ScrollView as typed fields. Both
 * inflate overloads produce the tree and pass it to bind, which looks up the five children by ID
 * in a fixed order and throws naming the first missing one. The activityMain field is never looked
 * up; bind assigns it the root, so it and getRoot() are the same object.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class GuidancemanualGuidanceManualActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root LinearLayout itself, set in bind without a lookup.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final AppCompatButton btnGuidanceToAppSetting;

  @NonNull
  public final AppCompatButton btnGuidanceToProductOverview;

  @NonNull
  public final AppCompatButton btnGuidanceToReadyUse;

  @NonNull
  public final ImageView ivGuidanceManualBack;

  @NonNull
  public final ScrollView slAll;

  private GuidancemanualGuidanceManualActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull AppCompatButton btnGuidanceToAppSetting,
      @NonNull AppCompatButton btnGuidanceToProductOverview,
      @NonNull AppCompatButton btnGuidanceToReadyUse, @NonNull ImageView ivGuidanceManualBack,
      @NonNull ScrollView slAll) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnGuidanceToAppSetting = btnGuidanceToAppSetting;
    this.btnGuidanceToProductOverview = btnGuidanceToProductOverview;
    this.btnGuidanceToReadyUse = btnGuidanceToReadyUse;
    this.ivGuidanceManualBack = ivGuidanceManualBack;
    this.slAll = slAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidancemanualGuidanceManualActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent yields an unattached root without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidancemanualGuidanceManualActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching lets layout parameters be built for parent. The
    // manual addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.guidancemanual_guidance_manual_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidancemanualGuidanceManualActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Every null result leaves this block early, with id on the failed lookup. If
    // btn_guidance_to_ready_use is missing, the two buttons before it pass and the error names it.
    missingId: {
      // This cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before any child is checked.
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.btn_guidance_to_app_setting;
      AppCompatButton btnGuidanceToAppSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnGuidanceToAppSetting == null) {
        break missingId;
      }

      id = R.id.btn_guidance_to_product_overview;
      AppCompatButton btnGuidanceToProductOverview = ViewBindings.findChildViewById(rootView, id);
      if (btnGuidanceToProductOverview == null) {
        break missingId;
      }

      id = R.id.btn_guidance_to_ready_use;
      AppCompatButton btnGuidanceToReadyUse = ViewBindings.findChildViewById(rootView, id);
      if (btnGuidanceToReadyUse == null) {
        break missingId;
      }

      id = R.id.iv_guidance_manual_back;
      ImageView ivGuidanceManualBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGuidanceManualBack == null) {
        break missingId;
      }

      id = R.id.sl_all;
      ScrollView slAll = ViewBindings.findChildViewById(rootView, id);
      if (slAll == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded.
      return new GuidancemanualGuidanceManualActivityBinding((LinearLayout) rootView, activityMain,
          btnGuidanceToAppSetting, btnGuidanceToProductOverview, btnGuidanceToReadyUse,
          ivGuidanceManualBack, slAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
