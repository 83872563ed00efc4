/*
 * Binds the common_del_handle_dialog layout: a CardView root with five required children, two
 * AppCompatButtons, an ImageView and two AppCompatTextViews. Either inflate overload ends in bind,
 * which looks the children up in declaration order, keeping the current id in a local. The first
 * lookup that returns null exits the labeled block, skipping the constructor, and the exception
 * message names that id; only a complete set yields a binding.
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

public final class CommonDelHandleDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  /**
   * Typed as AppCompatButton, unlike ivDialogCancle2, which is an ImageView.
   */
  @NonNull
  public final AppCompatButton ivDialogCancle;

  @NonNull
  public final ImageView ivDialogCancle2;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CommonDelHandleDialogBinding(@NonNull CardView rootView,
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
  public static CommonDelHandleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDelHandleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_del_handle_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDelHandleDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_dialog_custom_ok;
      AppCompatButton btnDialogCustomOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCustomOk == null) {
        break missingId;
      }

      id = R.id.iv_dialog_cancle;
      // findChildViewById is generic, so the cast to AppCompatButton happens on assignment; a view
      // of another type under this id throws ClassCastException rather than reaching the null
      // check.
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
      // Example: with every other child present but tv_title absent, id holds R.id.tv_title when
      // the block is left, so the message ends with id/tv_title.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonDelHandleDialogBinding((CardView) rootView, btnDialogCustomOk,
          ivDialogCancle, ivDialogCancle2, tvContent, tvTitle);
    }
    // Reached only through a break; the resource name of id fills the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
