/*
 * View binding for common_tab_design_item, a RelativeLayout tab holding a ShapeTextView title and
 * a line view. inflate creates the tab and hands it to bind, which resolves both children by id
 * before building the instance.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;
import com.hjq.shape.view.ShapeTextView;

public final class CommonTabDesignItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeTextView tvTabDesignTitle;

  @NonNull
  public final View vTabDesignLine;

  private CommonTabDesignItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeTextView tvTabDesignTitle, @NonNull View vTabDesignLine) {
    this.rootView = rootView;
    this.tvTabDesignTitle = tvTabDesignTitle;
    this.vTabDesignLine = vTabDesignLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTabDesignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTabDesignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards returns the tab itself while still using
    // the parent's layout parameters.
    View root = inflater.inflate(R.layout.common_tab_design_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTabDesignItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last looked up, so on failure the message names the first missing
    // child; if the title is missing, the line is never searched.
    missingId: {
      id = R.id.tv_tab_design_title;
      // Only the descendants of rootView are searched, and a root that is not a ViewGroup yields
      // null.
      ShapeTextView tvTabDesignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabDesignTitle == null) {
        break missingId;
      }

      id = R.id.v_tab_design_line;
      View vTabDesignLine = ViewBindings.findChildViewById(rootView, id);
      if (vTabDesignLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new CommonTabDesignItemBinding((RelativeLayout) rootView, tvTabDesignTitle,
          vTabDesignLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text includes the full resource name, which pins down which child is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
