/*
 * Wraps the inflated R.layout.firm_ware_update_activity in an object that holds direct, typed
 * references to its root RelativeLayout, the toolbar include's own binding and eleven other child
 * views. Both inflate overloads inflate the layout without attaching it, add the root to the
 * parent only when asked, then pass it to bind. bind looks up each view by id once, in a fixed
 * order. It either returns a fully populated instance or throws, so a caller never holds a partly
 * filled binding. All fields are final and are set only by the private constructor.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class FirmWareUpdateActivityBinding implements ViewBinding {
  /**
   * Comes from the View passed to bind, cast at construction, so the layout's top element must be
   * a RelativeLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btActivityHardwareUpdateCheckUpdate;

  /**
   * Holds a nested binding rather than a raw view: bind finds the include's root by id and hands
   * it to LayoutToolbarBinding.bind.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout llActivityFirmwareUpdateUpdatingArea;

  @NonNull
  public final ProgressBar pbActivityHardwareUpdateProgress;

  @NonNull
  public final ScrollView svActivityFirmwareUpdateVersionInfoArea;

  @NonNull
  public final TextView tvActivityFirmwareUpdateDeviceName;

  @NonNull
  public final TextView tvActivityFirmwareUpdateFirmwareVersion;

  @NonNull
  public final TextView tvActivityFirmwareUpdateFwVersionInfo;

  @NonNull
  public final TextView tvActivityFirmwareUpdateSoftwareType;

  @NonNull
  public final TextView tvDeviceNameTitle;

  @NonNull
  public final TextView tvDeviceVersionTitle;

  @NonNull
  public final TextView tvProgress;

  private FirmWareUpdateActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btActivityHardwareUpdateCheckUpdate, @NonNull LayoutToolbarBinding layoutToolbar,
      @NonNull LinearLayout llActivityFirmwareUpdateUpdatingArea,
      @NonNull ProgressBar pbActivityHardwareUpdateProgress,
      @NonNull ScrollView svActivityFirmwareUpdateVersionInfoArea,
      @NonNull TextView tvActivityFirmwareUpdateDeviceName,
      @NonNull TextView tvActivityFirmwareUpdateFirmwareVersion,
      @NonNull TextView tvActivityFirmwareUpdateFwVersionInfo,
      @NonNull TextView tvActivityFirmwareUpdateSoftwareType, @NonNull TextView tvDeviceNameTitle,
      @NonNull TextView tvDeviceVersionTitle, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btActivityHardwareUpdateCheckUpdate = btActivityHardwareUpdateCheckUpdate;
    this.layoutToolbar = layoutToolbar;
    this.llActivityFirmwareUpdateUpdatingArea = llActivityFirmwareUpdateUpdatingArea;
    this.pbActivityHardwareUpdateProgress = pbActivityHardwareUpdateProgress;
    this.svActivityFirmwareUpdateVersionInfoArea = svActivityFirmwareUpdateVersionInfoArea;
    this.tvActivityFirmwareUpdateDeviceName = tvActivityFirmwareUpdateDeviceName;
    this.tvActivityFirmwareUpdateFirmwareVersion = tvActivityFirmwareUpdateFirmwareVersion;
    this.tvActivityFirmwareUpdateFwVersionInfo = tvActivityFirmwareUpdateFwVersionInfo;
    this.tvActivityFirmwareUpdateSoftwareType = tvActivityFirmwareUpdateSoftwareType;
    this.tvDeviceNameTitle = tvDeviceNameTitle;
    this.tvDeviceVersionTitle = tvDeviceVersionTitle;
    this.tvProgress = tvProgress;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout; it is the same object that was given
   * to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root element's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static FirmWareUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmWareUpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the call returns the layout's own top view rather than the
    // parent; the parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.firm_ware_update_activity, parent, false);
    // When attachToParent is true the parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookup path serves both inflation and binding a view that was inflated elsewhere.
    return bind(root);
  }

  @NonNull
  public static FirmWareUpdateActivityBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // Each step assigns id before its lookup, so a break carries the id of the first missing view.
    // For example, if only tvProgress is absent, every earlier lookup succeeds and the message
    // names R.id.tvProgress.
    missingId: {
      id = R.id.bt_activity_hardware_update_check_update;
      Button btActivityHardwareUpdateCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btActivityHardwareUpdateCheckUpdate == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs only after the include's root was found, so LayoutToolbarBinding.bind never receives
      // null.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.ll_activity_firmware_update_updating_area;
      LinearLayout llActivityFirmwareUpdateUpdatingArea = ViewBindings.findChildViewById(rootView, id);
      if (llActivityFirmwareUpdateUpdatingArea == null) {
        break missingId;
      }

      id = R.id.pb_activity_hardware_update_progress;
      ProgressBar pbActivityHardwareUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbActivityHardwareUpdateProgress == null) {
        break missingId;
      }

      id = R.id.sv_activity_firmware_update_version_info_area;
      ScrollView svActivityFirmwareUpdateVersionInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (svActivityFirmwareUpdateVersionInfoArea == null) {
        break missingId;
      }

      id = R.id.tv_activity_firmware_update_device_name;
      TextView tvActivityFirmwareUpdateDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityFirmwareUpdateDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_activity_firmware_update_firmware_version;
      TextView tvActivityFirmwareUpdateFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityFirmwareUpdateFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_activity_firmware_update_fw_version_info;
      TextView tvActivityFirmwareUpdateFwVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityFirmwareUpdateFwVersionInfo == null) {
        break missingId;
      }

      id = R.id.tv_activity_firmware_update_software_type;
      TextView tvActivityFirmwareUpdateSoftwareType = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityFirmwareUpdateSoftwareType == null) {
        break missingId;
      }

      id = R.id.tv_device_name_title;
      TextView tvDeviceNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_version_title;
      TextView tvDeviceVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceVersionTitle == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the RelativeLayout cast is the
      // remaining requirement on rootView.
      return new FirmWareUpdateActivityBinding((RelativeLayout) rootView,
          btActivityHardwareUpdateCheckUpdate, binding_layoutToolbar, llActivityFirmwareUpdateUpdatingArea,
          pbActivityHardwareUpdateProgress, svActivityFirmwareUpdateVersionInfoArea,
          tvActivityFirmwareUpdateDeviceName, tvActivityFirmwareUpdateFirmwareVersion,
          tvActivityFirmwareUpdateFwVersionInfo, tvActivityFirmwareUpdateSoftwareType,
          tvDeviceNameTitle, tvDeviceVersionTitle, tvProgress);
    }
    // getResourceName turns the numeric id into its package:type/name text, so the error names the
    // view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
