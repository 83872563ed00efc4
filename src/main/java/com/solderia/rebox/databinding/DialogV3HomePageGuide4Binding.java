/*
 * Binds the fourth home-page guide dialog layout: a RelativeLayout root with a cover image, a next
 * text and two tips texts. inflate builds the tree and hands it to bind, which resolves the four
 * children in order and throws, naming the first one absent.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class DialogV3HomePageGuide4Binding implements ViewBinding {
  /**
   * Returned by getRoot() with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips1;

  private DialogV3HomePageGuide4Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvNext, @NonNull TextView tvTips,
      @NonNull TextView tvTips1) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvNext = tvNext;
    this.tvTips = tvTips;
    this.tvTips1 = tvTips1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogV3HomePageGuide4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is created detached, and its XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogV3HomePageGuide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; a true attachToParent calls addView below, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.dialog_v3_home_page_guide_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogV3HomePageGuide4Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Lookup order is iv_cover, tv_next, tv_tips, tv_tips_1; if iv_cover is present but tv_tips
      // and tv_tips_1 are missing, the error names tv_tips.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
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

      // The cast requires a RelativeLayout root; other root types throw ClassCastException after
      // all lookups succeed.
      return new DialogV3HomePageGuide4Binding((RelativeLayout) rootView, ivCover, tvNext, tvTips,
          tvTips1);
    }
    // id still holds the failed lookup, turned into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
