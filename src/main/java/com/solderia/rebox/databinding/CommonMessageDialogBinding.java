/*
 * Binds the common_message_dialog layout, whose root view is itself the message text view, so no
 * child lookup is needed. The inflate overloads inflate detached, optionally attach, and call
 * bind, which only null-checks and casts.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.solderia.rebox.R;

public final class CommonMessageDialogBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * The same object as the root; there is no separate child.
   */
  @NonNull
  public final AppCompatTextView tvMessageMessage;

  private CommonMessageDialogBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvMessageMessage) {
    this.rootView = rootView;
    this.tvMessageMessage = tvMessageMessage;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMessageDialogBinding bind(@NonNull View rootView) {
    // Explicit check because the annotation alone does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts target the root, so a root that is not an AppCompatTextView throws
    // ClassCastException here.
    AppCompatTextView tvMessageMessage = (AppCompatTextView) rootView;
    return new CommonMessageDialogBinding((AppCompatTextView) rootView, tvMessageMessage);
  }
}
