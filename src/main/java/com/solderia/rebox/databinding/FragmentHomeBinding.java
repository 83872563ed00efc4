/*
 * Holds typed references to the views of fragment_home, a LinearLayout root, including a nested
 * binding for the top bar's included layout. inflate creates the view tree and hands it to bind.
 * bind looks up each required child by id and throws a NullPointerException naming the first id it
 * cannot find. There is no data binding or dirty state here, only fixed references.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

/**
 * View binding for fragment_home: the top bar (included layout_toolbar_main), the real-time device
 * cards and the history charts.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerChartHistory;

  @NonNull
  public final LayoutToolbarMainBinding layoutTop;

  @NonNull
  public final RecyclerView rvChartRealTime;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvNowTip;

  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerChartHistory, @NonNull LayoutToolbarMainBinding layoutTop,
      @NonNull RecyclerView rvChartRealTime, @NonNull SwipeRefreshLayout swipe,
      @NonNull TextView tvNowTip) {
    this.rootView = rootView;
    this.containerChartHistory = containerChartHistory;
    this.layoutTop = layoutTop;
    this.rvChartRealTime = rvChartRealTime;
    this.swipe = swipe;
    this.tvNowTip = tvNowTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be resolved from it; attaching is left to the
    // next lines. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. When a view is missing, the break leaves id holding
    // the one not found, and the code after the block reports it.
    missingId: {
      id = R.id.containerChartHistory;
      LinearLayout containerChartHistory = ViewBindings.findChildViewById(rootView, id);
      if (containerChartHistory == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // The included toolbar is wrapped in its own binding rather than exposed as a plain view.
      LayoutToolbarMainBinding binding_layoutTop = LayoutToolbarMainBinding.bind(layoutTop);

      id = R.id.rvChartRealTime;
      RecyclerView rvChartRealTime = ViewBindings.findChildViewById(rootView, id);
      if (rvChartRealTime == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tvNowTip;
      TextView tvNowTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNowTip == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentHomeBinding((LinearLayout) rootView, containerChartHistory, binding_layoutTop, rvChartRealTime, swipe, tvNowTip);
    }
    // getResourceName turns the numeric id of the missing view into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
