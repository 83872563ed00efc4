/*
 * Typed holder for the item_data_report_list layout, with an ImageView, eight TextView fields and
 * a plain View. The constructor stores views that a subclass resolves. The static inflate
 * overloads go through ViewDataBinding.inflateInternal and the bind overloads through
 * ViewDataBinding.bind, both keyed by R.layout.item_data_report_list. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class ItemDataReportListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHeatDuration;

  @NonNull
  public final TextView tvHeatDurationTitle;

  @NonNull
  public final TextView tvHeatPeakNum;

  @NonNull
  public final TextView tvHeatPeakTitle;

  @NonNull
  public final TextView tvMaxTemperature;

  @NonNull
  public final TextView tvMaxTemperatureTitle;

  @NonNull
  public final TextView tvMemberName;

  /**
   * Typed as a plain View, so callers get no widget-specific methods from it without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Parameter order must match exactly: most arguments are TextView, so swapping two would still
   * compile but bind the wrong views.
   */
  protected ItemDataReportListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStart, TextView tvDate, TextView tvHeatDuration, TextView tvHeatDurationTitle,
      TextView tvHeatPeakNum, TextView tvHeatPeakTitle, TextView tvMaxTemperature,
      TextView tvMaxTemperatureTitle, TextView tvMemberName, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStart = ivStart;
    this.tvDate = tvDate;
    this.tvHeatDuration = tvHeatDuration;
    this.tvHeatDurationTitle = tvHeatDurationTitle;
    this.tvHeatPeakNum = tvHeatPeakNum;
    this.tvHeatPeakTitle = tvHeatPeakTitle;
    this.tvMaxTemperature = tvMaxTemperature;
    this.tvMaxTemperatureTitle = tvMaxTemperatureTitle;
    this.tvMemberName = tvMemberName;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemDataReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDataReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and returns the typed binding.
    return ViewDataBinding.<ItemDataReportListBinding>inflateInternal(inflater, R.layout.item_data_report_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDataReportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so there are no parent layout params and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDataReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDataReportListBinding>inflateInternal(inflater, R.layout.item_data_report_list, null, false, component);
  }

  @NonNull
  public static ItemDataReportListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDataReportListBinding bind(@NonNull View view, @Nullable Object component) {
    // bind finds the binding for this layout on an existing view, and the cast narrows the general
    // ViewDataBinding return.
    return (ItemDataReportListBinding)bind(component, view, R.layout.item_data_report_list);
  }
}
