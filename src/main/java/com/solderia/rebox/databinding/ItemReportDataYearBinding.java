/*
 * Declares typed references to the seven views of the item_report_data_year layout, plus the
 * static calls that create a binding for it. A binding comes either from inflating that layout or
 * from attaching to a view already inflated from it. The concrete subclass fills the fields once
 * through the protected constructor. Every factory call passes through the ViewDataBinding
 * helpers, using DataBindingUtil's default component unless the caller supplies one.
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

public abstract class ItemReportDataYearBinding extends ViewDataBinding {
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
   * Stores the views the subclass has already located, unchanged. _localFieldCount tells the base
   * class how many observable fields it has to watch.
   */
  protected ItemReportDataYearBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ItemReportDataYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, using the component registered as default on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReportDataYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.item_report_data_year, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemReportDataYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReportDataYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflateInternal(inflater, R.layout.item_report_data_year, null, false, bindingComponent);
  }

  @NonNull
  public static ItemReportDataYearBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReportDataYearBinding bind(@NonNull android.view.View view,
      @Nullable Object bindingComponent) {
    // The view must have been inflated from item_report_data_year, because the base bind resolves
    // the binding by that layout id; the result is then cast to this type.
    return (ItemReportDataYearBinding)bind(bindingComponent, view, R.layout.item_report_data_year);
  }
}
