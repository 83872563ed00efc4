/*
 * Binds the dialog_loading_layout layout: a LinearLayout root with the required animIv image and
 * msgtext text view. inflate creates the tree, and bind verifies both children exist and is the
 * only path to the private constructor.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class DialogLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView animIv;

  @NonNull
  public final TextView msgtext;

  private DialogLoadingLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView animIv,
      @NonNull TextView msgtext) {
    this.rootView = rootView;
    this.animIv = animIv;
    this.msgtext = msgtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root rather than parent is returned and bound; attaching
    // happens via addView, which needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // animIv is searched first and msgtext second; if animIv is absent the block exits at once
    // with id at R.id.animIv, so the message names it even when msgtext is also missing.
    missingId: {
      id = R.id.animIv;
      ImageView animIv = ViewBindings.findChildViewById(rootView, id);
      if (animIv == null) {
        break missingId;
      }

      id = R.id.msgtext;
      TextView msgtext = ViewBindings.findChildViewById(rootView, id);
      if (msgtext == null) {
        break missingId;
      }

      return new DialogLoadingLayoutBinding((LinearLayout) rootView, animIv, msgtext);
    }
    // Only reached by break; getResourceName turns the stored id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
