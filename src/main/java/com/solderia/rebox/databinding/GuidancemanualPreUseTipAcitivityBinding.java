/*
 * Wraps a view tree inflated from R.layout.guidancemanual_pre_use_tip_acitivity and exposes its
 * LinearLayout root, an AppCompatButton and an ImageView. inflate builds the tree and calls bind,
 * which resolves the two children by ID and throws naming the first one missing. activityMain is
 * not looked up but set to the root, so it is the same object getRoot() returns.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class GuidancemanualPreUseTipAcitivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final AppCompatButton btnDevicebindContinue;

  @NonNull
  public final ImageView ivDevicebindBack;

  private GuidancemanualPreUseTipAcitivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull AppCompatButton btnDevicebindContinue,
      @NonNull ImageView ivDevicebindBack) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnDevicebindContinue = btnDevicebindContinue;
    this.ivDevicebindBack = ivDevicebindBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidancemanualPreUseTipAcitivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidancemanualPreUseTipAcitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, which fails if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.guidancemanual_pre_use_tip_acitivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidancemanualPreUseTipAcitivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // If btn_devicebind_continue is absent, the block exits before iv_devicebind_back is searched,
    // and the exception names btn_devicebind_continue.
    missingId: {
      // Casting first means a root of another type throws ClassCastException instead of a
      // missing-view error.
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.btn_devicebind_continue;
      AppCompatButton btnDevicebindContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnDevicebindContinue == null) {
        break missingId;
      }

      id = R.id.iv_devicebind_back;
      ImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicebindBack == null) {
        break missingId;
      }

      return new GuidancemanualPreUseTipAcitivityBinding((LinearLayout) rootView, activityMain,
          btnDevicebindContinue, ivDevicebindBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
