/*
 * Binds the datareport_event_item layout, exposing its button, image views, spinners and time row
 * as final fields. The report-screen binding above also calls its bind on an included view. Every
 * path goes through bind's id checks, and the constructor runs only when all nine views resolve.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

/**
 * Reached in two ways: on its own through inflate, or from
 * DatareportDataReportFragmentBinding.bind, which passes in the included view. In the second case
 * a missing child here aborts the outer bind as well.
 */
public final class DatareportEventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivPictureAdd;

  @NonNull
  public final ImageView ivRecordDel;

  @NonNull
  public final LinearLayout llRecordTime;

  @NonNull
  public final Spinner spMeals;

  @NonNull
  public final Spinner spMeasures;

  @NonNull
  public final Spinner spUserstate;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * Private. Several arguments share a type (three Spinner, three ImageView), so the order must
   * follow the call in bind exactly; a swap would still compile.
   */
  private DatareportEventItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCommit, @NonNull ImageView ivPicture,
      @NonNull ImageView ivPictureAdd, @NonNull ImageView ivRecordDel,
      @NonNull LinearLayout llRecordTime, @NonNull Spinner spMeals, @NonNull Spinner spMeasures,
      @NonNull Spinner spUserstate, @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.ivPicture = ivPicture;
    this.ivPictureAdd = ivPictureAdd;
    this.ivRecordDel = ivRecordDel;
    this.llRecordTime = llRecordTime;
    this.spMeals = spMeals;
    this.spMeasures = spMeasures;
    this.spUserstate = spUserstate;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatareportEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatareportEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is this layout's own top view, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.datareport_event_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order, and the first absent one ends the search. Example: if both
   * sp_meals and sp_measures are missing, id holds R.id.sp_meals when the block breaks, so only
   * that name appears in the message.
   */
  @NonNull
  public static DatareportEventItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_commit;
      AppCompatButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_picture_add;
      ImageView ivPictureAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivPictureAdd == null) {
        break missingId;
      }

      id = R.id.iv_record_del;
      ImageView ivRecordDel = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordDel == null) {
        break missingId;
      }

      id = R.id.ll_record_time;
      LinearLayout llRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (llRecordTime == null) {
        break missingId;
      }

      id = R.id.sp_meals;
      Spinner spMeals = ViewBindings.findChildViewById(rootView, id);
      if (spMeals == null) {
        break missingId;
      }

      id = R.id.sp_measures;
      Spinner spMeasures = ViewBindings.findChildViewById(rootView, id);
      if (spMeasures == null) {
        break missingId;
      }

      id = R.id.sp_userstate;
      Spinner spUserstate = ViewBindings.findChildViewById(rootView, id);
      if (spUserstate == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // The cast requires the top element to be a LinearLayout; any other root type throws
      // ClassCastException here, after all nine lookups have passed.
      return new DatareportEventItemBinding((LinearLayout) rootView, btnCommit, ivPicture,
          ivPictureAdd, ivRecordDel, llRecordTime, spMeals, spMeasures, spUserstate, tvRecordTime);
    }
    // Failure path only: the id left from the last lookup becomes its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
