/*
 * Declares typed view fields for the item_chart_realtime layout on top of the data binding
 * runtime, as an abstract class; ItemChartRealtimeBindingImpl supplies the view instances. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and each bind
 * overload ends in ViewDataBinding.bind. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent. The constructor only forwards the component, root and local
 * field count to the superclass and stores the views it is given.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;

public abstract class ItemChartRealtimeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutMaxTemperature;

  @NonNull
  public final ConstraintLayout layoutUserSelector;

  @NonNull
  public final LinearLayout llDevice1;

  @NonNull
  public final TextView tvBatteryPercent;

  @NonNull
  public final TextView tvCurrentUser;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDurationTitle;

  @NonNull
  public final TextView tvDurationValue;

  @NonNull
  public final AppCompatTextView tvMaxTemperatureTitle;

  @NonNull
  public final TextView tvMaxTemperatureValue;

  @NonNull
  public final TextView tvTemperatureStatus;

  @NonNull
  public final TextView tvTemperatureValue;

  /**
   * Views arrive already resolved. A subclass must pass them in exactly this parameter order;
   * ItemChartRealtimeBindingImpl, for one, passes bindings[5] first as ivArrow and bindings[8]
   * second as ivPower.
   */
  protected ItemChartRealtimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, ImageView ivPower, LinearLayout layoutCard, LinearLayout layoutDelete,
      LinearLayout layoutMaxTemperature, ConstraintLayout layoutUserSelector, LinearLayout llDevice1,
      TextView tvBatteryPercent, TextView tvCurrentUser, TextView tvDeviceName,
      TextView tvDurationTitle, TextView tvDurationValue, AppCompatTextView tvMaxTemperatureTitle,
      TextView tvMaxTemperatureValue, TextView tvTemperatureStatus, TextView tvTemperatureValue) {
    // _localFieldCount tells the superclass how many observable local fields it tracks;
    // ItemChartRealtimeBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivPower = ivPower;
    this.layoutCard = layoutCard;
    this.layoutDelete = layoutDelete;
    this.layoutMaxTemperature = layoutMaxTemperature;
    this.layoutUserSelector = layoutUserSelector;
    this.llDevice1 = llDevice1;
    this.tvBatteryPercent = tvBatteryPercent;
    this.tvCurrentUser = tvCurrentUser;
    this.tvDeviceName = tvDeviceName;
    this.tvDurationTitle = tvDurationTitle;
    this.tvDurationValue = tvDurationValue;
    this.tvMaxTemperatureTitle = tvMaxTemperatureTitle;
    this.tvMaxTemperatureValue = tvMaxTemperatureValue;
    this.tvTemperatureStatus = tvTemperatureStatus;
    this.tvTemperatureValue = tvTemperatureValue;
  }

  @NonNull
  public static ItemChartRealtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the default component, so both paths share one
    // inflation route.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChartRealtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_chart_realtime under root and returns its binding.
    // The explicit type argument lets the result be returned without a cast.
    return ViewDataBinding.<ItemChartRealtimeBinding>inflateInternal(inflater, R.layout.item_chart_realtime, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChartRealtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChartRealtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the root form with root null and attachToRoot false, so the view is created
    // detached.
    return ViewDataBinding.<ItemChartRealtimeBinding>inflateInternal(inflater, R.layout.item_chart_realtime, null, false, component);
  }

  @NonNull
  public static ItemChartRealtimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChartRealtimeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id on view. The cast is needed
    // because that method returns a general ViewDataBinding.
    return (ItemChartRealtimeBinding)bind(component, view, R.layout.item_chart_realtime);
  }
}
