/*
 * Binds the datareport_select5days_tip_dialog layout: a CardView root with an AppCompatButton, a
 * CheckBox, an ImageView and a RelativeLayout. The inflate overloads create the view tree and hand
 * its root to bind. bind looks up the four children in declaration order and either returns a
 * holder with every field set or throws a NullPointerException naming the first absent ID.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class DatareportSelect5daysTipDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  @NonNull
  public final CheckBox cbNotip;

  @NonNull
  public final ImageView ivDialogCancle;

  @NonNull
  public final RelativeLayout rlAutologin;

  private DatareportSelect5daysTipDialogBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnDialogCustomOk, @NonNull CheckBox cbNotip,
      @NonNull ImageView ivDialogCancle, @NonNull RelativeLayout rlAutologin) {
    this.rootView = rootView;
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.cbNotip = cbNotip;
    this.ivDialogCancle = ivDialogCancle;
    this.rlAutologin = rlAutologin;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DatareportSelect5daysTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatareportSelect5daysTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the given parent with attachToRoot false keeps the CardView's layout_
    // attributes while letting this method decide whether to attach. When attachToParent is true,
    // the parent must not be null.
    View root = inflater.inflate(R.layout.datareport_select5days_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatareportSelect5daysTipDialogBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if btn_dialog_custom_ok and cb_notip are found but iv_dialog_cancle is missing,
    // the third check breaks out, rl_autologin is never searched, and the message names
    // iv_dialog_cancle.
    missingId: {
      id = R.id.btn_dialog_custom_ok;
      AppCompatButton btnDialogCustomOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCustomOk == null) {
        break missingId;
      }

      id = R.id.cb_notip;
      CheckBox cbNotip = ViewBindings.findChildViewById(rootView, id);
      if (cbNotip == null) {
        break missingId;
      }

      id = R.id.iv_dialog_cancle;
      ImageView ivDialogCancle = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogCancle == null) {
        break missingId;
      }

      id = R.id.rl_autologin;
      RelativeLayout rlAutologin = ViewBindings.findChildViewById(rootView, id);
      if (rlAutologin == null) {
        break missingId;
      }

      return new DatareportSelect5daysTipDialogBinding((CardView) rootView, btnDialogCustomOk,
          cbNotip, ivDialogCancle, rlAutologin);
    }
    // The message is built from the full resource name, which includes iv_dialog_cancle in that
    // case, rather than from the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
