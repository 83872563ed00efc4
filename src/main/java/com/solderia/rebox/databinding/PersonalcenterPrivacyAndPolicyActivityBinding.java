/*
 * Binds the views of the personalcenter_privacy_and_policy_activity layout to typed final fields,
 * so callers reach its thirteen named children without looking ids up again. An instance comes
 * from inflate, which builds the layout and hands its root to bind, or from bind called directly
 * on a view tree built elsewhere. bind resolves each id in field order and either returns a
 * binding with every field set or throws naming the first id it could not find. The binding holds
 * only references into that one tree, so its fields stay tied to the root view it was built from.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

public final class PersonalcenterPrivacyAndPolicyActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as LinearLayout because bind casts the
   * view it receives to that type before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and set once in the constructor, and bind never constructs
   * when a lookup returned null, so none of these fields is null in a returned binding.
   */
  @NonNull
  public final ImageView ibActivityCommonBack;

  @NonNull
  public final ImageView ivActivityPrivacyAndPolicyUpdateAlert;

  @NonNull
  public final RelativeLayout llActivityDelAccount;

  @NonNull
  public final RelativeLayout llActivityPerInforColList;

  @NonNull
  public final RelativeLayout llActivityPrivacyPolicyPolicy;

  @NonNull
  public final RelativeLayout llActivityPrivacyPolicySafety;

  @NonNull
  public final RelativeLayout llActivityPrivacyPolicyUpdate;

  @NonNull
  public final RelativeLayout llActivityRecordNumber;

  @NonNull
  public final RelativeLayout llActivitySdkInforColList;

  @NonNull
  public final RelativeLayout llActivityUserAgreement;

  @NonNull
  public final TextView tvActivityCommonTitle;

  @NonNull
  public final TextView tvActivityPrivacySoftwareVersion;

  @NonNull
  public final TextView tvAppversion;

  /**
   * Private so that instances come only from bind, the single place that checks each view exists;
   * the arguments are assigned one to one onto the fields of the same name.
   */
  private PersonalcenterPrivacyAndPolicyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ibActivityCommonBack, @NonNull ImageView ivActivityPrivacyAndPolicyUpdateAlert,
      @NonNull RelativeLayout llActivityDelAccount, @NonNull RelativeLayout llActivityPerInforColList,
      @NonNull RelativeLayout llActivityPrivacyPolicyPolicy,
      @NonNull RelativeLayout llActivityPrivacyPolicySafety,
      @NonNull RelativeLayout llActivityPrivacyPolicyUpdate,
      @NonNull RelativeLayout llActivityRecordNumber,
      @NonNull RelativeLayout llActivitySdkInforColList,
      @NonNull RelativeLayout llActivityUserAgreement, @NonNull TextView tvActivityCommonTitle,
      @NonNull TextView tvActivityPrivacySoftwareVersion, @NonNull TextView tvAppversion) {
    this.rootView = rootView;
    this.ibActivityCommonBack = ibActivityCommonBack;
    this.ivActivityPrivacyAndPolicyUpdateAlert = ivActivityPrivacyAndPolicyUpdateAlert;
    this.llActivityDelAccount = llActivityDelAccount;
    this.llActivityPerInforColList = llActivityPerInforColList;
    this.llActivityPrivacyPolicyPolicy = llActivityPrivacyPolicyPolicy;
    this.llActivityPrivacyPolicySafety = llActivityPrivacyPolicySafety;
    this.llActivityPrivacyPolicyUpdate = llActivityPrivacyPolicyUpdate;
    this.llActivityRecordNumber = llActivityRecordNumber;
    this.llActivitySdkInforColList = llActivitySdkInforColList;
    this.llActivityUserAgreement = llActivityUserAgreement;
    this.tvActivityCommonTitle = tvActivityCommonTitle;
    this.tvActivityPrivacySoftwareVersion = tvActivityPrivacySoftwareVersion;
    this.tvAppversion = tvAppversion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the field set from bind's argument, so it is the same view object that bind
    // received, not a new one.
    return rootView;
  }

  @NonNull
  public static PersonalcenterPrivacyAndPolicyActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must attach it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalcenterPrivacyAndPolicyActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // while attachment is left to the next step; the layout's root must be a LinearLayout or
    // bind's cast fails.
    View root = inflater.inflate(R.layout.personalcenter_privacy_and_policy_activity, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing, the root has already been
    // added to the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static PersonalcenterPrivacyAndPolicyActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids are checked in field order, so only the first absent one is reported; for example, if
    // the two ImageViews are found but ll_activity_del_account is not, id still holds
    // R.id.ll_activity_del_account when the break happens.
    missingId: {
      id = R.id.ib_activity_common_back;
      ImageView ibActivityCommonBack = ViewBindings.findChildViewById(rootView, id);
      if (ibActivityCommonBack == null) {
        break missingId;
      }

      id = R.id.iv_activity_privacy_and_policy_update_alert;
      ImageView ivActivityPrivacyAndPolicyUpdateAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityPrivacyAndPolicyUpdateAlert == null) {
        break missingId;
      }

      id = R.id.ll_activity_del_account;
      RelativeLayout llActivityDelAccount = ViewBindings.findChildViewById(rootView, id);
      if (llActivityDelAccount == null) {
        break missingId;
      }

      id = R.id.ll_activity_per_infor_col_list;
      RelativeLayout llActivityPerInforColList = ViewBindings.findChildViewById(rootView, id);
      if (llActivityPerInforColList == null) {
        break missingId;
      }

      id = R.id.ll_activity_privacy_policy_policy;
      RelativeLayout llActivityPrivacyPolicyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llActivityPrivacyPolicyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_activity_privacy_policy_safety;
      RelativeLayout llActivityPrivacyPolicySafety = ViewBindings.findChildViewById(rootView, id);
      if (llActivityPrivacyPolicySafety == null) {
        break missingId;
      }

      id = R.id.ll_activity_privacy_policy_update;
      RelativeLayout llActivityPrivacyPolicyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llActivityPrivacyPolicyUpdate == null) {
        break missingId;
      }

      id = R.id.ll_activity_record_number;
      RelativeLayout llActivityRecordNumber = ViewBindings.findChildViewById(rootView, id);
      if (llActivityRecordNumber == null) {
        break missingId;
      }

      id = R.id.ll_activity_sdk_infor_col_list;
      RelativeLayout llActivitySdkInforColList = ViewBindings.findChildViewById(rootView, id);
      if (llActivitySdkInforColList == null) {
        break missingId;
      }

      id = R.id.ll_activity_user_agreement;
      RelativeLayout llActivityUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llActivityUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_activity_common_title;
      TextView tvActivityCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_privacy_software_version;
      TextView tvActivityPrivacySoftwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityPrivacySoftwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_appversion;
      TextView tvAppversion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppversion == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null; the cast still throws
      // ClassCastException if rootView is not a LinearLayout, even though every child was found.
      return new PersonalcenterPrivacyAndPolicyActivityBinding((LinearLayout) rootView,
          ibActivityCommonBack, ivActivityPrivacyAndPolicyUpdateAlert, llActivityDelAccount,
          llActivityPerInforColList, llActivityPrivacyPolicyPolicy,
          llActivityPrivacyPolicySafety, llActivityPrivacyPolicyUpdate, llActivityRecordNumber,
          llActivitySdkInforColList, llActivityUserAgreement, tvActivityCommonTitle,
          tvActivityPrivacySoftwareVersion, tvAppversion);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // in the example above the message ends in id/ll_activity_del_account.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result contract, so callers never
    // have to check the binding itself for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
