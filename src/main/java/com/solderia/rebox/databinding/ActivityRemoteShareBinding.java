/*
 * Wraps an inflated activity_remote_share layout whose root must be a ConstraintLayout; no child
 * views are looked up, so only getRoot gives access to the tree. The one-argument inflate
 * delegates with no parent, the three-argument inflate inflates and optionally attaches, and both
 * finish in bind.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solderia.rebox.R;

public final class ActivityRemoteShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityRemoteShareBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root, not parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.activity_remote_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteShareBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityRemoteShareBinding((ConstraintLayout) rootView);
  }
}
