/*
 * Wraps the popup_remind_interval_duration layout, whose root is a FrameLayout and which exposes
 * no child views. inflate creates and optionally attaches the tree, and bind only checks and casts
 * the root before storing it.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solderia.rebox.R;

public final class PopupRemindIntervalDurationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PopupRemindIntervalDurationBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRemindIntervalDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRemindIntervalDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.popup_remind_interval_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRemindIntervalDurationBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard; a null root fails here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FrameLayout throws ClassCastException.
    return new PopupRemindIntervalDurationBinding((FrameLayout) rootView);
  }
}
