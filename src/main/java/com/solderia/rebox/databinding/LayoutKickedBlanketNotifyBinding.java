/*
 * Wraps the root LinearLayout of the kicked-blanket notice layout, which exposes no child views.
 * The class either inflates that layout or wraps a view the caller already has.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solderia.rebox.R;

public final class LayoutKickedBlanketNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutKickedBlanketNotifyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKickedBlanketNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKickedBlanketNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and inflate returns the new view rather than the parent. Attaching by hand
    // afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_kicked_blanket_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKickedBlanketNotifyBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException whose message is the
    // parameter name. A root that is not a LinearLayout fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutKickedBlanketNotifyBinding((LinearLayout) rootView);
  }
}
