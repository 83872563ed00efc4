/*
 * Binds the item_chart_history layout to typed fields: a LinearLayout root, five AppCompatButton
 * fields, a ScatterChart from the com.github.mikephil.charting library, an image, a FrameLayout
 * and a title TextView. inflate creates the tree under an optional parent and hands it to bind.
 * bind resolves every child by id and throws on the first one it cannot find, so a holder is only
 * returned when all nine children exist.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;
import com.github.mikephil.charting.charts.ScatterChart;

public final class ItemChartHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btn10m;

  @NonNull
  public final AppCompatButton btn12h;

  @NonNull
  public final AppCompatButton btn24h;

  @NonNull
  public final AppCompatButton btn3h;

  @NonNull
  public final AppCompatButton btn6h;

  /**
   * bind requires this chart like any other child, so a layout variant without it cannot be bound.
   */
  @NonNull
  public final ScatterChart homeTermometerChart;

  @NonNull
  public final AppCompatImageView ivFullTemperatureChart;

  @NonNull
  public final FrameLayout layoutEventRecord;

  @NonNull
  public final TextView tvChartTitle;

  private ItemChartHistoryBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btn10m,
      @NonNull AppCompatButton btn12h, @NonNull AppCompatButton btn24h,
      @NonNull AppCompatButton btn3h, @NonNull AppCompatButton btn6h,
      @NonNull ScatterChart homeTermometerChart, @NonNull AppCompatImageView ivFullTemperatureChart,
      @NonNull FrameLayout layoutEventRecord, @NonNull TextView tvChartTitle) {
    this.rootView = rootView;
    this.btn10m = btn10m;
    this.btn12h = btn12h;
    this.btn24h = btn24h;
    this.btn3h = btn3h;
    this.btn6h = btn6h;
    this.homeTermometerChart = homeTermometerChart;
    this.ivFullTemperatureChart = ivFullTemperatureChart;
    this.layoutEventRecord = layoutEventRecord;
    this.tvChartTitle = tvChartTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent, so the root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach. When attachToParent is true, the root is added to
    // parent afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_chart_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartHistoryBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn10m;
      // The nine lookups run in declaration order and stop at the first null, so only one missing
      // id is ever reported. For example, with both btn3h and tv_chart_title absent, id still
      // holds R.id.btn3h when the break runs.
      AppCompatButton btn10m = ViewBindings.findChildViewById(rootView, id);
      if (btn10m == null) {
        break missingId;
      }

      id = R.id.btn12h;
      AppCompatButton btn12h = ViewBindings.findChildViewById(rootView, id);
      if (btn12h == null) {
        break missingId;
      }

      id = R.id.btn24h;
      AppCompatButton btn24h = ViewBindings.findChildViewById(rootView, id);
      if (btn24h == null) {
        break missingId;
      }

      id = R.id.btn3h;
      AppCompatButton btn3h = ViewBindings.findChildViewById(rootView, id);
      if (btn3h == null) {
        break missingId;
      }

      id = R.id.btn6h;
      AppCompatButton btn6h = ViewBindings.findChildViewById(rootView, id);
      if (btn6h == null) {
        break missingId;
      }

      id = R.id.home_termometer_chart;
      ScatterChart homeTermometerChart = ViewBindings.findChildViewById(rootView, id);
      if (homeTermometerChart == null) {
        break missingId;
      }

      id = R.id.iv_full_temperature_chart;
      AppCompatImageView ivFullTemperatureChart = ViewBindings.findChildViewById(rootView, id);
      if (ivFullTemperatureChart == null) {
        break missingId;
      }

      id = R.id.layout_event_record;
      FrameLayout layoutEventRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventRecord == null) {
        break missingId;
      }

      id = R.id.tv_chart_title;
      TextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found. A non-LinearLayout root with
      // all children present therefore fails with ClassCastException rather than the missing-view
      // error.
      return new ItemChartHistoryBinding((LinearLayout) rootView, btn10m, btn12h, btn24h, btn3h,
          btn6h, homeTermometerChart, ivFullTemperatureChart, layoutEventRecord, tvChartTitle);
    }
    // getResourceName converts the saved id into its package:type/entry name, so the thrown
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
