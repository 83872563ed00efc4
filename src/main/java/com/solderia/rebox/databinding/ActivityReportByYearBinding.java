/*
 * Declares typed view fields and creation entry points for the activity_report_by_year
 * data-binding layout. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract: the concrete object comes from the
 * data-binding library's mapping for this layout, and its constructor supplies the four views plus
 * the count of observed local fields to ViewDataBinding.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.rebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityReportByYearBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvDataList;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  protected ActivityReportByYearBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout emptyView, ImageView ivBack, RecyclerView rvDataList,
      SmartRefreshLayout smartLayout) {
    // ViewDataBinding keeps the component, root and observed-field count; the four views are only
    // stored here for callers.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.rvDataList = rvDataList;
    this.smartLayout = smartLayout;
  }

  @NonNull
  public static ActivityReportByYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a project-wide component set through DataBindingUtil applies
    // here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityReportByYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library does the inflating and, when attachToRoot is true, adds the result to root; the
    // cast generic selects this layout's binding type.
    return ViewDataBinding.<ActivityReportByYearBinding>inflateInternal(inflater, R.layout.activity_report_by_year, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportByYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityReportByYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the view tree comes back detached.
    return ViewDataBinding.<ActivityReportByYearBinding>inflateInternal(inflater, R.layout.activity_report_by_year, null, false, component);
  }

  @NonNull
  public static ActivityReportByYearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityReportByYearBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding registered for this layout id; the view must come from
    // activity_report_by_year for the cast to hold.
    return (ActivityReportByYearBinding)bind(component, view, R.layout.activity_report_by_year);
  }
}
