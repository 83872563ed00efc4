/*
 * Binds the datareport_result_item layout to its left and right TextViews; the LinearLayout root
 * also serves as the llItem field. inflate produces the tree and calls bind, which finds the two
 * text views and throws a NullPointerException naming the first missing ID.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class DatareportResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llItem refers to the same object as the root returned by getRoot, not to a separate child.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvResultItemLeft;

  @NonNull
  public final TextView tvResultItemRight;

  private DatareportResultItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull TextView tvResultItemLeft, @NonNull TextView tvResultItemRight) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvResultItemLeft = tvResultItemLeft;
    this.tvResultItemRight = tvResultItemRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatareportResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatareportResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.datareport_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatareportResultItemBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup and outside the missing-ID checks, so a root that is not
    // a LinearLayout throws ClassCastException rather than the missing-view exception. A lookup by
    // ID would not match the root anyway, since findChildViewById only searches beneath it.
    missingId: {
      // The root view itself is the llItem layout.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.tv_result_item_left;
      TextView tvResultItemLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvResultItemLeft == null) {
        break missingId;
      }

      id = R.id.tv_result_item_right;
      TextView tvResultItemRight = ViewBindings.findChildViewById(rootView, id);
      if (tvResultItemRight == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llItem.
      return new DatareportResultItemBinding((LinearLayout) rootView, llItem, tvResultItemLeft,
          tvResultItemRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
