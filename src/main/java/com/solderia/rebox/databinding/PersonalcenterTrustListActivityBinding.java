/*
 * Binds the personalcenter_trust_list_activity layout, a LinearLayout root, to six typed fields:
 * an AppCompatButton, two ImageViews, two WrapRecyclerViews and a TextView. inflate builds the
 * tree and passes its root to bind, which resolves the ids in sequence and returns a fully
 * populated binding or throws naming the first id it could not find.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;
import com.solderia.rebox.common.ui.widget.layout.WrapRecyclerView;

public final class PersonalcenterTrustListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancelRemoteshare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTodel;

  /**
   * rvReList and rvRemoteshareList are separate views under distinct ids; each is looked up on its
   * own and both must exist for bind to succeed.
   */
  @NonNull
  public final WrapRecyclerView rvReList;

  @NonNull
  public final WrapRecyclerView rvRemoteshareList;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Private so that every instance passes through bind's presence checks; fields are assigned in
   * declaration order.
   */
  private PersonalcenterTrustListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancelRemoteshare, @NonNull ImageView ivBack,
      @NonNull ImageView ivTodel, @NonNull WrapRecyclerView rvReList,
      @NonNull WrapRecyclerView rvRemoteshareList, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.btnCancelRemoteshare = btnCancelRemoteshare;
    this.ivBack = ivBack;
    this.ivTodel = ivTodel;
    this.rvReList = rvReList;
    this.rvRemoteshareList = rvRemoteshareList;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalcenterTrustListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalcenterTrustListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, since attachToRoot is false;
    // attachment is done explicitly below.
    View root = inflater.inflate(R.layout.personalcenter_trust_list_activity, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalcenterTrustListActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run from btn_cancel_remoteshare through tv_device_name; if rv_remoteshare_list is
    // absent, the first four succeed and id holds R.id.rv_remoteshare_list at the break, so that
    // name appears in the message.
    missingId: {
      id = R.id.btn_cancel_remoteshare;
      AppCompatButton btnCancelRemoteshare = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRemoteshare == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_todel;
      ImageView ivTodel = ViewBindings.findChildViewById(rootView, id);
      if (ivTodel == null) {
        break missingId;
      }

      id = R.id.rv_re_list;
      WrapRecyclerView rvReList = ViewBindings.findChildViewById(rootView, id);
      if (rvReList == null) {
        break missingId;
      }

      id = R.id.rv_remoteshare_list;
      WrapRecyclerView rvRemoteshareList = ViewBindings.findChildViewById(rootView, id);
      if (rvRemoteshareList == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires rootView to be a
      // LinearLayout.
      return new PersonalcenterTrustListActivityBinding((LinearLayout) rootView, btnCancelRemoteshare,
          ivBack, ivTodel, rvReList, rvRemoteshareList, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
