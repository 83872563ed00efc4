/*
 * Gives typed access to the preview_exit_dialog layout, whose root is a CardView. Its four named
 * children are two AppCompatButtons, an ImageView and an AppCompatTextView. Either inflate
 * overload builds the tree and ends in bind. bind resolves the children in declaration order and
 * builds the holder only when all four are present; otherwise it throws with the name of the first
 * one missing.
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

public final class PreviewExitDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnDialogCustomOk;

  /**
   * Typed as an AppCompatButton, while ivDialogCancle2 below is an ImageView; code using these
   * fields must go by these types.
   */
  @NonNull
  public final AppCompatButton ivDialogCancle;

  @NonNull
  public final ImageView ivDialogCancle2;

  @NonNull
  public final AppCompatTextView tvContent;

  private PreviewExitDialogBinding(@NonNull CardView rootView,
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
  public static PreviewExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params; attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.preview_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewExitDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so a failed lookup breaks out with id naming the view that was
    // absent.
    missingId: {
      id = R.id.btn_dialog_custom_ok;
      AppCompatButton btnDialogCustomOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCustomOk == null) {
        break missingId;
      }

      id = R.id.iv_dialog_cancle;
      // The lookup's result is cast to the declared type on assignment, so a view with this ID
      // that is not an AppCompatButton throws ClassCastException instead of reaching the null
      // check.
      AppCompatButton ivDialogCancle = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogCancle == null) {
        break missingId;
      }

      // Looked up separately from iv_dialog_cancle; both IDs must exist in the layout for bind to
      // succeed.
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

      // Reached only after all four lookups returned views; the CardView cast requires the
      // layout's top element to be one.
      return new PreviewExitDialogBinding((CardView) rootView, btnDialogCustomOk, ivDialogCancle,
          ivDialogCancle2, tvContent);
    }
    // getResourceName gives the package:type/entry form, so a missing iv_dialog_cancle2 is
    // reported by its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
