/*
 * Binds the main toolbar layout: a ConstraintLayout root with two image views, two text views and
 * one plain view. inflate creates the layout and hands the root to bind. bind looks up
 * iv_home_device_add, ivHomePower, rv_home_tab, tv_battery_remaining and v_tab_design_line in that
 * order. The first one missing stops the lookup and raises a NullPointerException naming that id;
 * otherwise the binding is built with all five fields set.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class LayoutToolbarMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain ImageView, unlike ivHomePower. Any ImageView subclass with this id is
   * accepted.
   */
  @NonNull
  public final ImageView ivHomeDeviceAdd;

  @NonNull
  public final AppCompatImageView ivHomePower;

  /**
   * Held as an AppCompatTextView; the lookup in bind must find a view of that class under this id.
   */
  @NonNull
  public final AppCompatTextView rvHomeTab;

  @NonNull
  public final AppCompatTextView tvBatteryRemaining;

  @NonNull
  public final View vTabDesignLine;

  private LayoutToolbarMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHomeDeviceAdd, @NonNull AppCompatImageView ivHomePower,
      @NonNull AppCompatTextView rvHomeTab, @NonNull AppCompatTextView tvBatteryRemaining,
      @NonNull View vTabDesignLine) {
    this.rootView = rootView;
    this.ivHomeDeviceAdd = ivHomeDeviceAdd;
    this.ivHomePower = ivHomePower;
    this.rvHomeTab = rvHomeTab;
    this.tvBatteryRemaining = tvBatteryRemaining;
    this.vTabDesignLine = vTabDesignLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand when attachToParent is true. That path needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarMainBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the constructor. Control then lands on the code that
    // resolves the current id into a resource name for the exception.
    missingId: {
      id = R.id.iv_home_device_add;
      ImageView ivHomeDeviceAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeDeviceAdd == null) {
        break missingId;
      }

      id = R.id.ivHomePower;
      AppCompatImageView ivHomePower = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePower == null) {
        break missingId;
      }

      id = R.id.rv_home_tab;
      AppCompatTextView rvHomeTab = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeTab == null) {
        break missingId;
      }

      id = R.id.tv_battery_remaining;
      AppCompatTextView tvBatteryRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryRemaining == null) {
        break missingId;
      }

      id = R.id.v_tab_design_line;
      // Typed as View, so this lookup succeeds for any view class that carries the id.
      View vTabDesignLine = ViewBindings.findChildViewById(rootView, id);
      if (vTabDesignLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all five
      // lookups pass.
      return new LayoutToolbarMainBinding((ConstraintLayout) rootView, ivHomeDeviceAdd, ivHomePower,
          rvHomeTab, tvBatteryRemaining, vTabDesignLine);
    }
    // For example, if the first three views exist but tv_battery_remaining does not, id holds
    // R.id.tv_battery_remaining and v_tab_design_line is never looked up. The message names
    // tv_battery_remaining.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
