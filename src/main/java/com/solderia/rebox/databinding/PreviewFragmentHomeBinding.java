/*
 * Holds typed references to the views of the preview_fragment_home layout as an abstract
 * data-binding base, and a concrete subclass locates the views and passes them to the constructor.
 * Callers get an instance by inflating the layout with an inflate overload or by wrapping an
 * already-inflated view with bind. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which are the only ones that
 * name the layout id. Every view field is final, so each one is set once in the constructor and
 * never swapped.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.R;
import com.solderia.rebox.view.CirclePatchCardView;
import com.solderia.rebox.view.MarqueeTipWithIconView;
import com.solderia.rebox.widget.TemperatureChartView;

public abstract class PreviewFragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final CirclePatchCardView circlePatchCardView;

  @NonNull
  public final TemperatureChartView firstChartView;

  @NonNull
  public final LayoutToolbarMainBinding layoutTop;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final MarqueeTipWithIconView marqueeTipWithIconView;

  @NonNull
  public final ScrollView slAll;

  /**
   * Takes views the subclass has already located; the first three arguments go unchanged to
   * ViewDataBinding.
   */
  protected PreviewFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CirclePatchCardView circlePatchCardView, TemperatureChartView firstChartView,
      LayoutToolbarMainBinding layoutTop, LinearLayout llAll,
      MarqueeTipWithIconView marqueeTipWithIconView, ScrollView slAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circlePatchCardView = circlePatchCardView;
    this.firstChartView = firstChartView;
    this.layoutTop = layoutTop;
    this.llAll = llAll;
    this.marqueeTipWithIconView = marqueeTipWithIconView;
    this.slAll = slAll;
  }

  @NonNull
  public static PreviewFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PreviewFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.preview_fragment_home under root, attaching it only when attachToRoot is
    // true, and returns the binding the library produces for that layout.
    return ViewDataBinding.<PreviewFragmentHomeBinding>inflateInternal(inflater, R.layout.preview_fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static PreviewFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PreviewFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated view unattached, and no parent layout params
    // are applied to it.
    return ViewDataBinding.<PreviewFragmentHomeBinding>inflateInternal(inflater, R.layout.preview_fragment_home, null, false, component);
  }

  public static PreviewFragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreviewFragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind matches view against R.layout.preview_fragment_home, and the result is
    // cast to this type.
    return (PreviewFragmentHomeBinding)bind(component, view, R.layout.preview_fragment_home);
  }
}
