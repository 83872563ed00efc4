/*
 * Binds the first home-page guide dialog layout: a RelativeLayout root with an arrow image, a
 * top-menu image, a next text and a tips text. inflate builds the tree and delegates to bind,
 * which resolves the four children in order and throws, naming the first one absent.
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

public final class DialogV3HomePageGuide1Binding implements ViewBinding {
  /**
   * Returned by getRoot() with its RelativeLayout type; reachable only through that method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivTopMenu;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTips;

  private DialogV3HomePageGuide1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivTopMenu, @NonNull TextView tvNext,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivTopMenu = ivTopMenu;
    this.tvNext = tvNext;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogV3HomePageGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with its XML layout params unresolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogV3HomePageGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true, addView below attaches it, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_v3_home_page_guide_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogV3HomePageGuide1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves the failed ID in it; with iv_arrow present
      // and tv_next missing, the message names tv_next.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_top_menu;
      ImageView ivTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivTopMenu == null) {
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

      // The cast requires a RelativeLayout root; a different root type throws ClassCastException.
      return new DialogV3HomePageGuide1Binding((RelativeLayout) rootView, ivArrow, ivTopMenu,
          tvNext, tvTips);
    }
    // Turns the failing integer ID into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
