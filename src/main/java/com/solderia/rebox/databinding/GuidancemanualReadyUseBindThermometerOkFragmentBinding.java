/*
 * Binds the guidancemanual_ready_use_bind_thermometer_ok_fragment layout: a LinearLayout root
 * holding a continue button, a SmartRefreshLayout and a WrapRecyclerView. inflate creates the tree
 * and passes its root to bind. bind looks up the three children in that order and builds the
 * instance only if all of them exist; otherwise it throws with the first missing id's name.
 * Because the fields are final and set from non-null lookups, code holding an instance can use the
 * refresh layout and the list without null checks.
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
import com.solderia.rebox.common.ui.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class GuidancemanualReadyUseBindThermometerOkFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final SmartRefreshLayout rlDevicebindManagerRefresh;

  @NonNull
  public final WrapRecyclerView rvDevicebindManagerList;

  private GuidancemanualReadyUseBindThermometerOkFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnContinue,
      @NonNull SmartRefreshLayout rlDevicebindManagerRefresh,
      @NonNull WrapRecyclerView rvDevicebindManagerList) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.rlDevicebindManagerRefresh = rlDevicebindManagerRefresh;
    this.rvDevicebindManagerList = rvDevicebindManagerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidancemanualReadyUseBindThermometerOkFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidancemanualReadyUseBindThermometerOkFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the result is the inflated root; the parent, if any, only shapes the
    // root's layout parameters and is attached to below.
    View root = inflater.inflate(R.layout.guidancemanual_ready_use_bind_thermometer_ok_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidancemanualReadyUseBindThermometerOkFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.rl_devicebind_manager_refresh;
      // The generic lookup is cast to the declared type on assignment, so a view with this id that
      // is not a SmartRefreshLayout throws ClassCastException instead of reaching the missing-id
      // path.
      SmartRefreshLayout rlDevicebindManagerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rlDevicebindManagerRefresh == null) {
        break missingId;
      }

      id = R.id.rv_devicebind_manager_list;
      // Checked last. For example, a layout with the button and the refresh layout but no list
      // exits with id set to R.id.rv_devicebind_manager_list.
      WrapRecyclerView rvDevicebindManagerList = ViewBindings.findChildViewById(rootView, id);
      if (rvDevicebindManagerList == null) {
        break missingId;
      }

      return new GuidancemanualReadyUseBindThermometerOkFragmentBinding((LinearLayout) rootView,
          btnContinue, rlDevicebindManagerRefresh, rvDevicebindManagerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
