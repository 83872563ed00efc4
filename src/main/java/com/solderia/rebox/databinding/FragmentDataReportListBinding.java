/*
 * Wraps a view tree inflated from R.layout.fragment_data_report_list and holds its LinearLayout
 * root and six children, including a RecyclerView and a SmartRefreshLayout. Either inflate
 * overload produces the tree and passes it to bind. bind looks each child up by ID in field order
 * and constructs the binding only once all six are found. Callers that inflate the layout
 * themselves can call bind directly with the tree's root.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDataReportListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivToyear;

  /**
   * Only a reference is held; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDataList;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  @NonNull
  public final TextView tvGetdata;

  private FragmentDataReportListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContain, @NonNull ImageView ivBack, @NonNull ImageView ivToyear,
      @NonNull RecyclerView rvDataList, @NonNull SmartRefreshLayout smartLayout,
      @NonNull TextView tvGetdata) {
    this.rootView = rootView;
    this.flContain = flContain;
    this.ivBack = ivBack;
    this.ivToyear = ivToyear;
    this.rvDataList = rvDataList;
    this.smartLayout = smartLayout;
    this.tvGetdata = tvGetdata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. When attachToParent is true,
    // the view is added afterwards, and a null parent at that point fails.
    View root = inflater.inflate(R.layout.fragment_data_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataReportListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Six lookups run in this order, and the first null one breaks out with id naming it. A layout
    // lacking both iv_back and tv_getdata therefore reports only iv_back.
    missingId: {
      id = R.id.fl_contain;
      FrameLayout flContain = ViewBindings.findChildViewById(rootView, id);
      if (flContain == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_toyear;
      ImageView ivToyear = ViewBindings.findChildViewById(rootView, id);
      if (ivToyear == null) {
        break missingId;
      }

      id = R.id.rv_data_list;
      RecyclerView rvDataList = ViewBindings.findChildViewById(rootView, id);
      if (rvDataList == null) {
        break missingId;
      }

      id = R.id.smart_layout;
      SmartRefreshLayout smartLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartLayout == null) {
        break missingId;
      }

      id = R.id.tv_getdata;
      TextView tvGetdata = ViewBindings.findChildViewById(rootView, id);
      if (tvGetdata == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout throws ClassCastException if the layout's root is a
      // different type.
      return new FragmentDataReportListBinding((LinearLayout) rootView, flContain, ivBack, ivToyear,
          rvDataList, smartLayout, tvGetdata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
