/*
 * Binds the data report screen: a ScrollView root holding a scatter chart, a record list, a user
 * spinner, five image views, four time text views and an included event-item layout. bind checks
 * all fourteen ids in a fixed order and throws NullPointerException naming the first one missing.
 * The included layout is wrapped in its own nested binding during the same pass. Both inflate
 * overloads go through bind, so every field of a returned binding refers to a found view.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;
import com.solderia.rebox.common.ui.widget.layout.WrapRecyclerView;
import com.github.mikephil.charting.charts.ScatterChart;

public final class DatareportActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The field name copies its id LinearLayout1 as written, so it starts with a capital letter,
   * unlike the other fields.
   */
  @NonNull
  public final LinearLayout LinearLayout1;

  @NonNull
  public final ScatterChart homeTermometerChart;

  /**
   * Holds a nested binding built from the view found under include_record_add, not a view, so the
   * included layout's views are reached through its fields.
   */
  @NonNull
  public final DatareportEventItemBinding includeRecordAdd;

  @NonNull
  public final ImageView ivDevicebindBack;

  @NonNull
  public final ImageView ivSelectTime;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShowRecordAdd;

  @NonNull
  public final ImageView ivUserPhoto;

  @NonNull
  public final WrapRecyclerView rvRecordList;

  @NonNull
  public final Spinner spTestuser;

  @NonNull
  public final TextView tvTestEndTime;

  @NonNull
  public final TextView tvTestStartTime;

  @NonNull
  public final TextView tvTestTimes;

  @NonNull
  public final TextView tvTotalTime;

  private DatareportActivityBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout LinearLayout1, @NonNull ScatterChart homeTermometerChart,
      @NonNull DatareportEventItemBinding includeRecordAdd, @NonNull ImageView ivDevicebindBack,
      @NonNull ImageView ivSelectTime, @NonNull ImageView ivShare,
      @NonNull ImageView ivShowRecordAdd, @NonNull ImageView ivUserPhoto,
      @NonNull WrapRecyclerView rvRecordList, @NonNull Spinner spTestuser,
      @NonNull TextView tvTestEndTime, @NonNull TextView tvTestStartTime,
      @NonNull TextView tvTestTimes, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.LinearLayout1 = LinearLayout1;
    this.homeTermometerChart = homeTermometerChart;
    this.includeRecordAdd = includeRecordAdd;
    this.ivDevicebindBack = ivDevicebindBack;
    this.ivSelectTime = ivSelectTime;
    this.ivShare = ivShare;
    this.ivShowRecordAdd = ivShowRecordAdd;
    this.ivUserPhoto = ivUserPhoto;
    this.rvRecordList = rvRecordList;
    this.spTestuser = spTestuser;
    this.tvTestEndTime = tvTestEndTime;
    this.tvTestStartTime = tvTestStartTime;
    this.tvTestTimes = tvTestTimes;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DatareportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, the root gets no container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatareportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.datareport_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatareportActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.LinearLayout1;
      LinearLayout LinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout1 == null) {
        break missingId;
      }

      id = R.id.home_termometer_chart;
      ScatterChart homeTermometerChart = ViewBindings.findChildViewById(rootView, id);
      if (homeTermometerChart == null) {
        break missingId;
      }

      id = R.id.include_record_add;
      // The include is first found as a plain View, so a missing include is reported by its id
      // like any other child.
      View includeRecordAdd = ViewBindings.findChildViewById(rootView, id);
      if (includeRecordAdd == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates at once, before any of the lookups below
      // run.
      DatareportEventItemBinding binding_includeRecordAdd = DatareportEventItemBinding.bind(includeRecordAdd);

      id = R.id.iv_devicebind_back;
      ImageView ivDevicebindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicebindBack == null) {
        break missingId;
      }

      id = R.id.iv_select_time;
      ImageView ivSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTime == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_show_record_add;
      ImageView ivShowRecordAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowRecordAdd == null) {
        break missingId;
      }

      id = R.id.iv_user_photo;
      ImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.rv_record_list;
      // findChildViewById returns the type the assignment asks for, so a view under this id that
      // is not a WrapRecyclerView fails here with ClassCastException rather than through the null
      // check.
      WrapRecyclerView rvRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordList == null) {
        break missingId;
      }

      id = R.id.sp_testuser;
      Spinner spTestuser = ViewBindings.findChildViewById(rootView, id);
      if (spTestuser == null) {
        break missingId;
      }

      id = R.id.tv_test_end_time;
      TextView tvTestEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTestEndTime == null) {
        break missingId;
      }

      id = R.id.tv_test_start_time;
      TextView tvTestStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTestStartTime == null) {
        break missingId;
      }

      id = R.id.tv_test_times;
      TextView tvTestTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTimes == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so bind throws ClassCastException for any other root type.
      return new DatareportActivityBinding((ScrollView) rootView, LinearLayout1, homeTermometerChart,
          binding_includeRecordAdd, ivDevicebindBack, ivSelectTime, ivShare, ivShowRecordAdd,
          ivUserPhoto, rvRecordList, spTestuser, tvTestEndTime, tvTestStartTime, tvTestTimes,
          tvTotalTime);
    }
    // Reports the id left by the failed lookup, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
