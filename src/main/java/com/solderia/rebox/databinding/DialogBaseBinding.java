/*
 * Binds the dialog_base layout with view binding rather than data binding. bind looks up nine
 * required child views by id under a given root and returns an immutable holder of them. The
 * inflate overloads build the view tree first and then pass it to bind. A missing view ends in an
 * exception carrying its resource name, so no partly filled holder is ever returned.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class DialogBaseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's root element.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btNo;

  @NonNull
  public final AppCompatButton btYes;

  @NonNull
  public final ConstraintLayout dialogBg;

  @NonNull
  public final AppCompatImageView ivDialogCenter;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout lyTwoBtn;

  @NonNull
  public final AppCompatTextView tvDialogCenter;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private DialogBaseBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton btNo,
      @NonNull AppCompatButton btYes, @NonNull ConstraintLayout dialogBg,
      @NonNull AppCompatImageView ivDialogCenter, @NonNull ConstraintLayout layoutBottom,
      @NonNull LinearLayout llContent, @NonNull LinearLayout lyTwoBtn,
      @NonNull AppCompatTextView tvDialogCenter, @NonNull AppCompatTextView tvDialogTitle) {
    this.rootView = rootView;
    this.btNo = btNo;
    this.btYes = btYes;
    this.dialogBg = dialogBg;
    this.ivDialogCenter = ivDialogCenter;
    this.layoutBottom = layoutBottom;
    this.llContent = llContent;
    this.lyTwoBtn = lyTwoBtn;
    this.tvDialogCenter = tvDialogCenter;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the root element are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout root itself; with true it
    // would return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_base, parent, false);
    // A true flag combined with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBinding bind(@NonNull View rootView) {
    // Look up each required child view; throw if any of them is missing.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the constructor call and
    // falls through to the error path below.
    missingId: {
      // id is assigned before each lookup, so after a break it still names the view that was not
      // found.
      id = R.id.btNo;
      AppCompatButton btNo = ViewBindings.findChildViewById(rootView, id);
      if (btNo == null) {
        break missingId;
      }

      id = R.id.btYes;
      AppCompatButton btYes = ViewBindings.findChildViewById(rootView, id);
      if (btYes == null) {
        break missingId;
      }

      id = R.id.dialogBg;
      ConstraintLayout dialogBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.ivDialogCenter;
      AppCompatImageView ivDialogCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogCenter == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.lyTwoBtn;
      LinearLayout lyTwoBtn = ViewBindings.findChildViewById(rootView, id);
      if (lyTwoBtn == null) {
        break missingId;
      }

      id = R.id.tvDialogCenter;
      AppCompatTextView tvDialogCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCenter == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      AppCompatTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new DialogBaseBinding((LinearLayoutCompat) rootView, btNo, btYes, dialogBg,
          ivDialogCenter, layoutBottom, llContent, lyTwoBtn, tvDialogCenter, tvDialogTitle);
    }
    // Example: if tvDialogTitle is absent, id equals R.id.tvDialogTitle here and the message
    // carries its full resource name from Resources.getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
