/*
 * Locates, once, the five views of common_web_show_activity under a LinearLayout root: a back
 * image, a second image, a title bar, a title text and a WebView. inflate creates the view tree
 * and then always goes through bind. bind looks up each id in a fixed order and stops at the first
 * one not found. The missing id is turned into its resource name and thrown as a
 * NullPointerException, so a returned binding never holds a null view.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class CommonWebShowActivityBinding implements ViewBinding {
  /**
   * The same view returned by getRoot(), and the only field not found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ibActivityCommonBack;

  @NonNull
  public final ImageView ivSare;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvActivityCommonTitle;

  @NonNull
  public final WebView wvActivityWebShowContent;

  private CommonWebShowActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ibActivityCommonBack, @NonNull ImageView ivSare,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView tvActivityCommonTitle,
      @NonNull WebView wvActivityWebShowContent) {
    this.rootView = rootView;
    this.ibActivityCommonBack = ibActivityCommonBack;
    this.ivSare = ivSare;
    this.layoutTitle = layoutTitle;
    this.tvActivityCommonTitle = tvActivityCommonTitle;
    this.wvActivityWebShowContent = wvActivityWebShowContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWebShowActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWebShowActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. With true, LayoutInflater returns the
    // parent rather than the new root, and bind would search the wrong view. The parent is still
    // passed so the root gets its layout parameters.
    View root = inflater.inflate(R.layout.common_web_show_activity, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWebShowActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first
    // missing view. For example, if tv_activity_common_title is absent, the three earlier lookups
    // succeed and id still holds R.id.tv_activity_common_title.
    missingId: {
      id = R.id.ib_activity_common_back;
      ImageView ibActivityCommonBack = ViewBindings.findChildViewById(rootView, id);
      if (ibActivityCommonBack == null) {
        break missingId;
      }

      id = R.id.iv_sare;
      ImageView ivSare = ViewBindings.findChildViewById(rootView, id);
      if (ivSare == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_common_title;
      TextView tvActivityCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCommonTitle == null) {
        break missingId;
      }

      id = R.id.wv_activity_web_show_content;
      WebView wvActivityWebShowContent = ViewBindings.findChildViewById(rootView, id);
      if (wvActivityWebShowContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given view is not a LinearLayout,
      // even when every child is found.
      return new CommonWebShowActivityBinding((LinearLayout) rootView, ibActivityCommonBack, ivSare,
          layoutTitle, tvActivityCommonTitle, wvActivityWebShowContent);
    }
    // Reached only through a break, and getResourceName yields the full package:id/name form for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
