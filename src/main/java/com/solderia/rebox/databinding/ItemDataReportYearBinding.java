/*
 * Declares the data-binding base for the year-report item layout, holding its seven views as final
 * fields filled by a subclass constructor. The inflate and bind overloads without a component
 * fetch DataBindingUtil's default component and delegate to the deprecated overloads. Those call
 * ViewDataBinding's inflateInternal or bind with the layout id item_data_report_year. The library
 * then builds the binding registered for that layout, so callers receive the concrete subclass
 * typed as this class.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class ItemDataReportYearBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout layoutYearList;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvYear1;

  @NonNull
  public final TextView tvYear2;

  @NonNull
  public final View viewLine;

  /**
   * _localFieldCount sizes the base class's tracking of observable fields; the subclass passes 0
   * because its layout declares no variables.
   */
  protected ItemDataReportYearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStart, LinearLayout layoutYearList, TextView tvMemberName, TextView tvYear,
      TextView tvYear1, TextView tvYear2, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStart = ivStart;
    this.layoutYearList = layoutYearList;
    this.tvMemberName = tvMemberName;
    this.tvYear = tvYear;
    this.tvYear1 = tvYear1;
    this.tvYear2 = tvYear2;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemDataReportYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDataReportYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDataReportYearBinding>inflateInternal(inflater, R.layout.item_data_report_year, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDataReportYearBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is left detached for the caller to
    // add.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDataReportYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDataReportYearBinding>inflateInternal(inflater, R.layout.item_data_report_year, null, false, component);
  }

  public static ItemDataReportYearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDataReportYearBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from item_data_report_year, since the binding is
    // chosen by that layout id.
    return (ItemDataReportYearBinding)bind(component, view, R.layout.item_data_report_year);
  }
}
