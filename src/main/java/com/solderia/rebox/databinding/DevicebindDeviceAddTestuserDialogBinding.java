/*
 * Binds the four required views of a test-user add dialog with a CardView root: an
 * AppCompatButton, an EditText, an ImageView and a LinearLayout. Both inflate overloads hand the
 * inflated root to bind, which can also be called on a root that already exists. bind looks up the
 * children in field order and creates the object only once all four are found, so every public
 * field is non-null. A missing child ends in NullPointerException naming it.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class DevicebindDeviceAddTestuserDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  @NonNull
  public final EditText etTestuserInputname;

  @NonNull
  public final ImageView ivDialogCancle;

  @NonNull
  public final LinearLayout llPasswordInputbox;

  private DevicebindDeviceAddTestuserDialogBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnDialogCustomOk, @NonNull EditText etTestuserInputname,
      @NonNull ImageView ivDialogCancle, @NonNull LinearLayout llPasswordInputbox) {
    this.rootView = rootView;
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.etTestuserInputname = etTestuserInputname;
    this.ivDialogCancle = ivDialogCancle;
    this.llPasswordInputbox = llPasswordInputbox;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicebindDeviceAddTestuserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicebindDeviceAddTestuserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params from it, while attachToRoot false
    // still returns the layout root that bind casts. Attaching happens afterwards by hand, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.devicebind_device_add_testuser_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicebindDeviceAddTestuserDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, a layout with the button and EditText but no
    // iv_dialog_cancle breaks here with id equal to iv_dialog_cancle, and ll_password_inputbox is
    // never checked.
    missingId: {
      id = R.id.btn_dialog_custom_ok;
      AppCompatButton btnDialogCustomOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCustomOk == null) {
        break missingId;
      }

      id = R.id.et_testuser_inputname;
      EditText etTestuserInputname = ViewBindings.findChildViewById(rootView, id);
      if (etTestuserInputname == null) {
        break missingId;
      }

      id = R.id.iv_dialog_cancle;
      ImageView ivDialogCancle = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogCancle == null) {
        break missingId;
      }

      id = R.id.ll_password_inputbox;
      // The LinearLayout is found by ID like any other child, so it too must be present or bind
      // throws.
      LinearLayout llPasswordInputbox = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordInputbox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new DevicebindDeviceAddTestuserDialogBinding((CardView) rootView, btnDialogCustomOk,
          etTestuserInputname, ivDialogCancle, llPasswordInputbox);
    }
    // getResourceName converts the failing ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
