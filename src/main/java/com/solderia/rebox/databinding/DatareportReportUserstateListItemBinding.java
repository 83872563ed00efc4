/*
 * Binds the datareport_report_userstate_list_item layout using the same four fields, types and
 * lookup order as DatareportReportUserstateItemBinding, but against its own layout resource.
 * inflate builds the tree, and bind fills the holder or throws a NullPointerException that names
 * the first missing ID. Because an R.id constant is shared by every layout that uses that ID name,
 * the same id constants serve both classes.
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

public final class DatareportReportUserstateListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llNone;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvRingname;

  private DatareportReportUserstateListItemBinding(@NonNull LinearLayout rootView,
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
  public static DatareportReportUserstateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatareportReportUserstateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this layout resource differs from the item binding's inflate. A parent given here is
    // used just for layout params, and the root stays detached unless attachToParent is true.
    View root = inflater.inflate(R.layout.datareport_report_userstate_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatareportReportUserstateListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_select, ll_none, ll_select, tv_ringname; if only tv_ringname is
    // absent, three lookups succeed before the fourth breaks out, and the message names
    // tv_ringname.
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

      // The LinearLayout cast happens after every child is found, so the binding's root is the
      // exact view passed in.
      return new DatareportReportUserstateListItemBinding((LinearLayout) rootView, ivSelect, llNone,
          llSelect, tvRingname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
