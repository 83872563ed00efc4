/*
 * Binds the view_test_user_spinner layout, whose LinearLayout root holds a single Spinner. inflate
 * creates the tree and calls bind. bind finds the Spinner by id and throws with the id's resource
 * name if it is absent, so spTestuser is never null.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class ViewTestUserSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spTestuser;

  private ViewTestUserSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner spTestuser) {
    this.rootView = rootView;
    this.spTestuser = spTestuser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTestUserSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent adds the root to parent after inflation and needs a non-null parent;
   * false leaves the root detached.
   */
  @NonNull
  public static ViewTestUserSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_test_user_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTestUserSpinnerBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.sp_testuser;
      Spinner spTestuser = ViewBindings.findChildViewById(rootView, id);
      if (spTestuser == null) {
        break missingId;
      }

      return new ViewTestUserSpinnerBinding((LinearLayout) rootView, spTestuser);
    }
    // Reached only when the Spinner lookup breaks out, so the message always names sp_testuser.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
