/*
 * Binds the second home-page guide dialog layout: a RelativeLayout root with an arrow image, a
 * notice LinearLayout, and six TextViews for next, temperature, unit and three tips lines. Both
 * inflate overloads create the tree and pass it to bind. bind checks the eight children one after
 * another and stops at the first missing ID, so every public field is non-null in any binding it
 * returns.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class DialogV3HomePageGuide2Binding implements ViewBinding {
  /**
   * Returned by getRoot() with its RelativeLayout type; not otherwise exposed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout layoutNotice;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvUnit;

  private DialogV3HomePageGuide2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrow, @NonNull LinearLayout layoutNotice, @NonNull TextView tvNext,
      @NonNull TextView tvTemperature, @NonNull TextView tvTips, @NonNull TextView tvTips1,
      @NonNull TextView tvTips2, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.layoutNotice = layoutNotice;
    this.tvNext = tvNext;
    this.tvTemperature = tvTemperature;
    this.tvTips = tvTips;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogV3HomePageGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created detached, and its XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogV3HomePageGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a true attachToParent leads to addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_v3_home_page_guide_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogV3HomePageGuide2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Order is iv_arrow, layout_notice, tv_next, tv_temperature, tv_tips, tv_tips_1, tv_tips_2,
      // tv_unit; for instance, if only tv_tips_2 and tv_unit are missing, tv_tips_2 is the one
      // reported.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      // The generic lookup result is cast on assignment, so a view under layout_notice that is not
      // a LinearLayout throws ClassCastException here instead of being reported as missing.
      LinearLayout layoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips_1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; other root types throw ClassCastException even
      // after all eight lookups succeed.
      return new DialogV3HomePageGuide2Binding((RelativeLayout) rootView, ivArrow, layoutNotice,
          tvNext, tvTemperature, tvTips, tvTips1, tvTips2, tvUnit);
    }
    // id still holds the failed lookup, converted to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
