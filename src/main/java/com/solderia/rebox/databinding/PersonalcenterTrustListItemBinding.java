/*
 * Binds the personalcenter_trust_list_item layout, a LinearLayout root, to a WrapRecyclerView and
 * a TextView. inflate creates the tree and passes its root to bind, which returns a binding only
 * when both ids are found beneath the root and throws otherwise.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;
import com.solderia.rebox.common.ui.widget.layout.WrapRecyclerView;

public final class PersonalcenterTrustListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WrapRecyclerView rvDeviceTrustList;

  @NonNull
  public final TextView tvDeviceName;

  private PersonalcenterTrustListItemBinding(@NonNull LinearLayout rootView,
      @NonNull WrapRecyclerView rvDeviceTrustList, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.rvDeviceTrustList = rvDeviceTrustList;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalcenterTrustListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalcenterTrustListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params only; attachment happens just below and then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.personalcenter_trust_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalcenterTrustListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // rv_device_trust_list is checked first, so when both children are absent the message names it
    // rather than tv_device_name.
    missingId: {
      id = R.id.rv_device_trust_list;
      WrapRecyclerView rvDeviceTrustList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceTrustList == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; both fields are known to be non-null at this point.
      return new PersonalcenterTrustListItemBinding((LinearLayout) rootView, rvDeviceTrustList,
          tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's result @NonNull, and the message carries the resolved resource name
    // rather than the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
