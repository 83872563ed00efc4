/*
 * Binds the ready_use_bind_fragment layout: a continue button, a SmartRefreshLayout and a
 * RecyclerView under a LinearLayout root. inflate inflates without attaching, adds the root to
 * parent when asked, and hands the view to bind. bind looks up the three children in a fixed
 * order, button first, then the refresh layout, then the list, and stops at the first null with
 * NullPointerException naming that id. On success all references are final and set once, so they
 * stay tied to the inflated view.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ReadyUseBindFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final SmartRefreshLayout rlDevicebindManagerRefresh;

  @NonNull
  public final RecyclerView rvDevicebindManagerList;

  private ReadyUseBindFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnContinue,
      @NonNull SmartRefreshLayout rlDevicebindManagerRefresh,
      @NonNull RecyclerView rvDevicebindManagerList) {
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
  public static ReadyUseBindFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadyUseBindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own top view, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.ready_use_bind_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadyUseBindFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id still in "id".
    int id;
    // Lookups run in field order, and each one overwrites id before it searches, so the message
    // always names the view that failed.
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.rl_devicebind_manager_refresh;
      SmartRefreshLayout rlDevicebindManagerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rlDevicebindManagerRefresh == null) {
        break missingId;
      }

      id = R.id.rv_devicebind_manager_list;
      RecyclerView rvDevicebindManagerList = ViewBindings.findChildViewById(rootView, id);
      if (rvDevicebindManagerList == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast assumes the layout's top view is a
      // LinearLayout.
      return new ReadyUseBindFragmentBinding((LinearLayout) rootView, btnContinue,
          rlDevicebindManagerRefresh, rvDevicebindManagerList);
    }
    // For example, with the button present but no refresh layout, id is
    // R.id.rl_devicebind_manager_refresh here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
