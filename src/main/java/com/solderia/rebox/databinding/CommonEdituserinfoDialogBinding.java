/*
 * Binds the common_edituserinfo_dialog layout, whose CardView root must contain five children:
 * btn_dialog_custom_ok, iv_dialog_cancle, iv_dialog_cancle2, tv_content and tv_title. Both inflate
 * overloads inflate without attaching, optionally add the view to parent, and pass it to bind.
 * bind searches for each id in that order; a null result jumps out of the labeled block so the
 * constructor never runs with a missing view, and the last id tried is reported in a
 * NullPointerException.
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

public final class CommonEdituserinfoDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  /**
   * An AppCompatButton, while the similarly named ivDialogCancle2 is an ImageView.
   */
  @NonNull
  public final AppCompatButton ivDialogCancle;

  @NonNull
  public final ImageView ivDialogCancle2;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CommonEdituserinfoDialogBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnDialogCustomOk, @NonNull AppCompatButton ivDialogCancle,
      @NonNull ImageView ivDialogCancle2, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnDialogCustomOk = btnDialogCustomOk;
    this.ivDialogCancle = ivDialogCancle;
    this.ivDialogCancle2 = ivDialogCancle2;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEdituserinfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEdituserinfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_edituserinfo_dialog, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEdituserinfoDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_dialog_custom_ok;
      AppCompatButton btnDialogCustomOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCustomOk == null) {
        break missingId;
      }

      id = R.id.iv_dialog_cancle;
      // The type on the left decides the generic cast of findChildViewById, so a view of another
      // class under this id throws ClassCastException instead of reaching the null check.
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
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Worked case: if tv_content is found but tv_title is not, the break leaves id equal to
      // R.id.tv_title and the message names tv_title.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonEdituserinfoDialogBinding((CardView) rootView, btnDialogCustomOk,
          ivDialogCancle, ivDialogCancle2, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
