/*
 * View binding for the activity_hisdata layout, whose ScrollView root holds a ListView and two
 * TextViews. Both inflate overloads go through bind, which looks the three views up by id in a
 * fixed order. The first view not found stops the lookup, and a NullPointerException names its
 * resource.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class ActivityHisdataBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ScrollView, the concrete type the layout root must have.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ListView lvDeviceScanList;

  @NonNull
  public final TextView tvHisData;

  @NonNull
  public final TextView tvHisSum;

  private ActivityHisdataBinding(@NonNull ScrollView rootView, @NonNull ListView lvDeviceScanList,
      @NonNull TextView tvHisData, @NonNull TextView tvHisSum) {
    this.rootView = rootView;
    this.lvDeviceScanList = lvDeviceScanList;
    this.tvHisData = tvHisData;
    this.tvHisSum = tvHisSum;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHisdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHisdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root, not the parent, reaches bind; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_hisdata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHisdataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // On failure, id is left holding the view that was not found, for the message below.
      id = R.id.lv_device_scan_list;
      ListView lvDeviceScanList = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceScanList == null) {
        break missingId;
      }

      id = R.id.tv_his_data;
      TextView tvHisData = ViewBindings.findChildViewById(rootView, id);
      if (tvHisData == null) {
        break missingId;
      }

      id = R.id.tv_his_sum;
      TextView tvHisSum = ViewBindings.findChildViewById(rootView, id);
      if (tvHisSum == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new ActivityHisdataBinding((ScrollView) rootView, lvDeviceScanList, tvHisData,
          tvHisSum);
    }
    // Reached only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
