/*
 * Wraps the view tree inflated from R.layout.logoff_activity, whose root is a ConstraintLayout,
 * and exposes four views found under that root as typed fields. inflate inflates the layout
 * detached, optionally adds it to a parent, and passes the root to bind. bind finds each view by
 * id in a fixed order and constructs the instance only when all four exist. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class LogoffActivityBinding implements ViewBinding {
  /**
   * The layout root; it is not one of the four looked-up views.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btLoginOut;

  @NonNull
  public final ImageView ibActivityCommonBack;

  @NonNull
  public final RelativeLayout layoutBaseTitle;

  @NonNull
  public final TextView tvActivityCommonTitle;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private LogoffActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btLoginOut, @NonNull ImageView ibActivityCommonBack,
      @NonNull RelativeLayout layoutBaseTitle, @NonNull TextView tvActivityCommonTitle) {
    this.rootView = rootView;
    this.btLoginOut = btLoginOut;
    this.ibActivityCommonBack = ibActivityCommonBack;
    this.layoutBaseTitle = layoutBaseTitle;
    this.tvActivityCommonTitle = tvActivityCommonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoffActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoffActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for LayoutParams. Attach is false so that the returned View is the
    // layout root, not parent.
    View root = inflater.inflate(R.layout.logoff_activity, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoffActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it naming the failed view. For
      // example, if ib_activity_common_back is missing, btLoginOut was found, id names
      // ib_activity_common_back, and the last two lookups never run.
      id = R.id.btLoginOut;
      AppCompatButton btLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (btLoginOut == null) {
        break missingId;
      }

      id = R.id.ib_activity_common_back;
      ImageView ibActivityCommonBack = ViewBindings.findChildViewById(rootView, id);
      if (ibActivityCommonBack == null) {
        break missingId;
      }

      id = R.id.layout_base_title;
      RelativeLayout layoutBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_common_title;
      TextView tvActivityCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCommonTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after every lookup has passed.
      return new LogoffActivityBinding((ConstraintLayout) rootView, btLoginOut, ibActivityCommonBack,
          layoutBaseTitle, tvActivityCommonTitle);
    }
    // Converts the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
