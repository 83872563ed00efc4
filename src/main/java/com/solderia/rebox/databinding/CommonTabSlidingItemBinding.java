/*
 * View binding for common_tab_sliding_item, a FrameLayout tab with a ShapeTextView title and a
 * ShapeView line. Both inflate overloads finish in bind, which finds each child by id in order and
 * either returns the binding or throws naming the first missing one.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

public final class CommonTabSlidingItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView tvTabSlidingTitle;

  @NonNull
  public final ShapeView vTabSlidingLine;

  private CommonTabSlidingItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView tvTabSlidingTitle, @NonNull ShapeView vTabSlidingLine) {
    this.rootView = rootView;
    this.tvTabSlidingTitle = tvTabSlidingTitle;
    this.vTabSlidingLine = vTabSlidingLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTabSlidingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTabSlidingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated tab, not its parent, becomes the binding root; the
    // parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.common_tab_sliding_item, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTabSlidingItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run title first and then line, and the id variable ends on the one that failed. For
    // example, a missing line yields a message naming v_tab_sliding_line.
    missingId: {
      id = R.id.tv_tab_sliding_title;
      // The search covers the children of rootView only; a root that is not a ViewGroup gives null
      // and so counts as missing.
      ShapeTextView tvTabSlidingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabSlidingTitle == null) {
        break missingId;
      }

      id = R.id.v_tab_sliding_line;
      ShapeView vTabSlidingLine = ViewBindings.findChildViewById(rootView, id);
      if (vTabSlidingLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, or a ClassCastException is thrown.
      return new CommonTabSlidingItemBinding((FrameLayout) rootView, tvTabSlidingTitle,
          vTabSlidingLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException with the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
