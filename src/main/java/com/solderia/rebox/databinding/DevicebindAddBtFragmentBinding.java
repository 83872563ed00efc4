/*
 * Binds the LinearLayout root of the devicebind_add_bt_fragment layout to an ImageView, a
 * SmartRefreshLayout and a WrapRecyclerView from the app's widget package. inflate builds the tree
 * and passes its root to bind. bind finds the three children by ID and builds the holder, or
 * throws a NullPointerException naming the first ID it could not find.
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

public final class DevicebindAddBtFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDevicebindBack;

  /**
   * The refresh layout and the list are separate fields, and bind finds each by its own ID, so the
   * list is reachable without going through the refresh layout.
   */
  @NonNull
  public final SmartRefreshLayout rlDevicebindScanbtRefresh;

  @NonNull
  public final WrapRecyclerView rvDevicebindScanbtList;

  private DevicebindAddBtFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDevicebindBack,
      @NonNull SmartRefreshLayout rlDevicebindScanbtRefresh,
      @NonNull WrapRecyclerView rvDevicebindScanbtList) {
    this.rootView = rootView;
    this.ivDevicebindBack = ivDevicebindBack;
    this.rlDevicebindScanbtRefresh = rlDevicebindScanbtRefresh;
    this.rvDevicebindScanbtList = rvDevicebindScanbtList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicebindAddBtFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicebindAddBtFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching is wanted, so the
    // inflater returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.devicebind_add_bt_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicebindAddBtFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_devicebind_back;
      ImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicebindBack == null) {
        break missingId;
      }

      id = R.id.rl_devicebind_scanbt_refresh;
      SmartRefreshLayout rlDevicebindScanbtRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rlDevicebindScanbtRefresh == null) {
        break missingId;
      }

      id = R.id.rv_devicebind_scanbt_list;
      WrapRecyclerView rvDevicebindScanbtList = ViewBindings.findChildViewById(rootView, id);
      if (rvDevicebindScanbtList == null) {
        break missingId;
      }

      return new DevicebindAddBtFragmentBinding((LinearLayout) rootView, ivDevicebindBack,
          rlDevicebindScanbtRefresh, rvDevicebindScanbtList);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null. For
    // example, a layout without rv_devicebind_scanbt_list gets past the first two checks and
    // reports that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
