/*
 * View binding for the activity_hardware_update layout, which exposes eleven child views as final
 * fields and the RelativeLayout root through getRoot. Both inflate overloads end in bind, and bind
 * can also be used on a view that is already inflated. bind looks the views up in a fixed order
 * inside a labelled block, and the first one missing breaks out of it. That view's id is then
 * turned into its resource name for a NullPointerException, so a layout lacking any of these views
 * fails at bind time rather than at first use.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public final class ActivityHardwareUpdateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete RelativeLayout type
   * instead of a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btActivityHardwareUpdateCheckUpdate;

  @NonNull
  public final ImageView ibActivityCommonBack;

  @NonNull
  public final LinearLayout llActivityFirmwareUpdateUpdatingArea;

  @NonNull
  public final ProgressBar pbActivityHardwareUpdateProgress;

  @NonNull
  public final ScrollView svActivityFirmwareUpdateVersionInfoArea;

  @NonNull
  public final TextView tvActivityCommonTitle;

  @NonNull
  public final TextView tvActivityFirmwareUpdateDeviceName;

  @NonNull
  public final TextView tvActivityFirmwareUpdateFirmwareVersion;

  @NonNull
  public final TextView tvActivityFirmwareUpdateFwVersionInfo;

  @NonNull
  public final TextView tvActivityFirmwareUpdateSoftwareType;

  @NonNull
  public final TextView tvActivityHardwareUpdateProgress;

  /**
   * Private, so instances come only from bind and only after every view has been found.
   */
  private ActivityHardwareUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btActivityHardwareUpdateCheckUpdate, @NonNull ImageView ibActivityCommonBack,
      @NonNull LinearLayout llActivityFirmwareUpdateUpdatingArea,
      @NonNull ProgressBar pbActivityHardwareUpdateProgress,
      @NonNull ScrollView svActivityFirmwareUpdateVersionInfoArea,
      @NonNull TextView tvActivityCommonTitle, @NonNull TextView tvActivityFirmwareUpdateDeviceName,
      @NonNull TextView tvActivityFirmwareUpdateFirmwareVersion,
      @NonNull TextView tvActivityFirmwareUpdateFwVersionInfo,
      @NonNull TextView tvActivityFirmwareUpdateSoftwareType,
      @NonNull TextView tvActivityHardwareUpdateProgress) {
    this.rootView = rootView;
    this.btActivityHardwareUpdateCheckUpdate = btActivityHardwareUpdateCheckUpdate;
    this.ibActivityCommonBack = ibActivityCommonBack;
    this.llActivityFirmwareUpdateUpdatingArea = llActivityFirmwareUpdateUpdatingArea;
    this.pbActivityHardwareUpdateProgress = pbActivityHardwareUpdateProgress;
    this.svActivityFirmwareUpdateVersionInfoArea = svActivityFirmwareUpdateVersionInfoArea;
    this.tvActivityCommonTitle = tvActivityCommonTitle;
    this.tvActivityFirmwareUpdateDeviceName = tvActivityFirmwareUpdateDeviceName;
    this.tvActivityFirmwareUpdateFirmwareVersion = tvActivityFirmwareUpdateFirmwareVersion;
    this.tvActivityFirmwareUpdateFwVersionInfo = tvActivityFirmwareUpdateFwVersionInfo;
    this.tvActivityFirmwareUpdateSoftwareType = tvActivityFirmwareUpdateSoftwareType;
    this.tvActivityHardwareUpdateProgress = tvActivityHardwareUpdateProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHardwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHardwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true: the parent still supplies layout params,
    // and the later addView attaches the root, so bind receives the root view itself and not the
    // parent that inflating with attach true would return.
    View root = inflater.inflate(R.layout.activity_hardware_update, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHardwareUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each found view falls through to the next lookup; a null result breaks out of the block and
    // skips the constructor.
    missingId: {
      id = R.id.bt_activity_hardware_update_check_update;
      // findChildViewById searches only below the root, not the root itself; a view with this id
      // but another type throws ClassCastException at the assignment.
      Button btActivityHardwareUpdateCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btActivityHardwareUpdateCheckUpdate == null) {
        break missingId;
      }

      id = R.id.ib_activity_common_back;
      ImageView ibActivityCommonBack = ViewBindings.findChildViewById(rootView, id);
      if (ibActivityCommonBack == null) {
        break missingId;
      }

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

      id = R.id.tv_activity_common_title;
      TextView tvActivityCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCommonTitle == null) {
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

      // This is the last required view; reaching the return means all eleven lookups succeeded.
      id = R.id.tv_activity_hardware_update_progress;
      TextView tvActivityHardwareUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityHardwareUpdateProgress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityHardwareUpdateBinding((RelativeLayout) rootView,
          btActivityHardwareUpdateCheckUpdate, ibActivityCommonBack,
          llActivityFirmwareUpdateUpdatingArea, pbActivityHardwareUpdateProgress,
          svActivityFirmwareUpdateVersionInfoArea, tvActivityCommonTitle,
          tvActivityFirmwareUpdateDeviceName, tvActivityFirmwareUpdateFirmwareVersion,
          tvActivityFirmwareUpdateFwVersionInfo, tvActivityFirmwareUpdateSoftwareType,
          tvActivityHardwareUpdateProgress);
    }
    // Reached only after a break; getResourceName turns the numeric id into its full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
