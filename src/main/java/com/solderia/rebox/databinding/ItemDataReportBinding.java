/*
 * Typed holder for the item_data_report layout: a RecyclerView and two TextView fields, set once
 * by the constructor from views a subclass supplies. The inflate and bind overloads route to
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind with R.layout.item_data_report. They
 * use DataBindingUtil.getDefaultComponent when no component is passed.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.rebox.R;

public abstract class ItemDataReportBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDataReportList;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvYear;

  /**
   * Subclasses must pass the views already resolved and in this order. The superclass receives the
   * component, the root and the count of observed local fields.
   */
  protected ItemDataReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDataReportList, TextView tvMonth, TextView tvYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDataReportList = rvDataReportList;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
  }

  @NonNull
  public static ItemDataReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload, so default and explicit components follow one inflation
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDataReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDataReportBinding>inflateInternal(inflater, R.layout.item_data_report, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDataReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDataReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: there is no root to take layout params from and nothing is attached.
    return ViewDataBinding.<ItemDataReportBinding>inflateInternal(inflater, R.layout.item_data_report, null, false, component);
  }

  @NonNull
  public static ItemDataReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDataReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general return type of ViewDataBinding.bind to this class.
    return (ItemDataReportBinding)bind(component, view, R.layout.item_data_report);
  }
}
