/*
 * Binds the views of the guidance_manual_activity layout to typed fields, so callers need no
 * findViewById calls of their own. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or call bind on a view they already have. bind looks up each
 * required child in a fixed order. It then either builds a holder whose fields never change or
 * throws, naming the first id it could not find. The root LinearLayout is exposed twice, through
 * getRoot and as activityMain.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class GuidanceManualActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view; bind casts the root itself rather than searching for a child
   * with this name.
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
  public final AppCompatImageView ivGuidanceManualBack;

  @NonNull
  public final NestedScrollView slAll;

  private GuidanceManualActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull AppCompatButton btnGuidanceToAppSetting,
      @NonNull AppCompatButton btnGuidanceToProductOverview,
      @NonNull AppCompatButton btnGuidanceToReadyUse,
      @NonNull AppCompatImageView ivGuidanceManualBack, @NonNull NestedScrollView slAll) {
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
  public static GuidanceManualActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container; use the
    // three-argument form when the view will sit in a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidanceManualActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; a given parent only supplies layout params, and attaching is done by hand below, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.guidance_manual_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidanceManualActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and falling to the error
    // path with id still holding the failed id; lookups run in written order, so only the first
    // missing view is reported.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.btn_guidance_to_app_setting;
      // findChildViewById searches only below the root, so a root that happens to carry one of
      // these ids does not satisfy the lookup.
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
      AppCompatImageView ivGuidanceManualBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGuidanceManualBack == null) {
        break missingId;
      }

      id = R.id.sl_all;
      NestedScrollView slAll = ViewBindings.findChildViewById(rootView, id);
      if (slAll == null) {
        break missingId;
      }

      return new GuidanceManualActivityBinding((LinearLayout) rootView, activityMain,
          btnGuidanceToAppSetting, btnGuidanceToProductOverview, btnGuidanceToReadyUse,
          ivGuidanceManualBack, slAll);
    }
    // getResourceName turns the numeric id into its package:type/entry form; for example, a
    // missing sl_all gives a message ending in id/sl_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
