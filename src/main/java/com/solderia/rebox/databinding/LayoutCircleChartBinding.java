/*
 * Holds typed references to the twenty-six named views of the layout_circle_chart layout, whose
 * root is a LinearLayout. A binding comes either from inflating that layout or from wrapping a
 * tree inflated elsewhere. Both inflate forms end in bind, which searches the ids one after
 * another in a fixed order. bind either returns a fully filled binding or throws for the first id
 * it cannot find, so a binding never holds a null view. Nothing beyond these references is kept;
 * setting view content is left to the callers.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * layout.
 */
public final class LayoutCircleChartBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnInfo;

  @NonNull
  public final ConstraintLayout clHomeTempInfo;

  @NonNull
  public final ConstraintLayout clHomeThermometer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivHomeThermometerBg;

  @NonNull
  public final AppCompatImageView ivHomeThermometerTri;

  @NonNull
  public final ConstraintLayout layoutUserSelector;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llHomeTermometer;

  @NonNull
  public final LinearLayout llMaxTemp;

  @NonNull
  public final AppCompatImageView popularScience;

  /**
   * Fields are public and final: callers can change what the views show, but they can never swap a
   * view out.
   */
  @NonNull
  public final TextView tvBroadcastBattry;

  @NonNull
  public final TextView tvBroadcastD;

  @NonNull
  public final TextView tvBroadcastH;

  @NonNull
  public final TextView tvBroadcastMac;

  @NonNull
  public final TextView tvBroadcastR;

  @NonNull
  public final TextView tvBroadcastSt;

  @NonNull
  public final TextView tvBroadcastT;

  @NonNull
  public final TextView tvBroadcastTime;

  @NonNull
  public final TextView tvCurrentUser;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvHomeNavigationState;

  @NonNull
  public final TextView tvHomeTemperature;

  @NonNull
  public final TextView tvHomeTermometerUnit;

  @NonNull
  public final TextView tvMaxTemperature;

  @NonNull
  public final AppCompatTextView tvMaxTemperatureTitle;

  /**
   * Private, so instances come only from bind after all twenty-six views were found. The argument
   * order must match the call in bind: many parameters share the TextView type, so a swap would
   * still compile and wire the wrong view.
   */
  private LayoutCircleChartBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnInfo,
      @NonNull ConstraintLayout clHomeTempInfo, @NonNull ConstraintLayout clHomeThermometer,
      @NonNull ImageView ivArrow, @NonNull AppCompatImageView ivHomeThermometerBg,
      @NonNull AppCompatImageView ivHomeThermometerTri,
      @NonNull ConstraintLayout layoutUserSelector, @NonNull LinearLayout llDuration,
      @NonNull LinearLayout llHomeTermometer, @NonNull LinearLayout llMaxTemp,
      @NonNull AppCompatImageView popularScience, @NonNull TextView tvBroadcastBattry,
      @NonNull TextView tvBroadcastD, @NonNull TextView tvBroadcastH, @NonNull TextView tvBroadcastMac,
      @NonNull TextView tvBroadcastR, @NonNull TextView tvBroadcastSt, @NonNull TextView tvBroadcastT,
      @NonNull TextView tvBroadcastTime, @NonNull TextView tvCurrentUser,
      @NonNull TextView tvDuration, @NonNull TextView tvHomeNavigationState,
      @NonNull TextView tvHomeTemperature, @NonNull TextView tvHomeTermometerUnit,
      @NonNull TextView tvMaxTemperature, @NonNull AppCompatTextView tvMaxTemperatureTitle) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.clHomeTempInfo = clHomeTempInfo;
    this.clHomeThermometer = clHomeThermometer;
    this.ivArrow = ivArrow;
    this.ivHomeThermometerBg = ivHomeThermometerBg;
    this.ivHomeThermometerTri = ivHomeThermometerTri;
    this.layoutUserSelector = layoutUserSelector;
    this.llDuration = llDuration;
    this.llHomeTermometer = llHomeTermometer;
    this.llMaxTemp = llMaxTemp;
    this.popularScience = popularScience;
    this.tvBroadcastBattry = tvBroadcastBattry;
    this.tvBroadcastD = tvBroadcastD;
    this.tvBroadcastH = tvBroadcastH;
    this.tvBroadcastMac = tvBroadcastMac;
    this.tvBroadcastR = tvBroadcastR;
    this.tvBroadcastSt = tvBroadcastSt;
    this.tvBroadcastT = tvBroadcastT;
    this.tvBroadcastTime = tvBroadcastTime;
    this.tvCurrentUser = tvCurrentUser;
    this.tvDuration = tvDuration;
    this.tvHomeNavigationState = tvHomeNavigationState;
    this.tvHomeTemperature = tvHomeTemperature;
    this.tvHomeTermometerUnit = tvHomeTermometerUnit;
    this.tvMaxTemperature = tvMaxTemperature;
    this.tvMaxTemperatureTitle = tvMaxTemperatureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was handed to bind.
    return rootView;
  }

  @NonNull
  public static LayoutCircleChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout file are not applied, and the
    // caller attaches the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCircleChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout's own root, not the parent, for bind; the
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.layout_circle_chart, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout with every id below as a descendant. findChildViewById
   * searches beneath the root, so the root's own id is never matched.
   */
  @NonNull
  public static LayoutCircleChartBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view,
    // so one error path serves all twenty-six checks.
    missingId: {
      id = R.id.btn_info;
      // The local's type sets the cast on the found view, so a view of another class under this id
      // throws ClassCastException here instead of being reported as missing.
      AppCompatButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.cl_home_temp_info;
      ConstraintLayout clHomeTempInfo = ViewBindings.findChildViewById(rootView, id);
      if (clHomeTempInfo == null) {
        break missingId;
      }

      id = R.id.cl_home_thermometer;
      ConstraintLayout clHomeThermometer = ViewBindings.findChildViewById(rootView, id);
      if (clHomeThermometer == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_home_thermometer_bg;
      AppCompatImageView ivHomeThermometerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeThermometerBg == null) {
        break missingId;
      }

      id = R.id.iv_home_thermometer_tri;
      AppCompatImageView ivHomeThermometerTri = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeThermometerTri == null) {
        break missingId;
      }

      // Order decides only which error appears: if both layoutUserSelector and tvCurrentUser were
      // absent, the message would name layoutUserSelector, the earlier lookup.
      id = R.id.layoutUserSelector;
      ConstraintLayout layoutUserSelector = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserSelector == null) {
        break missingId;
      }

      id = R.id.ll_duration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.ll_home_termometer;
      LinearLayout llHomeTermometer = ViewBindings.findChildViewById(rootView, id);
      if (llHomeTermometer == null) {
        break missingId;
      }

      id = R.id.ll_max_temp;
      LinearLayout llMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (llMaxTemp == null) {
        break missingId;
      }

      id = R.id.popularScience;
      AppCompatImageView popularScience = ViewBindings.findChildViewById(rootView, id);
      if (popularScience == null) {
        break missingId;
      }

      // Each lookup starts again from the root, so the total search cost grows with the number of
      // ids times the size of the tree.
      id = R.id.tv_broadcast_battry;
      TextView tvBroadcastBattry = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastBattry == null) {
        break missingId;
      }

      id = R.id.tv_broadcast_d;
      TextView tvBroadcastD = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastD == null) {
        break missingId;
      }

      id = R.id.tv_broadcast_h;
      TextView tvBroadcastH = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastH == null) {
        break missingId;
      }

      id = R.id.tv_broadcast_mac;
      TextView tvBroadcastMac = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastMac == null) {
        break missingId;
      }

      id = R.id.tv_broadcast_r;
      TextView tvBroadcastR = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastR == null) {
        break missingId;
      }

      id = R.id.tv_broadcast_st;
      TextView tvBroadcastSt = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastSt == null) {
        break missingId;
      }

      id = R.id.tv_broadcast_t;
      TextView tvBroadcastT = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastT == null) {
        break missingId;
      }

      id = R.id.tv_broadcast_time;
      TextView tvBroadcastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastTime == null) {
        break missingId;
      }

      id = R.id.tvCurrentUser;
      TextView tvCurrentUser = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentUser == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_home_navigation_state;
      TextView tvHomeNavigationState = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeNavigationState == null) {
        break missingId;
      }

      id = R.id.tvHomeTemperature;
      TextView tvHomeTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTemperature == null) {
        break missingId;
      }

      id = R.id.tv_home_termometer_unit;
      TextView tvHomeTermometerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTermometerUnit == null) {
        break missingId;
      }

      id = R.id.tvMaxTemperature;
      TextView tvMaxTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTemperature == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor call below means all twenty-six views
      // exist.
      id = R.id.tvMaxTemperatureTitle;
      AppCompatTextView tvMaxTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTemperatureTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; with any other root type it throws
      // ClassCastException even though every child was found.
      return new LayoutCircleChartBinding((LinearLayout) rootView, btnInfo, clHomeTempInfo,
          clHomeThermometer, ivArrow, ivHomeThermometerBg, ivHomeThermometerTri, layoutUserSelector,
          llDuration, llHomeTermometer, llMaxTemp, popularScience, tvBroadcastBattry, tvBroadcastD,
          tvBroadcastH, tvBroadcastMac, tvBroadcastR, tvBroadcastSt, tvBroadcastT, tvBroadcastTime,
          tvCurrentUser, tvDuration, tvHomeNavigationState, tvHomeTemperature, tvHomeTermometerUnit,
          tvMaxTemperature, tvMaxTemperatureTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, so after it is fixed the next call may report a later
    // one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
