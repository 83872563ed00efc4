/*
 * Binds the reminder_interval_spiner_show layout, whose RelativeLayout root is exposed both
 * through getRoot and as llSpinnerShow, plus one TextView found by id. inflate builds the tree and
 * hands its root to bind, which throws a NullPointerException naming tv_des if that child is
 * absent.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class ReminderIntervalSpinerShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llSpinnerShow;

  @NonNull
  public final TextView tvDes;

  private ReminderIntervalSpinerShowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llSpinnerShow, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.llSpinnerShow = llSpinnerShow;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderIntervalSpinerShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderIntervalSpinerShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view is added to it separately,
    // and that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reminder_interval_spiner_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderIntervalSpinerShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root needs no lookup. A root that is not a RelativeLayout throws ClassCastException
      // before tv_des is searched.
      RelativeLayout llSpinnerShow = (RelativeLayout) rootView;

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      return new ReminderIntervalSpinerShowBinding((RelativeLayout) rootView, llSpinnerShow, tvDes);
    }
    // id can only hold tv_des here, because that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
