/*
 * Binds the page_product_over_view_3 layout, exposing its root LinearLayout plus a continue
 * button, a NestedScrollView and a TextView as final fields. Callers inflate through either
 * overload or bind an existing tree. bind looks up the three children in a fixed order and builds
 * the object only when all are present, so no field of a returned instance is null.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class PageProductOverView3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final NestedScrollView sclAll;

  @NonNull
  public final TextView tvTopdf;

  private PageProductOverView3Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull NestedScrollView sclAll,
      @NonNull TextView tvTopdf) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.sclAll = sclAll;
    this.tvTopdf = tvTopdf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageProductOverView3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageProductOverView3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards keeps layout params from
    // the parent while letting bind run on the bare root; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.page_product_over_view_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageProductOverView3Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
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

      id = R.id.tv_topdf;
      // Checks run btn_continue, then scl_all, then tv_topdf; if several are absent, only the
      // first in that order is named in the exception.
      TextView tvTopdf = ViewBindings.findChildViewById(rootView, id);
      if (tvTopdf == null) {
        break missingId;
      }

      return new PageProductOverView3Binding((LinearLayout) rootView, btnContinue, sclAll, tvTopdf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
