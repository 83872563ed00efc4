/*
 * Binds the two required views of a device-add failure dialog with a CardView root: an ImageView
 * and an AppCompatTextView. Callers reach bind either directly or through an inflate overload.
 * bind checks both IDs in turn and throws NullPointerException naming the first one not found.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class DevicebindDeviceAddFailDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivDialogCancle;

  @NonNull
  public final AppCompatTextView tvContent;

  private DevicebindDeviceAddFailDialogBinding(@NonNull CardView rootView,
      @NonNull ImageView ivDialogCancle, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.ivDialogCancle = ivDialogCancle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicebindDeviceAddFailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: no parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicebindDeviceAddFailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root for bind. Attachment is done by
    // hand and requires parent to be non-null when requested.
    View root = inflater.inflate(R.layout.devicebind_device_add_fail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicebindDeviceAddFailDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_dialog_cancle is checked before tv_content, so if both are missing only
      // iv_dialog_cancle is reported.
      id = R.id.iv_dialog_cancle;
      ImageView ivDialogCancle = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogCancle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw ClassCastException.
      return new DevicebindDeviceAddFailDialogBinding((CardView) rootView, ivDialogCancle,
          tvContent);
    }
    // Builds the exception text from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
