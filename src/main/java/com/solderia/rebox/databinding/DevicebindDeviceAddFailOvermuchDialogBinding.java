/*
 * Binds the two required views of a dialog layout with a CardView root: an AppCompatButton and an
 * ImageView. Either inflate overload inflates the layout and passes the root to bind. bind checks
 * the button first, then the image, and returns an instance only when both exist; otherwise it
 * throws NullPointerException naming the missing ID.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class DevicebindDeviceAddFailOvermuchDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  @NonNull
  public final ImageView ivDialogCancle;

  private DevicebindDeviceAddFailOvermuchDialogBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnDialogCustomOk, @NonNull ImageView ivDialogCancle) {
    this.rootView = rootView;
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.ivDialogCancle = ivDialogCancle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicebindDeviceAddFailOvermuchDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root lacks container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicebindDeviceAddFailOvermuchDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToRoot false ensures bind receives the
    // layout root itself. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.devicebind_device_add_fail_overmuch_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicebindDeviceAddFailOvermuchDialogBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds whichever of the two IDs returned null first.
    missingId: {
      id = R.id.btn_dialog_custom_ok;
      AppCompatButton btnDialogCustomOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCustomOk == null) {
        break missingId;
      }

      id = R.id.iv_dialog_cancle;
      ImageView ivDialogCancle = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogCancle == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a CardView.
      return new DevicebindDeviceAddFailOvermuchDialogBinding((CardView) rootView, btnDialogCustomOk,
          ivDialogCancle);
    }
    // The resource name, not the numeric ID, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
