/*
 * Binds the custom view layout: a RelativeLayout root with three LinearLayout containers named as
 * buttons, back, photo and scan-light images, and a scan-light text. inflate always inflates
 * detached, adds the root to the parent only when attachToParent is true, and then defers to bind.
 * bind looks up all seven children in declaration order and throws on the first missing one, so
 * callers get either every field set or no binding.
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

public final class LayoutCustomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a LinearLayout rather than a Button, so any click listener is attached to this
   * container.
   */
  @NonNull
  public final LinearLayout btnMyCard;

  @NonNull
  public final LinearLayout btnScanLight;

  @NonNull
  public final LinearLayout btnScanRecord;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivScanLight;

  @NonNull
  public final TextView tvScanLight;

  private LayoutCustomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnMyCard, @NonNull LinearLayout btnScanLight,
      @NonNull LinearLayout btnScanRecord, @NonNull ImageView ivBack, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivScanLight, @NonNull TextView tvScanLight) {
    this.rootView = rootView;
    this.btnMyCard = btnMyCard;
    this.btnScanLight = btnScanLight;
    this.btnScanRecord = btnScanRecord;
    this.ivBack = ivBack;
    this.ivPhoto = ivPhoto;
    this.ivScanLight = ivScanLight;
    this.tvScanLight = tvScanLight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.layout_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step overwrites id before its lookup; if iv_photo is missing, id already holds
    // R.id.iv_photo when the break jumps to the error path, and iv_scan_light and tv_scan_light
    // are never searched.
    missingId: {
      id = R.id.btn_my_card;
      LinearLayout btnMyCard = ViewBindings.findChildViewById(rootView, id);
      if (btnMyCard == null) {
        break missingId;
      }

      id = R.id.btn_scan_light;
      LinearLayout btnScanLight = ViewBindings.findChildViewById(rootView, id);
      if (btnScanLight == null) {
        break missingId;
      }

      id = R.id.btn_scan_record;
      LinearLayout btnScanRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnScanRecord == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_scan_light;
      ImageView ivScanLight = ViewBindings.findChildViewById(rootView, id);
      if (ivScanLight == null) {
        break missingId;
      }

      id = R.id.tv_scan_light;
      TextView tvScanLight = ViewBindings.findChildViewById(rootView, id);
      if (tvScanLight == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if the layout's root is some other
      // ViewGroup.
      return new LayoutCustomViewBinding((RelativeLayout) rootView, btnMyCard, btnScanLight,
          btnScanRecord, ivBack, ivPhoto, ivScanLight, tvScanLight);
    }
    // Throws NullPointerException rather than returning null, so a layout that drops one of these
    // ids fails on the first bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
