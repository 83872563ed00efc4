/*
 * Binds the ready-use wearing guidance layout, whose root is a LinearLayout, to typed references
 * for its continue button and scroll view. Both inflate overloads inflate the layout detached, add
 * the root to the parent only on request, and then pass that root to bind, so every instance is
 * built by bind. bind looks up each required child in a fixed order and throws at the first one
 * absent, so a returned object never holds a null view.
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

public final class GuidancemanualReadyUseWearingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ScrollView sclAll;

  private GuidancemanualReadyUseWearingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull ScrollView sclAll) {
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
  public static GuidancemanualReadyUseWearingFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to build LayoutParams from,
    // so the caller supplies sizing when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidancemanualReadyUseWearingFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root rather than the parent, which
    // bind needs, while a non-null parent still sets the root's LayoutParams.
    View root = inflater.inflate(R.layout.guidancemanual_ready_use_wearing_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidancemanualReadyUseWearingFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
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

      return new GuidancemanualReadyUseWearingFragmentBinding((LinearLayout) rootView, btnContinue,
          sclAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
