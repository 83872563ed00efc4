/*
 * Binds the scrolling layout temperaturemeasure_continued_fragment and exposes its views as final
 * fields: buttons, a ScatterChart from the MPAndroidChart library, images, containers, a Spinner
 * and text views. Both inflate overloads inflate the layout and pass its root to bind. bind does
 * 33 id lookups in the same alphabetical order as the fields and the constructor parameters. The
 * first lookup that finds nothing stops bind with a NullPointerException naming that id, so no
 * instance is built from a partial layout. One field, slAll, needs no lookup because it is the
 * root ScrollView itself.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;
import com.github.mikephil.charting.charts.ScatterChart;

public final class TemperaturemeasureContinuedFragmentBinding implements ViewBinding {
  /**
   * The declared type ScrollView matches the casts in bind, so changing the layout's root element
   * means changing this type and both casts together.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The five curve buttons (10m, 12h, 24h, 3h, 6h) are ordered by name as text, not by duration.
   * The constructor and bind keep this same order.
   */
  @NonNull
  public final AppCompatButton btnCurveSwitchingtime10m1;

  @NonNull
  public final AppCompatButton btnCurveSwitchingtime12h1;

  @NonNull
  public final AppCompatButton btnCurveSwitchingtime24h1;

  @NonNull
  public final AppCompatButton btnCurveSwitchingtime3h1;

  @NonNull
  public final AppCompatButton btnCurveSwitchingtime6h1;

  @NonNull
  public final AppCompatButton btnInfo;

  @NonNull
  public final ConstraintLayout clHomeThermometer;

  /**
   * Bound only by id; bind sets no data, axes or styling on the chart.
   */
  @NonNull
  public final ScatterChart homeTermometerChart;

  /**
   * The three iv_* images and popularScience make up the four ImageView fields. They share a type,
   * so only their position in the constructor decides which field gets which view.
   */
  @NonNull
  public final ImageView ivFullTemperatureChart;

  @NonNull
  public final ImageView ivHomeThermometerBg;

  @NonNull
  public final ImageView ivHomeThermometerTri;

  /**
   * A FrameLayout found by id layout_event_record; bind only checks that it exists.
   */
  @NonNull
  public final FrameLayout layoutEventRecord;

  /**
   * Three LinearLayout fields follow. Each is a child found under the root, not the root itself.
   */
  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llHomeTermometer;

  @NonNull
  public final LinearLayout llThermometerStateTip;

  @NonNull
  public final ImageView popularScience;

  /**
   * Set from the root itself in bind rather than found by id, so slAll and getRoot() are the same
   * object.
   */
  @NonNull
  public final ScrollView slAll;

  /**
   * sp_testuser is looked up after slAll is set, so a missing Spinner still throws even though the
   * root cast already succeeded.
   */
  @NonNull
  public final Spinner spTestuser;

  /**
   * The nine tv_broadcast_* ids map to the nine tvBroadcast fields below, and bind checks them in
   * this same order.
   */
  @NonNull
  public final TextView tvBroadcastBattry;

  @NonNull
  public final TextView tvBroadcastD;

  @NonNull
  public final TextView tvBroadcastH;

  @NonNull
  public final TextView tvBroadcastHis;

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
  public final TextView tvDuration;

  @NonNull
  public final TextView tvHomeNavigationState;

  @NonNull
  public final TextView tvHomeTermometerTemperature;

  @NonNull
  public final TextView tvHomeTermometerUnit;

  @NonNull
  public final TextView tvMaxTemperature;

  @NonNull
  public final TextView tvMaxTemperatureTitle;

  @NonNull
  public final TextView tvThermometerStateTip;

  /**
   * Takes 35 arguments by position, in field order. Sixteen are TextView and five are
   * AppCompatButton, so two swapped arguments of one type still compile and bind views to the
   * wrong fields. Only bind calls it.
   */
  private TemperaturemeasureContinuedFragmentBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnCurveSwitchingtime10m1,
      @NonNull AppCompatButton btnCurveSwitchingtime12h1,
      @NonNull AppCompatButton btnCurveSwitchingtime24h1,
      @NonNull AppCompatButton btnCurveSwitchingtime3h1,
      @NonNull AppCompatButton btnCurveSwitchingtime6h1, @NonNull AppCompatButton btnInfo,
      @NonNull ConstraintLayout clHomeThermometer, @NonNull ScatterChart homeTermometerChart,
      @NonNull ImageView ivFullTemperatureChart, @NonNull ImageView ivHomeThermometerBg,
      @NonNull ImageView ivHomeThermometerTri, @NonNull FrameLayout layoutEventRecord,
      @NonNull LinearLayout llAll, @NonNull LinearLayout llHomeTermometer,
      @NonNull LinearLayout llThermometerStateTip, @NonNull ImageView popularScience,
      @NonNull ScrollView slAll, @NonNull Spinner spTestuser,
      @NonNull TextView tvBroadcastBattry, @NonNull TextView tvBroadcastD,
      @NonNull TextView tvBroadcastH, @NonNull TextView tvBroadcastHis,
      @NonNull TextView tvBroadcastMac, @NonNull TextView tvBroadcastR,
      @NonNull TextView tvBroadcastSt, @NonNull TextView tvBroadcastT,
      @NonNull TextView tvBroadcastTime, @NonNull TextView tvDuration,
      @NonNull TextView tvHomeNavigationState, @NonNull TextView tvHomeTermometerTemperature,
      @NonNull TextView tvHomeTermometerUnit, @NonNull TextView tvMaxTemperature,
      @NonNull TextView tvMaxTemperatureTitle, @NonNull TextView tvThermometerStateTip) {
    // Assignment only; nothing is checked here because bind has already done the null checks.
    this.rootView = rootView;
    this.btnCurveSwitchingtime10m1 = btnCurveSwitchingtime10m1;
    this.btnCurveSwitchingtime12h1 = btnCurveSwitchingtime12h1;
    this.btnCurveSwitchingtime24h1 = btnCurveSwitchingtime24h1;
    this.btnCurveSwitchingtime3h1 = btnCurveSwitchingtime3h1;
    this.btnCurveSwitchingtime6h1 = btnCurveSwitchingtime6h1;
    this.btnInfo = btnInfo;
    this.clHomeThermometer = clHomeThermometer;
    this.homeTermometerChart = homeTermometerChart;
    this.ivFullTemperatureChart = ivFullTemperatureChart;
    this.ivHomeThermometerBg = ivHomeThermometerBg;
    this.ivHomeThermometerTri = ivHomeThermometerTri;
    this.layoutEventRecord = layoutEventRecord;
    this.llAll = llAll;
    this.llHomeTermometer = llHomeTermometer;
    this.llThermometerStateTip = llThermometerStateTip;
    this.popularScience = popularScience;
    this.slAll = slAll;
    this.spTestuser = spTestuser;
    this.tvBroadcastBattry = tvBroadcastBattry;
    this.tvBroadcastD = tvBroadcastD;
    this.tvBroadcastH = tvBroadcastH;
    this.tvBroadcastHis = tvBroadcastHis;
    this.tvBroadcastMac = tvBroadcastMac;
    this.tvBroadcastR = tvBroadcastR;
    this.tvBroadcastSt = tvBroadcastSt;
    this.tvBroadcastT = tvBroadcastT;
    this.tvBroadcastTime = tvBroadcastTime;
    this.tvDuration = tvDuration;
    this.tvHomeNavigationState = tvHomeNavigationState;
    this.tvHomeTermometerTemperature = tvHomeTermometerTemperature;
    this.tvHomeTermometerUnit = tvHomeTermometerUnit;
    this.tvMaxTemperature = tvMaxTemperature;
    this.tvMaxTemperatureTitle = tvMaxTemperatureTitle;
    this.tvThermometerStateTip = tvThermometerStateTip;
  }

  /**
   * Returns the ScrollView given to the constructor, the same reference held in slAll.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the returned root carries no layout params from a
   * container.
   */
  @NonNull
  public static TemperaturemeasureContinuedFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperaturemeasureContinuedFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the ScrollView root itself rather than parent;
    // bind depends on getting the root.
    View root = inflater.inflate(R.layout.temperaturemeasure_continued_fragment, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent. The view is added
      // before bind, so a bind failure leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every required child in field order and returns only when all 33 are present. Example:
   * if a layout lacks both btn_info and tv_duration, btn_info is checked sixth and tv_duration
   * twenty-seventh, so the message names btn_info.
   */
  @NonNull
  public static TemperaturemeasureContinuedFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_curve_switchingtime_10m_1;
      // findChildViewById returns null when the id is absent, and each null check below sends that
      // case to the shared error path.
      AppCompatButton btnCurveSwitchingtime10m1 = ViewBindings.findChildViewById(rootView, id);
      if (btnCurveSwitchingtime10m1 == null) {
        break missingId;
      }

      id = R.id.btn_curve_switchingtime_12h_1;
      // Every block sets id before its lookup, so the error path always reports the id that was
      // being searched when the loop of checks stopped.
      AppCompatButton btnCurveSwitchingtime12h1 = ViewBindings.findChildViewById(rootView, id);
      if (btnCurveSwitchingtime12h1 == null) {
        break missingId;
      }

      id = R.id.btn_curve_switchingtime_24h_1;
      AppCompatButton btnCurveSwitchingtime24h1 = ViewBindings.findChildViewById(rootView, id);
      if (btnCurveSwitchingtime24h1 == null) {
        break missingId;
      }

      id = R.id.btn_curve_switchingtime_3h_1;
      AppCompatButton btnCurveSwitchingtime3h1 = ViewBindings.findChildViewById(rootView, id);
      if (btnCurveSwitchingtime3h1 == null) {
        break missingId;
      }

      id = R.id.btn_curve_switchingtime_6h_1;
      AppCompatButton btnCurveSwitchingtime6h1 = ViewBindings.findChildViewById(rootView, id);
      if (btnCurveSwitchingtime6h1 == null) {
        break missingId;
      }

      // btn_info is looked up sixth, so a layout without it fails here before any chart or text
      // view is checked.
      id = R.id.btn_info;
      AppCompatButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.cl_home_thermometer;
      ConstraintLayout clHomeThermometer = ViewBindings.findChildViewById(rootView, id);
      if (clHomeThermometer == null) {
        break missingId;
      }

      id = R.id.home_termometer_chart;
      // The result is cast to the declared type on assignment, so a view of another class under
      // this id throws ClassCastException instead of taking the missing-id path.
      ScatterChart homeTermometerChart = ViewBindings.findChildViewById(rootView, id);
      if (homeTermometerChart == null) {
        break missingId;
      }

      id = R.id.iv_full_temperature_chart;
      ImageView ivFullTemperatureChart = ViewBindings.findChildViewById(rootView, id);
      if (ivFullTemperatureChart == null) {
        break missingId;
      }

      id = R.id.iv_home_thermometer_bg;
      ImageView ivHomeThermometerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeThermometerBg == null) {
        break missingId;
      }

      id = R.id.iv_home_thermometer_tri;
      ImageView ivHomeThermometerTri = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeThermometerTri == null) {
        break missingId;
      }

      id = R.id.layout_event_record;
      FrameLayout layoutEventRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventRecord == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.ll_home_termometer;
      LinearLayout llHomeTermometer = ViewBindings.findChildViewById(rootView, id);
      if (llHomeTermometer == null) {
        break missingId;
      }

      id = R.id.ll_thermometer_state_tip;
      LinearLayout llThermometerStateTip = ViewBindings.findChildViewById(rootView, id);
      if (llThermometerStateTip == null) {
        break missingId;
      }

      id = R.id.popularScience;
      ImageView popularScience = ViewBindings.findChildViewById(rootView, id);
      if (popularScience == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast directly, which throws ClassCastException if
      // the layout root is not a ScrollView.
      ScrollView slAll = (ScrollView) rootView;

      id = R.id.sp_testuser;
      Spinner spTestuser = ViewBindings.findChildViewById(rootView, id);
      if (spTestuser == null) {
        break missingId;
      }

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

      id = R.id.tv_broadcast_his;
      TextView tvBroadcastHis = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastHis == null) {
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

      id = R.id.tv_home_termometer_temperature;
      // Checked after tv_home_navigation_state and before tv_home_termometer_unit, so a missing
      // temperature view is reported before a missing unit view.
      TextView tvHomeTermometerTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTermometerTemperature == null) {
        break missingId;
      }

      id = R.id.tv_home_termometer_unit;
      TextView tvHomeTermometerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTermometerUnit == null) {
        break missingId;
      }

      id = R.id.tv_max_temperature;
      TextView tvMaxTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTemperature == null) {
        break missingId;
      }

      id = R.id.tv_max_temperature_title;
      TextView tvMaxTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTemperatureTitle == null) {
        break missingId;
      }

      id = R.id.tv_thermometer_state_tip;
      // The thirty-third and last lookup; once it passes, all required views exist and
      // construction can go ahead.
      TextView tvThermometerStateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvThermometerStateTip == null) {
        break missingId;
      }

      // The same ScrollView is passed twice: once as the root and again as slAll.
      return new TemperaturemeasureContinuedFragmentBinding((ScrollView) rootView,
          btnCurveSwitchingtime10m1, btnCurveSwitchingtime12h1, btnCurveSwitchingtime24h1,
          btnCurveSwitchingtime3h1, btnCurveSwitchingtime6h1, btnInfo, clHomeThermometer,
          homeTermometerChart, ivFullTemperatureChart, ivHomeThermometerBg, ivHomeThermometerTri,
          layoutEventRecord, llAll, llHomeTermometer, llThermometerStateTip, popularScience, slAll,
          spTestuser, tvBroadcastBattry, tvBroadcastD, tvBroadcastH, tvBroadcastHis, tvBroadcastMac,
          tvBroadcastR, tvBroadcastSt, tvBroadcastT, tvBroadcastTime, tvDuration,
          tvHomeNavigationState, tvHomeTermometerTemperature, tvHomeTermometerUnit, tvMaxTemperature,
          tvMaxTemperatureTitle, tvThermometerStateTip);
    }
    // getResourceName gives the full package:id/entry form, so the message names the view rather
    // than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
