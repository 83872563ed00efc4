/*
 * View binding for dialog_guide_person_center. bind finds two required children, ivFloatingBall
 * and tvNext, under a LinearLayout root and wraps them in an immutable holder. The inflate
 * overloads inflate the layout and then call bind. If either child is missing, bind throws
 * NullPointerException naming the missing id.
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

public final class DialogGuidePersonCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFloatingBall;

  @NonNull
  public final TextView tvNext;

  /**
   * Private, so instances come only from bind after both children have been found.
   */
  private DialogGuidePersonCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFloatingBall, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivFloatingBall = ivFloatingBall;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuidePersonCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuidePersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root that bind needs; attaching is done
    // by hand below, and a null parent with true throws on addView.
    View root = inflater.inflate(R.layout.dialog_guide_person_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuidePersonCenterBinding bind(@NonNull View rootView) {
    // Look up each required child view; throw if any of them is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so the error path after the block reports the view that
      // failed.
      id = R.id.iv_floating_ball;
      ImageView ivFloatingBall = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatingBall == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayout.
      return new DialogGuidePersonCenterBinding((LinearLayout) rootView, ivFloatingBall, tvNext);
    }
    // Reached only through a break. Example: with tv_next absent, id holds R.id.tv_next and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
