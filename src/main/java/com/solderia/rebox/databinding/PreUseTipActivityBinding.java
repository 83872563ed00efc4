/*
 * Binds the pre_use_tip_activity layout, whose root LinearLayout is exposed as activityMain
 * alongside a continue button. inflate builds the tree and calls bind. bind takes the root
 * directly and searches only for the button, throwing with its resource name if the button is
 * absent.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class PreUseTipActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final AppCompatButton btnDevicebindContinue;

  private PreUseTipActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activityMain,
      @NonNull AppCompatButton btnDevicebindContinue) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnDevicebindContinue = btnDevicebindContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreUseTipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreUseTipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.pre_use_tip_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreUseTipActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    LinearLayout activityMain = (LinearLayout) rootView;

    // The root is taken as activityMain by a cast above because findChildViewById looks only below
    // the root and would never return the root itself.
    int id;
    missingId: {
      id = R.id.btn_devicebind_continue;
      AppCompatButton btnDevicebindContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnDevicebindContinue == null) {
        break missingId;
      }

      // rootView and activityMain are the same object; both are passed to fill the private root
      // and the public field.
      return new PreUseTipActivityBinding((LinearLayout) rootView, activityMain,
          btnDevicebindContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
