/*
 * Binds the CardView root of the device_firmware_update_tip_dialog layout to two AppCompatButtons,
 * an ImageView and an AppCompatTextView. inflate builds the tree and calls bind, which resolves
 * the four children in order and throws a NullPointerException naming the first missing ID. A
 * returned binding therefore has every field non-null.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class DeviceFirmwareUpdateTipDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  /**
   * ivDialogCancle is typed AppCompatButton, not ImageView, and bind looks it up with that type;
   * ivDialogCancle2 is the ImageView.
   */
  @NonNull
  public final AppCompatButton ivDialogCancle;

  @NonNull
  public final ImageView ivDialogCancle2;

  @NonNull
  public final AppCompatTextView tvContent;

  private DeviceFirmwareUpdateTipDialogBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnDialogCustomOk, @NonNull AppCompatButton ivDialogCancle,
      @NonNull ImageView ivDialogCancle2, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.ivDialogCancle = ivDialogCancle;
    this.ivDialogCancle2 = ivDialogCancle2;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceFirmwareUpdateTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFirmwareUpdateTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_firmware_update_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFirmwareUpdateTipDialogBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById is generic and returns whatever view carries the ID, and the assignment to
    // a typed local then casts it. A view of the wrong class under an expected ID therefore throws
    // ClassCastException, not the missing-view exception.
    missingId: {
      id = R.id.btn_dialog_custom_ok;
      AppCompatButton btnDialogCustomOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCustomOk == null) {
        break missingId;
      }

      id = R.id.iv_dialog_cancle;
      AppCompatButton ivDialogCancle = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogCancle == null) {
        break missingId;
      }

      id = R.id.iv_dialog_cancle2;
      ImageView ivDialogCancle2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogCancle2 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // tvContent is searched last, so it is reported missing only when the three views before it
      // were all found.
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Arguments follow field declaration order; two of them share the AppCompatButton type, so
      // swapping them would still compile.
      return new DeviceFirmwareUpdateTipDialogBinding((CardView) rootView, btnDialogCustomOk,
          ivDialogCancle, ivDialogCancle2, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
