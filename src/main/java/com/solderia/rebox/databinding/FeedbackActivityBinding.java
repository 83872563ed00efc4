/*
 * Collects the views of the feedback_activity layout into one holder whose root is a
 * LinearLayoutCompat. The holder covers the title bar with its back image and title text, two
 * RecyclerViews, two EditTexts, two further text views and a LinearLayout. Inflation forwards the
 * root to bind, which looks up ten children by id in a fixed order. bind then either returns the
 * holder or throws a NullPointerException naming the first id it could not find.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class FeedbackActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btActivityFeedback;

  @NonNull
  public final EditText etFeedbackPhone;

  @NonNull
  public final ImageView ibActivityCommonBack;

  @NonNull
  public final RelativeLayout layoutBaseTitle;

  @NonNull
  public final LinearLayout llSettingActivityQuit;

  @NonNull
  public final RecyclerView rvAddPicture;

  @NonNull
  public final RecyclerView rvFeedbackType;

  @NonNull
  public final TextView tvActivityCommonTitle;

  @NonNull
  public final TextView tvContlength;

  @NonNull
  public final EditText tvFeedbackRemark;

  /**
   * Private: instances come only from bind, once all ten views have been found.
   */
  private FeedbackActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btActivityFeedback, @NonNull EditText etFeedbackPhone,
      @NonNull ImageView ibActivityCommonBack, @NonNull RelativeLayout layoutBaseTitle,
      @NonNull LinearLayout llSettingActivityQuit, @NonNull RecyclerView rvAddPicture,
      @NonNull RecyclerView rvFeedbackType, @NonNull TextView tvActivityCommonTitle,
      @NonNull TextView tvContlength, @NonNull EditText tvFeedbackRemark) {
    this.rootView = rootView;
    this.btActivityFeedback = btActivityFeedback;
    this.etFeedbackPhone = etFeedbackPhone;
    this.ibActivityCommonBack = ibActivityCommonBack;
    this.layoutBaseTitle = layoutBaseTitle;
    this.llSettingActivityQuit = llSettingActivityQuit;
    this.rvAddPicture = rvAddPicture;
    this.rvFeedbackType = rvFeedbackType;
    this.tvActivityCommonTitle = tvActivityCommonTitle;
    this.tvContlength = tvContlength;
    this.tvFeedbackRemark = tvFeedbackRemark;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view, so bind can cast
    // it. The parent still provides layout params, and addView below attaches the root only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to report it.
    int id;
    // Ids are tried in the order below, and id is updated before each lookup, so a break leaves it
    // on the missing view. For example, if rvAddPicture is absent, the five views before it were
    // found, id equals R.id.rvAddPicture, and that name goes into the message.
    missingId: {
      id = R.id.bt_activity_feedback;
      TextView btActivityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btActivityFeedback == null) {
        break missingId;
      }

      id = R.id.et_feedback_phone;
      EditText etFeedbackPhone = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackPhone == null) {
        break missingId;
      }

      id = R.id.ib_activity_common_back;
      ImageView ibActivityCommonBack = ViewBindings.findChildViewById(rootView, id);
      if (ibActivityCommonBack == null) {
        break missingId;
      }

      id = R.id.layout_base_title;
      RelativeLayout layoutBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseTitle == null) {
        break missingId;
      }

      id = R.id.ll_setting_activity_quit;
      LinearLayout llSettingActivityQuit = ViewBindings.findChildViewById(rootView, id);
      if (llSettingActivityQuit == null) {
        break missingId;
      }

      id = R.id.rvAddPicture;
      RecyclerView rvAddPicture = ViewBindings.findChildViewById(rootView, id);
      if (rvAddPicture == null) {
        break missingId;
      }

      id = R.id.rvFeedbackType;
      RecyclerView rvFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackType == null) {
        break missingId;
      }

      id = R.id.tv_activity_common_title;
      TextView tvActivityCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_contlength;
      TextView tvContlength = ViewBindings.findChildViewById(rootView, id);
      if (tvContlength == null) {
        break missingId;
      }

      id = R.id.tvFeedbackRemark;
      EditText tvFeedbackRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackRemark == null) {
        break missingId;
      }

      // The root itself must be a LinearLayoutCompat, or this cast throws ClassCastException even
      // though all ten children were found.
      return new FeedbackActivityBinding((LinearLayoutCompat) rootView, btActivityFeedback,
          etFeedbackPhone, ibActivityCommonBack, layoutBaseTitle, llSettingActivityQuit,
          rvAddPicture, rvFeedbackType, tvActivityCommonTitle, tvContlength, tvFeedbackRemark);
    }
    // getResourceName yields the package:type/entry form of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
