/*
 * Binds the views of the temperaturemeasure_limitedtime_fragment layout to final typed fields. The
 * layout has a ScrollView root holding three curve-range buttons, a start button, a scatter chart,
 * a circular progress bar, a device spinner and several status text views. Callers get an instance
 * from either inflate overload, which inflates the layout and passes its root to bind, or they
 * call bind directly on a root that is already inflated. bind resolves each field's view by id in
 * a fixed order and either builds the instance or throws for the first id it cannot find, so a
 * returned binding has no null field.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.solderia.rebox.R;
import com.github.mikephil.charting.charts.ScatterChart;

public final class TemperaturemeasureLimitedtimeFragmentBinding implements ViewBinding {
  /**
   * The layout root; bind stores this same ScrollView object here and in slAll, so getRoot() ==
   * slAll holds for every instance bind builds.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout LinearLayout1;

  @NonNull
  public final AppCompatButton btTemperaturemeasureLimittimeStarttest;

  @NonNull
  public final AppCompatButton btnCurveSwitchingtime12h;

  @NonNull
  public final AppCompatButton btnCurveSwitchingtime24h;

  @NonNull
  public final AppCompatButton btnCurveSwitchingtime6h;

  @NonNull
  public final ScatterChart chartTemperaturemeasureLimittime;

  @NonNull
  public final CircleProgressBar customProgress6;

  @NonNull
  public final ImageView ivHomeThermometerBg;

  @NonNull
  public final LinearLayout llLimitedtimetestTeststateTip;

  @NonNull
  public final LinearLayout llLimitedtimetestTip;

  @NonNull
  public final RelativeLayout rlTestresults;

  /**
   * Not looked up by id: bind gets it by casting the root, so it is the ScrollView that getRoot
   * returns.
   */
  @NonNull
  public final ScrollView slAll;

  @NonNull
  public final Spinner spDevice;

  @NonNull
  public final TextView tvLimitedtimetestTeststateTip;

  @NonNull
  public final TextView tvLimitedtimetestTip;

  @NonNull
  public final TextView tvStateTesting;

  @NonNull
  public final TextView tvTestresultsLasttime;

  @NonNull
  public final TextView tvTestresultsThistime;

  @NonNull
  public final TextView tvTimeleft;

  /**
   * Only bind calls this, and only after every lookup returned a view, so each argument is
   * non-null and all of them come from the tree under rootView.
   */
  private TemperaturemeasureLimitedtimeFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout LinearLayout1, @NonNull AppCompatButton btTemperaturemeasureLimittimeStarttest,
      @NonNull AppCompatButton btnCurveSwitchingtime12h, @NonNull AppCompatButton btnCurveSwitchingtime24h,
      @NonNull AppCompatButton btnCurveSwitchingtime6h, @NonNull ScatterChart chartTemperaturemeasureLimittime,
      @NonNull CircleProgressBar customProgress6, @NonNull ImageView ivHomeThermometerBg,
      @NonNull LinearLayout llLimitedtimetestTeststateTip, @NonNull LinearLayout llLimitedtimetestTip,
      @NonNull RelativeLayout rlTestresults, @NonNull ScrollView slAll, @NonNull Spinner spDevice,
      @NonNull TextView tvLimitedtimetestTeststateTip, @NonNull TextView tvLimitedtimetestTip,
      @NonNull TextView tvStateTesting, @NonNull TextView tvTestresultsLasttime,
      @NonNull TextView tvTestresultsThistime, @NonNull TextView tvTimeleft) {
    this.rootView = rootView;
    this.LinearLayout1 = LinearLayout1;
    this.btTemperaturemeasureLimittimeStarttest = btTemperaturemeasureLimittimeStarttest;
    this.btnCurveSwitchingtime12h = btnCurveSwitchingtime12h;
    this.btnCurveSwitchingtime24h = btnCurveSwitchingtime24h;
    this.btnCurveSwitchingtime6h = btnCurveSwitchingtime6h;
    this.chartTemperaturemeasureLimittime = chartTemperaturemeasureLimittime;
    this.customProgress6 = customProgress6;
    this.ivHomeThermometerBg = ivHomeThermometerBg;
    this.llLimitedtimetestTeststateTip = llLimitedtimetestTeststateTip;
    this.llLimitedtimetestTip = llLimitedtimetestTip;
    this.rlTestresults = rlTestresults;
    this.slAll = slAll;
    this.spDevice = spDevice;
    this.tvLimitedtimetestTeststateTip = tvLimitedtimetestTeststateTip;
    this.tvLimitedtimetestTip = tvLimitedtimetestTip;
    this.tvStateTesting = tvStateTesting;
    this.tvTestresultsLasttime = tvTestresultsLasttime;
    this.tvTestresultsThistime = tvTestresultsThistime;
    this.tvTimeleft = tvTimeleft;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperaturemeasureLimitedtimeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperaturemeasureLimitedtimeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is always false, the inflater returns the layout's own root rather than
    // parent, while a given parent is still used to build layout params. The addView below then
    // attaches that same root, which is what bind needs.
    View root = inflater.inflate(R.layout.temperaturemeasure_limitedtime_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent is nullable, so passing true with a null
      // parent fails here with a NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperaturemeasureLimitedtimeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Every failed lookup jumps to the code after this block with id still holding that view's id;
    // reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.LinearLayout1;
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent only the earliest is reported. For example, if both btn_curve_switchingtime_12h and
      // tv_timeleft are missing, the exception names btn_curve_switchingtime_12h.
      LinearLayout LinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout1 == null) {
        break missingId;
      }

      id = R.id.bt_temperaturemeasure_limittime_starttest;
      AppCompatButton btTemperaturemeasureLimittimeStarttest = ViewBindings.findChildViewById(rootView, id);
      if (btTemperaturemeasureLimittimeStarttest == null) {
        break missingId;
      }

      id = R.id.btn_curve_switchingtime_12h;
      AppCompatButton btnCurveSwitchingtime12h = ViewBindings.findChildViewById(rootView, id);
      if (btnCurveSwitchingtime12h == null) {
        break missingId;
      }

      id = R.id.btn_curve_switchingtime_24h;
      AppCompatButton btnCurveSwitchingtime24h = ViewBindings.findChildViewById(rootView, id);
      if (btnCurveSwitchingtime24h == null) {
        break missingId;
      }

      id = R.id.btn_curve_switchingtime_6h;
      AppCompatButton btnCurveSwitchingtime6h = ViewBindings.findChildViewById(rootView, id);
      if (btnCurveSwitchingtime6h == null) {
        break missingId;
      }

      id = R.id.chart_temperaturemeasure_limittime;
      ScatterChart chartTemperaturemeasureLimittime = ViewBindings.findChildViewById(rootView, id);
      if (chartTemperaturemeasureLimittime == null) {
        break missingId;
      }

      id = R.id.custom_progress6;
      CircleProgressBar customProgress6 = ViewBindings.findChildViewById(rootView, id);
      if (customProgress6 == null) {
        break missingId;
      }

      id = R.id.iv_home_thermometer_bg;
      ImageView ivHomeThermometerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeThermometerBg == null) {
        break missingId;
      }

      id = R.id.ll_limitedtimetest_teststate_tip;
      LinearLayout llLimitedtimetestTeststateTip = ViewBindings.findChildViewById(rootView, id);
      if (llLimitedtimetestTeststateTip == null) {
        break missingId;
      }

      id = R.id.ll_limitedtimetest_tip;
      LinearLayout llLimitedtimetestTip = ViewBindings.findChildViewById(rootView, id);
      if (llLimitedtimetestTip == null) {
        break missingId;
      }

      id = R.id.rl_testresults;
      RelativeLayout rlTestresults = ViewBindings.findChildViewById(rootView, id);
      if (rlTestresults == null) {
        break missingId;
      }

      // The root itself, so there is no id lookup or null check; a root that is not a ScrollView
      // throws ClassCastException here instead of the missing-view exception.
      ScrollView slAll = (ScrollView) rootView;

      id = R.id.sp_device;
      Spinner spDevice = ViewBindings.findChildViewById(rootView, id);
      if (spDevice == null) {
        break missingId;
      }

      id = R.id.tv_limitedtimetest_teststate_tip;
      TextView tvLimitedtimetestTeststateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedtimetestTeststateTip == null) {
        break missingId;
      }

      id = R.id.tv_limitedtimetest_tip;
      TextView tvLimitedtimetestTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedtimetestTip == null) {
        break missingId;
      }

      id = R.id.tv_state_testing;
      TextView tvStateTesting = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTesting == null) {
        break missingId;
      }

      id = R.id.tv_testresults_lasttime;
      TextView tvTestresultsLasttime = ViewBindings.findChildViewById(rootView, id);
      if (tvTestresultsLasttime == null) {
        break missingId;
      }

      id = R.id.tv_testresults_thistime;
      TextView tvTestresultsThistime = ViewBindings.findChildViewById(rootView, id);
      if (tvTestresultsThistime == null) {
        break missingId;
      }

      id = R.id.tv_timeleft;
      TextView tvTimeleft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeleft == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, giving the same object as slAll.
      return new TemperaturemeasureLimitedtimeFragmentBinding((ScrollView) rootView, LinearLayout1,
          btTemperaturemeasureLimittimeStarttest, btnCurveSwitchingtime12h, btnCurveSwitchingtime24h,
          btnCurveSwitchingtime6h, chartTemperaturemeasureLimittime, customProgress6, ivHomeThermometerBg,
          llLimitedtimetestTeststateTip, llLimitedtimetestTip, rlTestresults, slAll, spDevice,
          tvLimitedtimetestTeststateTip, tvLimitedtimetestTip, tvStateTesting, tvTestresultsLasttime,
          tvTestresultsThistime, tvTimeleft);
    }
    // getResourceName yields the qualified package:type/entry form, so the message shows the id's
    // full name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
