/*
 * Wraps the device-bind manager layout in one object holding typed references to its back image,
 * delete image, SmartRefreshLayout and WrapRecyclerView, with a LinearLayout as the root. Both
 * inflate overloads lead into bind, which resolves every child once, so callers read fields
 * instead of repeating findViewById. getRoot() hands back the whole inflated tree for placing on
 * screen.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;
import com.solderia.rebox.common.ui.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DevicebindMangerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDevicebindBack;

  @NonNull
  public final ImageView ivTodel;

  @NonNull
  public final SmartRefreshLayout rlDevicebindManagerRefresh;

  @NonNull
  public final WrapRecyclerView rvDevicebindManagerList;

  /**
   * Private, so instances come only from bind, after each reference has been checked to be
   * non-null.
   */
  private DevicebindMangerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDevicebindBack, @NonNull ImageView ivTodel,
      @NonNull SmartRefreshLayout rlDevicebindManagerRefresh,
      @NonNull WrapRecyclerView rvDevicebindManagerList) {
    this.rootView = rootView;
    this.ivDevicebindBack = ivDevicebindBack;
    this.ivTodel = ivTodel;
    this.rlDevicebindManagerRefresh = rlDevicebindManagerRefresh;
    this.rvDevicebindManagerList = rvDevicebindManagerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicebindMangerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent creates the root detached, and its layout params from the XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicebindMangerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added by addView
    // below, so a non-null parent is required in that case.
    View root = inflater.inflate(R.layout.devicebind_manger_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicebindMangerActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed; for
    // example, if iv_devicebind_back is found but iv_todel is not, the error names the iv_todel
    // resource.
    missingId: {
      id = R.id.iv_devicebind_back;
      ImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicebindBack == null) {
        break missingId;
      }

      id = R.id.iv_todel;
      ImageView ivTodel = ViewBindings.findChildViewById(rootView, id);
      if (ivTodel == null) {
        break missingId;
      }

      id = R.id.rl_devicebind_manager_refresh;
      SmartRefreshLayout rlDevicebindManagerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rlDevicebindManagerRefresh == null) {
        break missingId;
      }

      id = R.id.rv_devicebind_manager_list;
      WrapRecyclerView rvDevicebindManagerList = ViewBindings.findChildViewById(rootView, id);
      if (rvDevicebindManagerList == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new DevicebindMangerActivityBinding((LinearLayout) rootView, ivDevicebindBack, ivTodel,
          rlDevicebindManagerRefresh, rvDevicebindManagerList);
    }
    // getResourceName gives the full package:id/name form, so the message names the layout entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
