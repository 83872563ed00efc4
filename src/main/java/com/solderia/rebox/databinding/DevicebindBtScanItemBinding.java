/*
 * Wraps one row of the devicebind_bt_scan_item layout: two buttons, a selection image, two text
 * views and the row itself. inflate creates the row detached and, when asked, adds it to the
 * parent; it then calls bind. bind finds each child by id, stopping at the first absent one and
 * reporting it by resource name through a NullPointerException. When bind returns, every field is
 * non-null.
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

public final class DevicebindBtScanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConnect;

  @NonNull
  public final AppCompatButton btnConnected;

  @NonNull
  public final ImageView ivSelect;

  /**
   * The same object as rootView, so changes made through llItem affect the row root that getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvDevicebindBtscanMac;

  @NonNull
  public final TextView tvDevicebindBtscanName;

  private DevicebindBtScanItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConnect, @NonNull AppCompatButton btnConnected,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llItem,
      @NonNull TextView tvDevicebindBtscanMac, @NonNull TextView tvDevicebindBtscanName) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnConnected = btnConnected;
    this.ivSelect = ivSelect;
    this.llItem = llItem;
    this.tvDevicebindBtscanMac = tvDevicebindBtscanMac;
    this.tvDevicebindBtscanName = tvDevicebindBtscanName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicebindBtScanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicebindBtScanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row root rather than the parent, which
    // bind needs. The parent still supplies layout parameters for the row.
    View root = inflater.inflate(R.layout.devicebind_bt_scan_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicebindBtScanItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it holds the first missing id. For
    // example, with btn_connected absent, the search stops there and the error names btn_connected
    // even if later ids are also missing.
    missingId: {
      id = R.id.btn_connect;
      AppCompatButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_connected;
      AppCompatButton btnConnected = ViewBindings.findChildViewById(rootView, id);
      if (btnConnected == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The row is the root itself, and findChildViewById looks only inside the root's children,
      // so llItem comes from a cast instead of a lookup. This cast throws ClassCastException for a
      // non-LinearLayout root.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.tv_devicebind_btscan_mac;
      TextView tvDevicebindBtscanMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicebindBtscanMac == null) {
        break missingId;
      }

      id = R.id.tv_devicebind_btscan_name;
      TextView tvDevicebindBtscanName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicebindBtscanName == null) {
        break missingId;
      }

      // rootView and llItem are the same reference, cast once for each parameter.
      return new DevicebindBtScanItemBinding((LinearLayout) rootView, btnConnect, btnConnected,
          ivSelect, llItem, tvDevicebindBtscanMac, tvDevicebindBtscanName);
    }
    // Runs only when a lookup breaks out, converting the stored id into its package:id/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
