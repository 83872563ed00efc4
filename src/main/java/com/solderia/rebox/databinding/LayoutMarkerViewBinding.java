/*
 * Binds the marker view layout: a RelativeLayout root holding three ConstraintLayout containers
 * and eight text views, all of them required. inflate creates the layout and hands its root to
 * bind. bind looks up each child by id in a fixed order and stops at the first one that is absent,
 * reporting it by resource name. Only when all eleven are found does it build the binding, whose
 * public fields then point straight at those views for the lifetime of the object.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class LayoutMarkerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout eventMark;

  @NonNull
  public final ConstraintLayout mark;

  @NonNull
  public final ConstraintLayout markHighLocation;

  @NonNull
  public final TextView markHighLocationState;

  @NonNull
  public final TextView markHighLocationTime;

  @NonNull
  public final TextView markHighLocationValue;

  @NonNull
  public final TextView shijian;

  @NonNull
  public final TextView shijiantime;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView value;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private LayoutMarkerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout eventMark, @NonNull ConstraintLayout mark,
      @NonNull ConstraintLayout markHighLocation, @NonNull TextView markHighLocationState,
      @NonNull TextView markHighLocationTime, @NonNull TextView markHighLocationValue,
      @NonNull TextView shijian, @NonNull TextView shijiantime, @NonNull TextView state,
      @NonNull TextView time, @NonNull TextView value) {
    this.rootView = rootView;
    this.eventMark = eventMark;
    this.mark = mark;
    this.markHighLocation = markHighLocation;
    this.markHighLocationState = markHighLocationState;
    this.markHighLocationTime = markHighLocationTime;
    this.markHighLocationValue = markHighLocationValue;
    this.shijian = shijian;
    this.shijiantime = shijiantime;
    this.state = state;
    this.time = time;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added by hand below, which needs a
    // non-null parent when attachToParent is true, and so this method returns the new view rather
    // than the parent.
    View root = inflater.inflate(R.layout.layout_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarkerViewBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a break it still names the view that
    // was missing.
    int id;
    // A break out of this labelled block skips the constructor call and falls through to the error
    // path. Reaching the return means every view was found.
    missingId: {
      id = R.id.eventMark;
      // ViewBindings.findChildViewById searches the views under rootView for this id and yields
      // null when nothing matches. A match of the wrong class fails the assignment with a
      // ClassCastException instead.
      ConstraintLayout eventMark = ViewBindings.findChildViewById(rootView, id);
      if (eventMark == null) {
        break missingId;
      }

      id = R.id.mark;
      ConstraintLayout mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.mark_highLocation;
      ConstraintLayout markHighLocation = ViewBindings.findChildViewById(rootView, id);
      if (markHighLocation == null) {
        break missingId;
      }

      id = R.id.mark_highLocation_state;
      TextView markHighLocationState = ViewBindings.findChildViewById(rootView, id);
      if (markHighLocationState == null) {
        break missingId;
      }

      id = R.id.mark_highLocation_time;
      TextView markHighLocationTime = ViewBindings.findChildViewById(rootView, id);
      if (markHighLocationTime == null) {
        break missingId;
      }

      id = R.id.mark_highLocation_value;
      TextView markHighLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (markHighLocationValue == null) {
        break missingId;
      }

      id = R.id.shijian;
      TextView shijian = ViewBindings.findChildViewById(rootView, id);
      if (shijian == null) {
        break missingId;
      }

      id = R.id.shijiantime;
      TextView shijiantime = ViewBindings.findChildViewById(rootView, id);
      if (shijiantime == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // after all child lookups have passed.
      return new LayoutMarkerViewBinding((RelativeLayout) rootView, eventMark, mark,
          markHighLocation, markHighLocationState, markHighLocationTime, markHighLocationValue,
          shijian, shijiantime, state, time, value);
    }
    // For example, if eventMark and mark are found but mark_highLocation is not, id still holds
    // R.id.mark_highLocation. getResourceName then gives its package:id/mark_highLocation form for
    // the message. A lookup failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
