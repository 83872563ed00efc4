/*
 * Binds the web_show_activity layout: a LinearLayout root with two image views, a RelativeLayout,
 * a title text view and a WebView. inflate creates the tree and passes it to bind. bind finds the
 * five children by id in order and throws, naming the first missing id, rather than build a
 * binding with a null field.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class WebShowActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvActivityCommonTitle;

  @NonNull
  public final WebView wvActivityWebShowContent;

  /**
   * Private; only bind calls it, after checking each looked-up view for null.
   */
  private WebShowActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivShare,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView tvActivityCommonTitle,
      @NonNull WebView wvActivityWebShowContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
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
  public static WebShowActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach false and adds the root by hand, so the returned binding wraps the
   * inflated root, not the parent. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static WebShowActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_show_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebShowActivityBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the error.
    int id;
    // Each lookup stores its id before searching, and a null result breaks to the throw below with
    // that id. So if both ivShare and layoutTitle are absent, ivShare is the one reported.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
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

      return new WebShowActivityBinding((LinearLayout) rootView, ivBack, ivShare, layoutTitle,
          tvActivityCommonTitle, wvActivityWebShowContent);
    }
    // getResourceName converts the stored int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
