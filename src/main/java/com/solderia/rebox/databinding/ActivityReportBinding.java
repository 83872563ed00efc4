/*
 * Binds the activity_report layout to typed fields for its six required views. inflate builds the
 * view tree from that layout, optionally adds it to a parent, and passes the root to bind. bind
 * looks up each child by id under that root and hands them all to the private constructor. The
 * root is cast to LinearLayout, so the layout's top element must be one. If any child is absent,
 * the lookup stops and a NullPointerException names that id, so a binding only exists when every
 * view was found.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivToYearReport;

  @NonNull
  public final FrameLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvDataList;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvEmptyData;

  private ActivityReportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivToYearReport,
      @NonNull FrameLayout layoutEmpty, @NonNull RecyclerView rvDataList,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView tvEmptyData) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivToYearReport = ivToYearReport;
    this.layoutEmpty = layoutEmpty;
    this.rvDataList = rvDataList;
    this.swipe = swipe;
    this.tvEmptyData = tvEmptyData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout_ attributes of the XML root, so the
    // caller must set its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root rather than the parent; attaching is done
    // by hand below so that bind always receives that root.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // id is set before every lookup, so a break leaves it at the missing view; lookups run in a
    // fixed order, so only the first missing one is reported.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivToYearReport;
      AppCompatImageView ivToYearReport = ViewBindings.findChildViewById(rootView, id);
      if (ivToYearReport == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      FrameLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rvDataList;
      RecyclerView rvDataList = ViewBindings.findChildViewById(rootView, id);
      if (rvDataList == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tvEmptyData;
      TextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityReportBinding((LinearLayout) rootView, ivBack, ivToYearReport, layoutEmpty,
          rvDataList, swipe, tvEmptyData);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
