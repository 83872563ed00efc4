/*
 * Abstract data-binding base for the activity_data_report_list_for_year layout. It exposes the
 * back button, the list and the refresh layout as fields, and holds a
 * DataReportListForYearActivity as the bound variable. Every inflate and bind factory passes that
 * layout id to ViewDataBinding's internal helpers, using DataBindingUtil's default component when
 * none is given. The concrete subclass supplies setData and the work of applying the data to the
 * views.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.rebox.R;
import com.solderia.rebox.module.datareport.ui.activity.DataReportListForYearActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityDataReportListForYearBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvDataList;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  /**
   * Written by the subclass's setData, which also marks the binding dirty and schedules a rebind;
   * getData only reads it back.
   */
  @Bindable
  protected DataReportListForYearActivity mData;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass passes
   * 1.
   */
  protected ActivityDataReportListForYearBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, RecyclerView rvDataList,
      SmartRefreshLayout smartLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvDataList = rvDataList;
    this.smartLayout = smartLayout;
  }

  public abstract void setData(@Nullable DataReportListForYearActivity data);

  @Nullable
  public DataReportListForYearActivity getData() {
    return mData;
  }

  @NonNull
  public static ActivityDataReportListForYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root only supplies layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDataReportListForYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDataReportListForYearBinding>inflateInternal(inflater, R.layout.activity_data_report_list_for_year, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDataReportListForYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDataReportListForYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the view comes back detached and without parent layout params.
    return ViewDataBinding.<ActivityDataReportListForYearBinding>inflateInternal(inflater, R.layout.activity_data_report_list_for_year, null, false, component);
  }

  public static ActivityDataReportListForYearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataReportListForYearBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The component-based bind resolves the binding class from the layout id, and the cast assumes
    // the view came from this layout.
    return (ActivityDataReportListForYearBinding)bind(component, view, R.layout.activity_data_report_list_for_year);
  }
}
