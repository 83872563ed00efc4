/*
 * Wraps a list-popup row: a LinearLayout root holding an icon and a label. inflate builds the row
 * detached, optionally adds it to the parent, and calls bind. bind looks up the icon and then the
 * text by id, and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemListPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivListPop;

  @NonNull
  public final TextView tvListPop;

  private ItemListPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivListPop,
      @NonNull TextView tvListPop) {
    this.rootView = rootView;
    this.ivListPop = ivListPop;
    this.tvListPop = tvListPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; a given parent only supplies layout params, and attaching is done
    // by addView below.
    View root = inflater.inflate(R.layout.item_list_popup, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPopupBinding bind(@NonNull View rootView) {
    // id holds the view id that was last looked up, for the error message
    int id;
    // If the icon is absent, the text is never checked and id names the icon in the message.
    missingId: {
      id = R.id.iv_list_pop;
      ImageView ivListPop = ViewBindings.findChildViewById(rootView, id);
      if (ivListPop == null) {
        break missingId;
      }

      id = R.id.tv_list_pop;
      TextView tvListPop = ViewBindings.findChildViewById(rootView, id);
      if (tvListPop == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException.
      return new ItemListPopupBinding((LinearLayout) rootView, ivListPop, tvListPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
