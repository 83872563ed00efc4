/*
 * Holds typed references to the four required views of the add-SN fragment layout, which has a
 * LinearLayout root. Both inflate overloads end in bind. bind looks up each child by resource ID
 * and builds the object only after all four are found, so every public field is non-null once an
 * instance exists.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class DevicebindAddSnFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final ImageView ivDelInput;

  @NonNull
  public final ImageView ivDevicebindBack;

  @NonNull
  public final EditText tvDeviceSn;

  private DevicebindAddSnFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCommit, @NonNull ImageView ivDelInput,
      @NonNull ImageView ivDevicebindBack, @NonNull EditText tvDeviceSn) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.ivDelInput = ivDelInput;
    this.ivDevicebindBack = ivDevicebindBack;
    this.tvDeviceSn = tvDeviceSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicebindAddSnFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicebindAddSnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // while still returning the layout's own root for bind. Attaching is then done by hand below.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.devicebind_add_sn_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicebindAddSnFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so leaving this block reports the first view that is missing, in
    // lookup order btn_commit, iv_del_input, iv_devicebind_back, tv_device_sn.
    missingId: {
      id = R.id.btn_commit;
      AppCompatButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.iv_del_input;
      ImageView ivDelInput = ViewBindings.findChildViewById(rootView, id);
      if (ivDelInput == null) {
        break missingId;
      }

      id = R.id.iv_devicebind_back;
      ImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicebindBack == null) {
        break missingId;
      }

      id = R.id.tv_device_sn;
      EditText tvDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DevicebindAddSnFragmentBinding((LinearLayout) rootView, btnCommit, ivDelInput,
          ivDevicebindBack, tvDeviceSn);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
