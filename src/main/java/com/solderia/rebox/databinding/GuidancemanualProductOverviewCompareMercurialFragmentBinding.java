/*
 * Wraps the guidancemanual_product_overview_compare_mercurial_fragment layout in an object holding
 * its root LinearLayout, a continue button and a scroll view. inflate builds the view tree and
 * passes its root to bind. bind finds each child by id in a fixed order and only then calls the
 * private constructor, so every instance has all three references set, and the final fields never
 * change.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class GuidancemanualProductOverviewCompareMercurialFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ScrollView sclAll;

  private GuidancemanualProductOverviewCompareMercurialFragmentBinding(
      @NonNull LinearLayout rootView, @NonNull AppCompatButton btnContinue,
      @NonNull ScrollView sclAll) {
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
  public static GuidancemanualProductOverviewCompareMercurialFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidancemanualProductOverviewCompareMercurialFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build the root's layout
    // parameters from the parent and still return the root itself, which bind needs.
    View root = inflater.inflate(R.layout.guidancemanual_product_overview_compare_mercurial_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidancemanualProductOverviewCompareMercurialFragmentBinding bind(
      @NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.scl_all;
      // Checked after the button, so if both views are missing the exception names btn_continue.
      ScrollView sclAll = ViewBindings.findChildViewById(rootView, id);
      if (sclAll == null) {
        break missingId;
      }

      return new GuidancemanualProductOverviewCompareMercurialFragmentBinding((LinearLayout) rootView,
          btnContinue, sclAll);
    }
    // Converts the failing id to its full resource name in the package:type/entry form, e.g. one
    // ending in id/scl_all when only the scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
