/*
 * Binds the third home-page guide dialog layout: a RelativeLayout root with a duration
 * LinearLayout and six TextViews for the duration value, next, and four tips lines. inflate
 * creates the tree and delegates to bind, which looks up the seven children in order and throws,
 * naming the first one absent, so a returned binding holds only non-null references.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class DialogV3HomePageGuide3Binding implements ViewBinding {
  /**
   * Returned by getRoot() with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutDuration;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  private DialogV3HomePageGuide3Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutDuration, @NonNull TextView tvDuration, @NonNull TextView tvNext,
      @NonNull TextView tvTip3, @NonNull TextView tvTips, @NonNull TextView tvTips1,
      @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.layoutDuration = layoutDuration;
    this.tvDuration = tvDuration;
    this.tvNext = tvNext;
    this.tvTip3 = tvTip3;
    this.tvTips = tvTips;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogV3HomePageGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, so its XML layout params are not fitted to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogV3HomePageGuide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attach false; when attachToParent is true, addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_v3_home_page_guide_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogV3HomePageGuide3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so if layout_duration and any later child are both missing, layout_duration
      // is the one named in the error.
      id = R.id.layout_duration;
      // The assignment casts the lookup result, so a non-LinearLayout view under layout_duration
      // throws ClassCastException rather than being reported missing.
      LinearLayout layoutDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Looked up by tv_tip_3, a different ID from tv_tips, tv_tips_1 and tv_tips_2 below, so each
      // field maps to its own view.
      id = R.id.tv_tip_3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips_1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new DialogV3HomePageGuide3Binding((RelativeLayout) rootView, layoutDuration, tvDuration,
          tvNext, tvTip3, tvTips, tvTips1, tvTips2);
    }
    // Converts the failed ID held in id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
