/*
 * Binds the guidancemanual_product_overview_readtemperature_fragment layout, giving typed fields
 * for its root LinearLayout, a continue button, a scroll view and a text view. inflate creates the
 * tree and forwards its root to bind. bind requires all three children by id, in order, and throws
 * on the first one that is absent. The fields are final and set once in the private constructor.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class GuidancemanualProductOverviewReadtemperatureFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ScrollView sclAll;

  @NonNull
  public final TextView tvTopdf;

  private GuidancemanualProductOverviewReadtemperatureFragmentBinding(
      @NonNull LinearLayout rootView, @NonNull AppCompatButton btnContinue,
      @NonNull ScrollView sclAll, @NonNull TextView tvTopdf) {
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
  public static GuidancemanualProductOverviewReadtemperatureFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidancemanualProductOverviewReadtemperatureFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only informs the layout parameters here; the addView call below
    // does the attaching.
    View root = inflater.inflate(R.layout.guidancemanual_product_overview_readtemperature_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidancemanualProductOverviewReadtemperatureFragmentBinding bind(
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

      // Third and last check. For example, with btn_continue and scl_all present but tv_topdf
      // absent, id holds R.id.tv_topdf when the block exits, and the message names it.
      id = R.id.tv_topdf;
      TextView tvTopdf = ViewBindings.findChildViewById(rootView, id);
      if (tvTopdf == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new GuidancemanualProductOverviewReadtemperatureFragmentBinding((LinearLayout) rootView,
          btnContinue, sclAll, tvTopdf);
    }
    // getResourceName maps the id back to its name, and throws Resources.NotFoundException if the
    // id is not in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
