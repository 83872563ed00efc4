/*
 * Wraps the view tree inflated from R.layout.page_product_over_view_1, a LinearLayout root holding
 * a button and a NestedScrollView found beneath it. The inflate overloads inflate the layout
 * detached, optionally add it to a parent, and then call bind. bind finds both views by id in
 * order and builds the instance only when both are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class PageProductOverView1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final NestedScrollView sclAll;

  private PageProductOverView1Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull NestedScrollView sclAll) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.sclAll = sclAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageProductOverView1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageProductOverView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.page_product_over_view_1, parent, false);
    // Requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageProductOverView1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup. For example, when scl_all is absent, btn_continue was
      // already found and the error names scl_all.
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.scl_all;
      NestedScrollView sclAll = ViewBindings.findChildViewById(rootView, id);
      if (sclAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PageProductOverView1Binding((LinearLayout) rootView, btnContinue, sclAll);
    }
    // The id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
