/*
 * Binds the datareport_report_userstate_item layout to typed public fields: a LinearLayout root
 * holding an ImageView, two nested LinearLayouts and a TextView. Both inflate overloads produce
 * the view tree and end in bind. bind resolves the four children in a fixed order and either
 * returns a fully populated holder or throws a NullPointerException naming the first ID not found.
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

public final class DatareportReportUserstateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llNone;

  /**
   * llNone and llSelect share the LinearLayout type, so swapping their IDs in the layout would
   * still bind without error; only the ID decides which field gets which view.
   */
  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvRingname;

  private DatareportReportUserstateItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llNone, @NonNull LinearLayout llSelect,
      @NonNull TextView tvRingname) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llNone = llNone;
    this.llSelect = llSelect;
    this.tvRingname = tvRingname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatareportReportUserstateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatareportReportUserstateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.datareport_report_userstate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatareportReportUserstateItemBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the children of rootView rather than rootView itself, so each of
    // these IDs must sit below the root.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_none;
      LinearLayout llNone = ViewBindings.findChildViewById(rootView, id);
      if (llNone == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tv_ringname;
      TextView tvRingname = ViewBindings.findChildViewById(rootView, id);
      if (tvRingname == null) {
        break missingId;
      }

      return new DatareportReportUserstateItemBinding((LinearLayout) rootView, ivSelect, llNone,
          llSelect, tvRingname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException propagates to the caller of inflate or bind; nothing here
    // catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
