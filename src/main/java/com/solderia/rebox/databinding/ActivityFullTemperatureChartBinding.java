/*
 * Declares the data-binding view holder for activity_full_temperature_chart. It holds a
 * ScatterChart from the MPAndroidChart library, a back ImageView, a FrameLayout and three
 * TextViews as final fields set by a subclass constructor. The static inflate and bind overloads
 * all hand off to ViewDataBinding, keyed by R.layout.activity_full_temperature_chart. Overloads
 * without a component use the default one from DataBindingUtil, and the ones that take an explicit
 * component are deprecated.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;
import com.github.mikephil.charting.charts.ScatterChart;

public abstract class ActivityFullTemperatureChartBinding extends ViewDataBinding {

  @NonNull
  public final ScatterChart homeTermometerChart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layoutEventRecord;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTempShow;

  @NonNull
  public final TextView tvTimeShow;

  /**
   * Stores the views as received from the subclass, with no null checks here; _localFieldCount is
   * passed unchanged to ViewDataBinding.
   */
  protected ActivityFullTemperatureChartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScatterChart homeTermometerChart, ImageView ivBack,
      FrameLayout layoutEventRecord, TextView tvDuration, TextView tvTempShow,
      TextView tvTimeShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeTermometerChart = homeTermometerChart;
    this.ivBack = ivBack;
    this.layoutEventRecord = layoutEventRecord;
    this.tvDuration = tvDuration;
    this.tvTempShow = tvTempShow;
    this.tvTimeShow = tvTimeShow;
  }

  @NonNull
  public static ActivityFullTemperatureChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullTemperatureChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the chart layout into root, attaching it only when attachToRoot is
    // true, and returns the binding typed as this class.
    return ViewDataBinding.<ActivityFullTemperatureChartBinding>inflateInternal(inflater, R.layout.activity_full_temperature_chart, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFullTemperatureChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, which leads to the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullTemperatureChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view is returned unattached and without parent
    // layout params.
    return ViewDataBinding.<ActivityFullTemperatureChartBinding>inflateInternal(inflater, R.layout.activity_full_temperature_chart, null, false, component);
  }

  public static ActivityFullTemperatureChartBinding bind(@NonNull View view) {
    // Binds an already inflated view from this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFullTemperatureChartBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the static bind of ViewDataBinding with the component first, then casts the base-type
    // result to this class.
    return (ActivityFullTemperatureChartBinding)bind(component, view, R.layout.activity_full_temperature_chart);
  }
}
