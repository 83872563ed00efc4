/*
 * Holds the views of the guidancemanual_product_overview_product_composition_fragment layout: the
 * root LinearLayout, a continue button and a scroll view. Because the constructor is private, a
 * caller gets an instance only through inflate or bind. bind checks btn_continue and then scl_all,
 * and builds the object only when both are present.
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

public final class GuidancemanualProductOverviewProductCompositionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ScrollView sclAll;

  private GuidancemanualProductOverviewProductCompositionFragmentBinding(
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
  public static GuidancemanualProductOverviewProductCompositionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the caller gets a detached root and must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidancemanualProductOverviewProductCompositionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false, so the returned view is the layout root even when a parent is
    // given; the parent then only supplies layout parameters.
    View root = inflater.inflate(R.layout.guidancemanual_product_overview_product_composition_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidancemanualProductOverviewProductCompositionFragmentBinding bind(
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
      ScrollView sclAll = ViewBindings.findChildViewById(rootView, id);
      if (sclAll == null) {
        break missingId;
      }

      return new GuidancemanualProductOverviewProductCompositionFragmentBinding((LinearLayout) rootView,
          btnContinue, sclAll);
    }
    // A missing view shows up here as a NullPointerException whose message carries the resource
    // name. For example, a layout without scl_all fails on that name at bind time rather than
    // later at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
