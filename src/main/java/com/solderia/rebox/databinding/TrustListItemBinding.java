/*
 * Binds the trust_list_item layout, a LinearLayout holding a device-trust RecyclerView and a
 * device-name text view. inflate builds the tree and passes it to bind. bind finds both children
 * by id and fails with a NullPointerException naming whichever one is missing first.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class TrustListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDeviceTrustList;

  @NonNull
  public final TextView tvDeviceName;

  private TrustListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDeviceTrustList, @NonNull TextView tvDeviceName) {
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
  public static TrustListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrustListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the item's own root, as bind expects. The parent, if
    // given, only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.trust_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrustListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      // This view is checked first, so if both views are absent only rv_device_trust_list appears
      // in the message.
      id = R.id.rv_device_trust_list;
      RecyclerView rvDeviceTrustList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceTrustList == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view error.
      return new TrustListItemBinding((LinearLayout) rootView, rvDeviceTrustList, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
