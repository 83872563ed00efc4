/*
 * Wraps one inflated layout tree in an object whose public final fields point straight at its
 * named child views, so callers reach widgets without repeated lookups. Either inflate overload
 * leads into bind. bind resolves every required id under the root, builds the nested
 * DatareportEventItemBinding for the included block, and only then calls the private constructor
 * with all the references. Nothing is shared between instances, and no field changes after
 * construction. A binding can also be made from a view inflated elsewhere by calling bind
 * directly, as long as that view's tree holds every required id.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;
import com.solderia.rebox.common.ui.widget.layout.WrapRecyclerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;

/**
 * Holder for the report layout's views whose fields never change. The constructor is private, so
 * instances come only from bind, and a constructed object always has every field set.
 */
public final class DatareportDataReportFragmentBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and handed out through getRoot. bind casts it to
   * LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a lookup in bind that has
   * already rejected null, so the NonNull markers hold for the object's whole life.
   */
  @NonNull
  public final ScatterChart homeTermometerChart;

  /**
   * Not a view but a second binding over the included block. Its children are reached as
   * includeRecordAdd.btnCommit and so on rather than through this class, and its own getRoot
   * returns the included view.
   */
  @NonNull
  public final DatareportEventItemBinding includeRecordAdd;

  @NonNull
  public final AppCompatButton ivDatareportToLandChart;

  @NonNull
  public final ImageView ivDevicebindBack;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivSelectTime;

  @NonNull
  public final AppCompatButton ivShare;

  @NonNull
  public final AppCompatButton ivShowRecordAdd;

  @NonNull
  public final ImageView ivUserPhoto;

  @NonNull
  public final LinearLayout llDevice1;

  @NonNull
  public final LinearLayout llLinearLayout1;

  @NonNull
  public final LinearLayout llLinechartTime;

  @NonNull
  public final LinearLayout llThermalpeakDtos;

  @NonNull
  public final LinearLayout llThermalpeakInterval;

  @NonNull
  public final LineChart reportTermometerLinechart;

  @NonNull
  public final RelativeLayout rlChartSwitchLetf;

  @NonNull
  public final RelativeLayout rlChartSwitchRight;

  @NonNull
  public final WrapRecyclerView rvRecordList;

  @NonNull
  public final WrapRecyclerView ryThermalpeakDtos;

  @NonNull
  public final WrapRecyclerView ryThermalpeakInterval;

  @NonNull
  public final NestedScrollView sclAll;

  @NonNull
  public final Spinner spTestuser;

  @NonNull
  public final TextView tvFeverDuration;

  @NonNull
  public final TextView tvHighfeverDuration;

  @NonNull
  public final TextView tvLowfeverDuration;

  @NonNull
  public final TextView tvMidfeverDuration;

  @NonNull
  public final TextView tvTestEndTime;

  @NonNull
  public final TextView tvTestStartTime;

  @NonNull
  public final TextView tvTestTimes;

  @NonNull
  public final TextView tvThermalpeakDtosNum;

  @NonNull
  public final TextView tvThermalpeakIntervalTitle;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Called only from bind; it stores references and checks nothing itself. Many arguments share a
   * type (nine TextView, five LinearLayout, four ImageView), so two of them swapped in the bind
   * call would still compile and point fields at the wrong views.
   */
  private DatareportDataReportFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ScatterChart homeTermometerChart,
      @NonNull DatareportEventItemBinding includeRecordAdd,
      @NonNull AppCompatButton ivDatareportToLandChart, @NonNull ImageView ivDevicebindBack,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivSelectTime, @NonNull AppCompatButton ivShare,
      @NonNull AppCompatButton ivShowRecordAdd, @NonNull ImageView ivUserPhoto,
      @NonNull LinearLayout llDevice1, @NonNull LinearLayout llLinearLayout1,
      @NonNull LinearLayout llLinechartTime, @NonNull LinearLayout llThermalpeakDtos,
      @NonNull LinearLayout llThermalpeakInterval, @NonNull LineChart reportTermometerLinechart,
      @NonNull RelativeLayout rlChartSwitchLetf, @NonNull RelativeLayout rlChartSwitchRight,
      @NonNull WrapRecyclerView rvRecordList, @NonNull WrapRecyclerView ryThermalpeakDtos,
      @NonNull WrapRecyclerView ryThermalpeakInterval, @NonNull NestedScrollView sclAll,
      @NonNull Spinner spTestuser, @NonNull TextView tvFeverDuration,
      @NonNull TextView tvHighfeverDuration, @NonNull TextView tvLowfeverDuration,
      @NonNull TextView tvMidfeverDuration, @NonNull TextView tvTestEndTime,
      @NonNull TextView tvTestStartTime, @NonNull TextView tvTestTimes,
      @NonNull TextView tvThermalpeakDtosNum, @NonNull TextView tvThermalpeakIntervalTitle,
      @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.homeTermometerChart = homeTermometerChart;
    this.includeRecordAdd = includeRecordAdd;
    this.ivDatareportToLandChart = ivDatareportToLandChart;
    this.ivDevicebindBack = ivDevicebindBack;
    this.ivPhoto = ivPhoto;
    this.ivSelectTime = ivSelectTime;
    this.ivShare = ivShare;
    this.ivShowRecordAdd = ivShowRecordAdd;
    this.ivUserPhoto = ivUserPhoto;
    this.llDevice1 = llDevice1;
    this.llLinearLayout1 = llLinearLayout1;
    this.llLinechartTime = llLinechartTime;
    this.llThermalpeakDtos = llThermalpeakDtos;
    this.llThermalpeakInterval = llThermalpeakInterval;
    this.reportTermometerLinechart = reportTermometerLinechart;
    this.rlChartSwitchLetf = rlChartSwitchLetf;
    this.rlChartSwitchRight = rlChartSwitchRight;
    this.rvRecordList = rvRecordList;
    this.ryThermalpeakDtos = ryThermalpeakDtos;
    this.ryThermalpeakInterval = ryThermalpeakInterval;
    this.sclAll = sclAll;
    this.spTestuser = spTestuser;
    this.tvFeverDuration = tvFeverDuration;
    this.tvHighfeverDuration = tvHighfeverDuration;
    this.tvLowfeverDuration = tvLowfeverDuration;
    this.tvMidfeverDuration = tvMidfeverDuration;
    this.tvTestEndTime = tvTestEndTime;
    this.tvTestStartTime = tvTestStartTime;
    this.tvTestTimes = tvTestTimes;
    this.tvThermalpeakDtosNum = tvThermalpeakDtosNum;
    this.tvThermalpeakIntervalTitle = tvThermalpeakIntervalTitle;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * Returns exactly the view bind received, narrowed to LinearLayout; ViewBinding declares getRoot
   * as returning View, so this override uses a covariant return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached form: with no parent the inflater builds no layout params for the top view, so that
   * element's XML layout_width and layout_height are not applied.
   */
  @NonNull
  public static DatareportDataReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, is used by the inflater only to build matching layout params; inflation
   * itself never attaches.
   */
  @NonNull
  public static DatareportDataReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own top view rather than parent.
    // bind needs that top view, which is why attaching is done by hand below.
    View root = inflater.inflate(R.layout.datareport_data_report_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already added to parent before bind runs, so a missing id makes bind throw while
    // the half-made tree stays attached.
    return bind(root);
  }

  /**
   * Looks up each required child id under rootView in a fixed order and returns a binding only
   * when all of them are found; the first miss ends the search. Example: if iv_photo were absent,
   * the block exits with id holding R.id.iv_photo, and the method throws a NullPointerException
   * naming that resource without checking any later id.
   */
  @NonNull
  public static DatareportDataReportFragmentBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after a break, it names exactly the view that was
    // missing.
    int id;
    // Labeled block used as a forward jump. Every failed lookup breaks out to the error code that
    // follows it, while full success returns from inside, so that code runs only on failure.
    missingId: {
      id = R.id.home_termometer_chart;
      ScatterChart homeTermometerChart = ViewBindings.findChildViewById(rootView, id);
      if (homeTermometerChart == null) {
        break missingId;
      }

      // Only the include's top view is looked up here. The nested bind then checks that block's
      // own children and casts its root to LinearLayout.
      id = R.id.include_record_add;
      View includeRecordAdd = ViewBindings.findChildViewById(rootView, id);
      if (includeRecordAdd == null) {
        break missingId;
      }
      // If a child of the included block is missing, the nested bind throws its own
      // NullPointerException naming the inner id, and no later id in this method is tried.
      DatareportEventItemBinding binding_includeRecordAdd = DatareportEventItemBinding.bind(includeRecordAdd);

      id = R.id.iv_datareport_to_land_chart;
      AppCompatButton ivDatareportToLandChart = ViewBindings.findChildViewById(rootView, id);
      if (ivDatareportToLandChart == null) {
        break missingId;
      }

      id = R.id.iv_devicebind_back;
      ImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicebindBack == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_select_time;
      ImageView ivSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTime == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatButton ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_show_record_add;
      AppCompatButton ivShowRecordAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowRecordAdd == null) {
        break missingId;
      }

      id = R.id.iv_user_photo;
      ImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.ll_device1;
      LinearLayout llDevice1 = ViewBindings.findChildViewById(rootView, id);
      if (llDevice1 == null) {
        break missingId;
      }

      id = R.id.ll_linearLayout1;
      LinearLayout llLinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (llLinearLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_linechart_time;
      LinearLayout llLinechartTime = ViewBindings.findChildViewById(rootView, id);
      if (llLinechartTime == null) {
        break missingId;
      }

      id = R.id.ll_thermalpeak_dtos;
      LinearLayout llThermalpeakDtos = ViewBindings.findChildViewById(rootView, id);
      if (llThermalpeakDtos == null) {
        break missingId;
      }

      id = R.id.ll_thermalpeak_interval;
      LinearLayout llThermalpeakInterval = ViewBindings.findChildViewById(rootView, id);
      if (llThermalpeakInterval == null) {
        break missingId;
      }

      id = R.id.report_termometer_linechart;
      LineChart reportTermometerLinechart = ViewBindings.findChildViewById(rootView, id);
      if (reportTermometerLinechart == null) {
        break missingId;
      }

      id = R.id.rl_chart_switch_letf;
      RelativeLayout rlChartSwitchLetf = ViewBindings.findChildViewById(rootView, id);
      if (rlChartSwitchLetf == null) {
        break missingId;
      }

      id = R.id.rl_chart_switch_right;
      RelativeLayout rlChartSwitchRight = ViewBindings.findChildViewById(rootView, id);
      if (rlChartSwitchRight == null) {
        break missingId;
      }

      id = R.id.rv_record_list;
      WrapRecyclerView rvRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordList == null) {
        break missingId;
      }

      id = R.id.ry_thermalpeak_dtos;
      WrapRecyclerView ryThermalpeakDtos = ViewBindings.findChildViewById(rootView, id);
      if (ryThermalpeakDtos == null) {
        break missingId;
      }

      id = R.id.ry_thermalpeak_interval;
      WrapRecyclerView ryThermalpeakInterval = ViewBindings.findChildViewById(rootView, id);
      if (ryThermalpeakInterval == null) {
        break missingId;
      }

      id = R.id.scl_all;
      NestedScrollView sclAll = ViewBindings.findChildViewById(rootView, id);
      if (sclAll == null) {
        break missingId;
      }

      id = R.id.sp_testuser;
      Spinner spTestuser = ViewBindings.findChildViewById(rootView, id);
      if (spTestuser == null) {
        break missingId;
      }

      id = R.id.tv_fever_duration;
      TextView tvFeverDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvFeverDuration == null) {
        break missingId;
      }

      id = R.id.tv_highfever_duration;
      TextView tvHighfeverDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvHighfeverDuration == null) {
        break missingId;
      }

      id = R.id.tv_lowfever_duration;
      TextView tvLowfeverDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLowfeverDuration == null) {
        break missingId;
      }

      id = R.id.tv_midfever_duration;
      TextView tvMidfeverDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMidfeverDuration == null) {
        break missingId;
      }

      id = R.id.tv_test_end_time;
      TextView tvTestEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTestEndTime == null) {
        break missingId;
      }

      id = R.id.tv_test_start_time;
      TextView tvTestStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTestStartTime == null) {
        break missingId;
      }

      id = R.id.tv_test_times;
      TextView tvTestTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTimes == null) {
        break missingId;
      }

      id = R.id.tv_thermalpeak_dtos_num;
      TextView tvThermalpeakDtosNum = ViewBindings.findChildViewById(rootView, id);
      if (tvThermalpeakDtosNum == null) {
        break missingId;
      }

      id = R.id.tv_thermalpeak_interval_title;
      TextView tvThermalpeakIntervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThermalpeakIntervalTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's top element to be
      // a LinearLayout; any other root type throws ClassCastException here, after all lookups have
      // passed.
      return new DatareportDataReportFragmentBinding((LinearLayout) rootView, homeTermometerChart,
          binding_includeRecordAdd, ivDatareportToLandChart, ivDevicebindBack, ivPhoto,
          ivSelectTime, ivShare, ivShowRecordAdd, ivUserPhoto, llDevice1, llLinearLayout1,
          llLinechartTime, llThermalpeakDtos, llThermalpeakInterval, reportTermometerLinechart,
          rlChartSwitchLetf, rlChartSwitchRight, rvRecordList, ryThermalpeakDtos,
          ryThermalpeakInterval, sclAll, spTestuser, tvFeverDuration, tvHighfeverDuration,
          tvLowfeverDuration, tvMidfeverDuration, tvTestEndTime, tvTestStartTime, tvTestTimes,
          tvThermalpeakDtosNum, tvThermalpeakIntervalTitle, tvTotalTime);
    }
    // Runs only after a break. The numeric id is turned into its full resource name
    // (package:type/entry), so the message identifies the view by its XML id rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to recover from a missing
    // view has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
