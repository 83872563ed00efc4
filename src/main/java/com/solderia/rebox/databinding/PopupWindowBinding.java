/*
 * Gives typed access to the popup_window layout, whose root is a RelativeLayout holding a button
 * and a text view. The inflate overloads build the tree and pass it to bind. bind takes the root
 * itself as the bgRelative field, then looks up the two children by ID, failing with the missing
 * ID's name if either is absent.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class PopupWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as getRoot, since bind fills it from the root instead of a lookup.
   */
  @NonNull
  public final RelativeLayout bgRelative;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView content;

  private PopupWindowBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgRelative,
      @NonNull Button btnNext, @NonNull TextView content) {
    this.rootView = rootView;
    this.bgRelative = bgRelative;
    this.btnNext = btnNext;
    this.content = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes layout params; attaching waits for the check below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, because findChildViewById looks only below the
      // root. A root that is not a RelativeLayout throws ClassCastException here, before id is
      // ever set.
      RelativeLayout bgRelative = (RelativeLayout) rootView;

      // From here the usual order applies. If btn_next is missing, id still equals it when the
      // break runs, so content is never checked.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as bgRelative.
      return new PopupWindowBinding((RelativeLayout) rootView, bgRelative, btnNext, content);
    }
    // id was assigned by whichever lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
