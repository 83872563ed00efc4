/*
 * Wraps the his_data_layout row, exposing its LinearLayout root under both getRoot and
 * linearLayout, plus the MAC text view found beneath it. inflate always inflates detached, adds
 * the root to the parent only when asked, and hands it to bind, which throws if tv_mac cannot be
 * found.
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

public final class HisDataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvMac;

  private HisDataLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvMac) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.tvMac = tvMac;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HisDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HisDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated LinearLayout, not the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.his_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HisDataLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the linearLayout member.
    LinearLayout linearLayout = (LinearLayout) rootView;

    int id;
    // The labeled block holds the single lookup; a null result breaks out with id still
    // R.id.tv_mac, which then names the missing view in the exception.
    missingId: {
      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      return new HisDataLayoutBinding((LinearLayout) rootView, linearLayout, tvMac);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
