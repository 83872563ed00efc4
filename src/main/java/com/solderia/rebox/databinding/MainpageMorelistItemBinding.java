/*
 * Wraps one inflated R.layout.mainpage_morelist_item tree, a LinearLayout root with an image, a
 * text and a plain View found beneath it. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent, and then call bind. bind checks the three ids in order and builds
 * the instance only when all are present; otherwise it throws, naming the first one missing.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class MainpageMorelistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMoreImage;

  @NonNull
  public final TextView tvMoreText;

  /**
   * Typed as plain View, so no cast beyond View is applied to it.
   */
  @NonNull
  public final View vMoreMenuLine;

  private MainpageMorelistItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMoreImage, @NonNull TextView tvMoreText,
      @NonNull View vMoreMenuLine) {
    this.rootView = rootView;
    this.ivMoreImage = ivMoreImage;
    this.tvMoreText = tvMoreText;
    this.vMoreMenuLine = vMoreMenuLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainpageMorelistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes get no container-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainpageMorelistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that bind receives the item root rather than parent. Attaching
    // happens only through the explicit addView.
    View root = inflater.inflate(R.layout.mainpage_morelist_item, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainpageMorelistItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is updated before each lookup. For example, a missing tv_more_text breaks out with id
      // equal to R.id.tv_more_text, and v_more_menu_line is never searched.
      id = R.id.iv_more_image;
      AppCompatImageView ivMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreImage == null) {
        break missingId;
      }

      id = R.id.tv_more_text;
      TextView tvMoreText = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreText == null) {
        break missingId;
      }

      id = R.id.v_more_menu_line;
      View vMoreMenuLine = ViewBindings.findChildViewById(rootView, id);
      if (vMoreMenuLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MainpageMorelistItemBinding((LinearLayout) rootView, ivMoreImage, tvMoreText,
          vMoreMenuLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
