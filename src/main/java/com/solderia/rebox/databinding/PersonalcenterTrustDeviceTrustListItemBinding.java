/*
 * Binds the personalcenter_trust_device_trust_list_item layout, a RelativeLayout root holding one
 * AppCompatButton and two TextViews, to typed fields. inflate builds the layout and hands the root
 * to bind, which looks up the three ids in order and returns a binding only when all are present,
 * otherwise throwing with the first absent id.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class PersonalcenterTrustDeviceTrustListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnUnbind;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsername;

  /**
   * Reached only from bind, once all three children have been found, so each stored reference is
   * non-null.
   */
  private PersonalcenterTrustDeviceTrustListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnUnbind, @NonNull TextView tvTime, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnUnbind = btnUnbind;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalcenterTrustDeviceTrustListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalcenterTrustDeviceTrustListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout params only; the explicit addView below requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.personalcenter_trust_device_trust_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalcenterTrustDeviceTrustListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order is btn_unbind, tv_time, tv_username; a missing btn_unbind ends the block at once, so
    // the other two are not looked up and the message names btn_unbind.
    missingId: {
      id = R.id.btn_unbind;
      AppCompatButton btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Needs rootView to be a RelativeLayout; otherwise a ClassCastException follows even though
      // all three children exist.
      return new PersonalcenterTrustDeviceTrustListItemBinding((RelativeLayout) rootView, btnUnbind,
          tvTime, tvUsername);
    }
    // Resolves the id kept at the break into its full resource name, so the exception text names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
