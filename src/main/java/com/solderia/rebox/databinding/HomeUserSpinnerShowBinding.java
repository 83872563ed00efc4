/*
 * Binds the home_user_spinner_show layout, whose RelativeLayout root doubles as llSpinnerShow, so
 * getRoot and llSpinnerShow return the same view. inflate builds the tree and delegates to bind,
 * which only has to find tv_des below the root.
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

public final class HomeUserSpinnerShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llSpinnerShow;

  @NonNull
  public final TextView tvDes;

  private HomeUserSpinnerShowBinding(@NonNull RelativeLayout rootView,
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
  public static HomeUserSpinnerShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeUserSpinnerShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only lends layout params and attaching
    // is done by hand below. parent therefore cannot be null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_user_spinner_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeUserSpinnerShowBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of another type fails with ClassCastException
      // before tv_des is ever checked.
      RelativeLayout llSpinnerShow = (RelativeLayout) rootView;

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      return new HomeUserSpinnerShowBinding((RelativeLayout) rootView, llSpinnerShow, tvDes);
    }
    // Reached only through the break, with id holding the missing view's id. getResourceName turns
    // it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
