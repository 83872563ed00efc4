/*
 * Binds the landscape chart screen: a RelativeLayout root with two scatter charts, exit and share
 * image views, a time LinearLayout and four RelativeLayout sections. bind takes the root itself as
 * the activityMain field and looks up the other nine children by id in order. It throws
 * NullPointerException naming the first id it cannot find. Both inflate overloads delegate to
 * bind.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;
import com.github.mikephil.charting.charts.ScatterChart;

public final class DatareportChartLandscapeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: this field holds the same RelativeLayout object as rootView, so it and
   * getRoot return one view.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final ScatterChart homeTermometerChart;

  @NonNull
  public final ScatterChart homeTermometerChart2;

  @NonNull
  public final ImageView ivDatareportLandExit;

  @NonNull
  public final ImageView ivDatareportLandShare;

  @NonNull
  public final LinearLayout llLinechartTime;

  @NonNull
  public final RelativeLayout rlEventRecord;

  @NonNull
  public final RelativeLayout rlEventRecordTime;

  @NonNull
  public final RelativeLayout rlEventRecordTimeInterval;

  @NonNull
  public final RelativeLayout rlEventRecordTimeIntervalS;

  private DatareportChartLandscapeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull ScatterChart homeTermometerChart,
      @NonNull ScatterChart homeTermometerChart2, @NonNull ImageView ivDatareportLandExit,
      @NonNull ImageView ivDatareportLandShare, @NonNull LinearLayout llLinechartTime,
      @NonNull RelativeLayout rlEventRecord, @NonNull RelativeLayout rlEventRecordTime,
      @NonNull RelativeLayout rlEventRecordTimeInterval,
      @NonNull RelativeLayout rlEventRecordTimeIntervalS) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.homeTermometerChart = homeTermometerChart;
    this.homeTermometerChart2 = homeTermometerChart2;
    this.ivDatareportLandExit = ivDatareportLandExit;
    this.ivDatareportLandShare = ivDatareportLandShare;
    this.llLinechartTime = llLinechartTime;
    this.rlEventRecord = rlEventRecord;
    this.rlEventRecordTime = rlEventRecordTime;
    this.rlEventRecordTimeInterval = rlEventRecordTimeInterval;
    this.rlEventRecordTimeIntervalS = rlEventRecordTimeIntervalS;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatareportChartLandscapeActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatareportChartLandscapeActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; the root is attached by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.datareport_chart_landscape_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatareportChartLandscapeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      // The root is taken directly rather than looked up, so this cast is the first check in bind:
      // a root of another type throws ClassCastException before any id is searched, and no missing
      // id is ever reported for it.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      id = R.id.home_termometer_chart;
      ScatterChart homeTermometerChart = ViewBindings.findChildViewById(rootView, id);
      if (homeTermometerChart == null) {
        break missingId;
      }

      // The two charts are separate ids; for example, if home_termometer_chart_2 is absent, the
      // first chart is found, id becomes R.id.home_termometer_chart_2, and the message names that
      // id while the later views go unchecked.
      id = R.id.home_termometer_chart_2;
      ScatterChart homeTermometerChart2 = ViewBindings.findChildViewById(rootView, id);
      if (homeTermometerChart2 == null) {
        break missingId;
      }

      id = R.id.iv_datareport_land_exit;
      ImageView ivDatareportLandExit = ViewBindings.findChildViewById(rootView, id);
      if (ivDatareportLandExit == null) {
        break missingId;
      }

      id = R.id.iv_datareport_land_share;
      ImageView ivDatareportLandShare = ViewBindings.findChildViewById(rootView, id);
      if (ivDatareportLandShare == null) {
        break missingId;
      }

      id = R.id.ll_linechart_time;
      LinearLayout llLinechartTime = ViewBindings.findChildViewById(rootView, id);
      if (llLinechartTime == null) {
        break missingId;
      }

      id = R.id.rl_event_record;
      RelativeLayout rlEventRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlEventRecord == null) {
        break missingId;
      }

      id = R.id.rl_event_record_time;
      RelativeLayout rlEventRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (rlEventRecordTime == null) {
        break missingId;
      }

      id = R.id.rl_event_record_time_interval;
      RelativeLayout rlEventRecordTimeInterval = ViewBindings.findChildViewById(rootView, id);
      if (rlEventRecordTimeInterval == null) {
        break missingId;
      }

      id = R.id.rl_event_record_time_interval_s;
      RelativeLayout rlEventRecordTimeIntervalS = ViewBindings.findChildViewById(rootView, id);
      if (rlEventRecordTimeIntervalS == null) {
        break missingId;
      }

      // This repeats the cast made for activityMain, which already succeeded, so it cannot fail
      // here.
      return new DatareportChartLandscapeActivityBinding((RelativeLayout) rootView, activityMain,
          homeTermometerChart, homeTermometerChart2, ivDatareportLandExit, ivDatareportLandShare,
          llLinechartTime, rlEventRecord, rlEventRecordTime, rlEventRecordTimeInterval,
          rlEventRecordTimeIntervalS);
    }
    // Only the lookups by id reach this line, so id always holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
