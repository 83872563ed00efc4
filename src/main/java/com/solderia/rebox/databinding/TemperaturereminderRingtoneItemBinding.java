/*
 * Binds the ringtone item layout, whose LinearLayout root holds a select icon, a ring name
 * container and a ring name text. The inflate overloads always end in bind. bind stops with a
 * NullPointerException naming the first child id it cannot find, so every field of a built
 * instance is non-null.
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

public final class TemperaturereminderRingtoneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llRingName;

  /**
   * This is the same object as rootView, because bind assigns the root here instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvRingname;

  /**
   * Private, so the only way in is bind, after its null checks.
   */
  private TemperaturereminderRingtoneItemBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static TemperaturereminderRingtoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperaturereminderRingtoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only to supply layout params. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.temperaturereminder_ringtone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperaturereminderRingtoneItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the error path, and id still holds the id that
    // was not found.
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

      // The root itself fills llSelect, so there is no lookup and no null check. The cast throws
      // if the root is not a LinearLayout.
      LinearLayout llSelect = (LinearLayout) rootView;

      id = R.id.tv_ringname;
      TextView tvRingname = ViewBindings.findChildViewById(rootView, id);
      if (tvRingname == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as llSelect.
      return new TemperaturereminderRingtoneItemBinding((LinearLayout) rootView, ivSelect,
          llRingName, llSelect, tvRingname);
    }
    // Converts the missing id to its resource name. For example, if only tv_ringname is absent,
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
