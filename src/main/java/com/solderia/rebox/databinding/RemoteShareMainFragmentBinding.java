/*
 * Binds the remote_share_main_fragment layout to typed fields: a LinearLayout root, also exposed
 * as layoutRoot, and three children found by id. inflate builds the tree and passes its root to
 * bind. bind looks up iv_remoteshare_back, iv_remoteshare_share and ll_all in that order and
 * builds the binding only when all three exist; otherwise it names the first absent one in a
 * NullPointerException.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class RemoteShareMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRemoteshareBack;

  /**
   * Holds an AppCompatButton. The view with id iv_remoteshare_share must be that type or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton ivRemoteshareShare;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final RelativeLayout llAll;

  private RemoteShareMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRemoteshareBack, @NonNull AppCompatButton ivRemoteshareShare,
      @NonNull LinearLayout layoutRoot, @NonNull RelativeLayout llAll) {
    this.rootView = rootView;
    this.ivRemoteshareBack = ivRemoteshareBack;
    this.ivRemoteshareShare = ivRemoteshareShare;
    this.layoutRoot = layoutRoot;
    this.llAll = llAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteShareMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteShareMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remote_share_main_fragment, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteShareMainFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_remoteshare_back;
      ImageView ivRemoteshareBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteshareBack == null) {
        break missingId;
      }

      id = R.id.iv_remoteshare_share;
      AppCompatButton ivRemoteshareShare = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteshareShare == null) {
        break missingId;
      }

      // The root cast sits between lookups and sets no id. A missing back or share view is
      // therefore reported before a root that is not a LinearLayout, which is detected only after
      // the first two lookups succeed.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.ll_all;
      RelativeLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      return new RemoteShareMainFragmentBinding((LinearLayout) rootView, ivRemoteshareBack,
          ivRemoteshareShare, layoutRoot, llAll);
    }
    // id holds the last value assigned before the break; because the cast above sets no id, a
    // missing ll_all is named correctly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
