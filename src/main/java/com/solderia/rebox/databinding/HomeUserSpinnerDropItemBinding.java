/*
 * Binds the home_user_spinner_drop_item layout. inflate creates the view tree and passes it to
 * bind, which looks up each required child by id and packs the views into a holder of final
 * fields. The root must be a FrameLayout, and it is stored twice, as rootView (returned by
 * getRoot) and as llSpinnerDrop, so both refer to the same view. Callers may also skip inflate and
 * hand an existing view straight to bind.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class HomeUserSpinnerDropItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivSpinnerDropAdd;

  @NonNull
  public final AppCompatImageView ivSpinnerDropSelect;

  @NonNull
  public final FrameLayout llSpinnerDrop;

  @NonNull
  public final LinearLayout llSpinnerDropContent;

  @NonNull
  public final TextView tvSpinnerDropText;

  private HomeUserSpinnerDropItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivSpinnerDropAdd, @NonNull AppCompatImageView ivSpinnerDropSelect,
      @NonNull FrameLayout llSpinnerDrop, @NonNull LinearLayout llSpinnerDropContent,
      @NonNull TextView tvSpinnerDropText) {
    this.rootView = rootView;
    this.ivSpinnerDropAdd = ivSpinnerDropAdd;
    this.ivSpinnerDropSelect = ivSpinnerDropSelect;
    this.llSpinnerDrop = llSpinnerDrop;
    this.llSpinnerDropContent = llSpinnerDropContent;
    this.tvSpinnerDropText = tvSpinnerDropText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeUserSpinnerDropItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeUserSpinnerDropItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so parent only
    // supplies layout params here and the returned view is the layout root. Attaching happens on
    // the next line, so parent must be non-null whenever attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.home_user_spinner_drop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeUserSpinnerDropItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_spinner_drop_add;
      // findChildViewById searches beneath rootView, not the root itself. Lookups run in a fixed
      // order, so if both the add icon and the text view are missing, the error names
      // iv_spinner_drop_add.
      AppCompatImageView ivSpinnerDropAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSpinnerDropAdd == null) {
        break missingId;
      }

      id = R.id.iv_spinner_drop_select;
      AppCompatImageView ivSpinnerDropSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSpinnerDropSelect == null) {
        break missingId;
      }

      // The root doubles as this field. A root that is not a FrameLayout throws ClassCastException
      // here, but only after both icon lookups have succeeded.
      FrameLayout llSpinnerDrop = (FrameLayout) rootView;

      id = R.id.ll_spinner_drop_content;
      LinearLayout llSpinnerDropContent = ViewBindings.findChildViewById(rootView, id);
      if (llSpinnerDropContent == null) {
        break missingId;
      }

      id = R.id.tv_spinner_drop_text;
      TextView tvSpinnerDropText = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerDropText == null) {
        break missingId;
      }

      return new HomeUserSpinnerDropItemBinding((FrameLayout) rootView, ivSpinnerDropAdd,
          ivSpinnerDropSelect, llSpinnerDrop, llSpinnerDropContent, tvSpinnerDropText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
