/*
 * Binds the ready_use_wearing_fragment layout, exposing its continue button and ScrollView under a
 * LinearLayout root. inflate inflates unattached, adds the root to parent when asked, and then
 * defers to bind, which looks up the button and then the ScrollView and throws
 * NullPointerException naming the first id it cannot find.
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

public final class ReadyUseWearingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ScrollView sclAll;

  private ReadyUseWearingFragmentBinding(@NonNull LinearLayout rootView,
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
  public static ReadyUseWearingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadyUseWearingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own top view, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.ready_use_wearing_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadyUseWearingFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id still in "id".
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that was not found.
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

      // Reached only when both lookups succeed; the cast assumes a LinearLayout top view.
      return new ReadyUseWearingFragmentBinding((LinearLayout) rootView, btnContinue, sclAll);
    }
    // With the button present but no ScrollView, id is R.id.scl_all, and that name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
