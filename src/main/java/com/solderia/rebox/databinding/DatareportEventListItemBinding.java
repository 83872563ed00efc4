/*
 * Binds the datareport_event_list_item layout: ten required child views, five ImageView and five
 * TextView, under a LinearLayout root, each held in a final field. Every path goes through bind.
 * bind looks up each id under the given root in turn and calls the private constructor only when
 * every lookup succeeds; otherwise it throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

/**
 * Three ids, iv_picture, iv_record_del and tv_record_time, also appear in
 * DatareportEventItemBinding. Each lookup is confined to the root passed to bind, so the same id
 * in another tree does not interfere.
 */
public final class DatareportEventListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMeals;

  @NonNull
  public final ImageView ivMeasures;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivRecordDel;

  @NonNull
  public final ImageView ivUserstate;

  @NonNull
  public final TextView tvMealsNull;

  @NonNull
  public final TextView tvMeasuresNull;

  @NonNull
  public final TextView tvPictureNull;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvUserstateNull;

  /**
   * Private. Five arguments are ImageView and five are TextView, so only the call in bind keeps
   * the pairing of fields and views correct; swapping two arguments of the same type would still
   * compile.
   */
  private DatareportEventListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMeals,
      @NonNull ImageView ivMeasures, @NonNull ImageView ivPicture, @NonNull ImageView ivRecordDel,
      @NonNull ImageView ivUserstate, @NonNull TextView tvMealsNull,
      @NonNull TextView tvMeasuresNull, @NonNull TextView tvPictureNull,
      @NonNull TextView tvRecordTime, @NonNull TextView tvUserstateNull) {
    this.rootView = rootView;
    this.ivMeals = ivMeals;
    this.ivMeasures = ivMeasures;
    this.ivPicture = ivPicture;
    this.ivRecordDel = ivRecordDel;
    this.ivUserstate = ivUserstate;
    this.tvMealsNull = tvMealsNull;
    this.tvMeasuresNull = tvMeasuresNull;
    this.tvPictureNull = tvPictureNull;
    this.tvRecordTime = tvRecordTime;
    this.tvUserstateNull = tvUserstateNull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatareportEventListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatareportEventListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with attachToParent false gives the top view layout params from that
    // parent without adding it; adding is then left to whoever owns the parent.
    View root = inflater.inflate(R.layout.datareport_event_list_item, parent, false);
    // parent must be non-null here; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ten ids in a fixed order. Example: if only tv_picture_null is missing, the five
   * image views and the two text views before it are found first, then the break leaves id at
   * R.id.tv_picture_null, and the message names it.
   */
  @NonNull
  public static DatareportEventListItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup jumps past the return to the error code, so the code after
    // the block runs only on failure.
    missingId: {
      id = R.id.iv_meals;
      ImageView ivMeals = ViewBindings.findChildViewById(rootView, id);
      if (ivMeals == null) {
        break missingId;
      }

      id = R.id.iv_measures;
      ImageView ivMeasures = ViewBindings.findChildViewById(rootView, id);
      if (ivMeasures == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_record_del;
      ImageView ivRecordDel = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordDel == null) {
        break missingId;
      }

      id = R.id.iv_userstate;
      ImageView ivUserstate = ViewBindings.findChildViewById(rootView, id);
      if (ivUserstate == null) {
        break missingId;
      }

      id = R.id.tv_meals_null;
      TextView tvMealsNull = ViewBindings.findChildViewById(rootView, id);
      if (tvMealsNull == null) {
        break missingId;
      }

      id = R.id.tv_measures_null;
      TextView tvMeasuresNull = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasuresNull == null) {
        break missingId;
      }

      id = R.id.tv_picture_null;
      TextView tvPictureNull = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureNull == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_userstate_null;
      TextView tvUserstateNull = ViewBindings.findChildViewById(rootView, id);
      if (tvUserstateNull == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast requires the layout's top element to be a LinearLayout,
      // so another root type would throw ClassCastException here.
      return new DatareportEventListItemBinding((LinearLayout) rootView, ivMeals, ivMeasures,
          ivPicture, ivRecordDel, ivUserstate, tvMealsNull, tvMeasuresNull, tvPictureNull,
          tvRecordTime, tvUserstateNull);
    }
    // The id saved before the failed lookup is turned into its resource name, so the exception
    // names the missing view's XML id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
