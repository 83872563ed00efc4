/*
 * Binds the ringtone list item layout to typed fields for an ImageView, a LinearLayout and a
 * TextView found beneath a LinearLayout root, plus the root itself under a second name. Callers
 * reach bind through either inflate overload or directly. bind checks every child lookup and
 * throws at the first missing id, so a returned instance is never partly filled.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class TemperaturereminderRingtoneListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llRingName;

  /**
   * Refers to the root LinearLayout itself, not to a separate child view.
   */
  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvRingname;

  /**
   * Private; bind builds instances only after all lookups succeed.
   */
  private TemperaturereminderRingtoneListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llRingName,
      @NonNull LinearLayout llSelect, @NonNull TextView tvRingname) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llRingName = llRingName;
    this.llSelect = llSelect;
    this.tvRingname = tvRingname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, leaving placement to the caller.
   */
  @NonNull
  public static TemperaturereminderRingtoneListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperaturereminderRingtoneListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater derive the root's layout params
    // without adding it. The manual addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.temperaturereminder_ringtone_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperaturereminderRingtoneListItemBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this labeled block skips the return and reaches the exception, with id set
    // to the failed lookup.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_ring_name;
      LinearLayout llRingName = ViewBindings.findChildViewById(rootView, id);
      if (llRingName == null) {
        break missingId;
      }

      // No search happens here: the root is reused as llSelect, so only three child ids can cause
      // a missing-view error.
      LinearLayout llSelect = (LinearLayout) rootView;

      id = R.id.tv_ringname;
      TextView tvRingname = ViewBindings.findChildViewById(rootView, id);
      if (tvRingname == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException when the view passed to bind is not a
      // LinearLayout.
      return new TemperaturereminderRingtoneListItemBinding((LinearLayout) rootView, ivSelect,
          llRingName, llSelect, tvRingname);
    }
    // The resource name of the failed id makes the message point at the exact view missing from
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
