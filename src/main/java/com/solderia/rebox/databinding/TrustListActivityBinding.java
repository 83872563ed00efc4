/*
 * Binds the trust_list_activity layout to typed fields: a cancel button, two image views, two
 * RecyclerViews and a device-name text view under a LinearLayout root. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each child by id and builds the instance
 * only when all six are found. A missing view ends in a NullPointerException naming the first
 * absent id, so this class and the layout must keep the same ids.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class TrustListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancelRemoteshare;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivTodel;

  @NonNull
  public final RecyclerView rvReList;

  @NonNull
  public final RecyclerView rvRemoteshareList;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private TrustListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancelRemoteshare, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivTodel, @NonNull RecyclerView rvReList,
      @NonNull RecyclerView rvRemoteshareList, @NonNull TextView tvDeviceName) {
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
  public static TrustListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree is left detached and the root's layout attributes are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrustListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root rather than the
    // parent, which bind needs for its cast. The parent still supplies layout params, and the
    // addView below attaches the root.
    View root = inflater.inflate(R.layout.trust_list_activity, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrustListActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      id = R.id.btn_cancel_remoteshare;
      // Lookups run in field order and stop at the first miss. For example, with
      // btn_cancel_remoteshare found and iv_back absent, the message names iv_back, and rv_re_list
      // and later ids are never searched.
      AppCompatButton btnCancelRemoteshare = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRemoteshare == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_todel;
      AppCompatImageView ivTodel = ViewBindings.findChildViewById(rootView, id);
      if (ivTodel == null) {
        break missingId;
      }

      id = R.id.rv_re_list;
      RecyclerView rvReList = ViewBindings.findChildViewById(rootView, id);
      if (rvReList == null) {
        break missingId;
      }

      id = R.id.rv_remoteshare_list;
      RecyclerView rvRemoteshareList = ViewBindings.findChildViewById(rootView, id);
      if (rvRemoteshareList == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new TrustListActivityBinding((LinearLayout) rootView, btnCancelRemoteshare, ivBack,
          ivTodel, rvReList, rvRemoteshareList, tvDeviceName);
    }
    // getResourceName turns the numeric id back into its "package:id/name" text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
