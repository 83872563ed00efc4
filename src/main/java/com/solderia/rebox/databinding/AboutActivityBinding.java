/*
 * Gives typed access to the views of the about_activity layout, whose root must be a LinearLayout.
 * Callers can use one of the inflate overloads, which delegate to bind, or they can pass an
 * already inflated root to bind directly. bind resolves each of the fourteen child views by id in
 * a fixed order and fails fast on the first absent one. A constructed binding therefore holds no
 * null view fields.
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

public final class AboutActivityBinding implements ViewBinding {
  /**
   * This is the root view that was passed to bind and is returned by getRoot; every other field
   * refers to one of its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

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
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private AboutActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull ImageView ibActivityCommonBack,
      @NonNull ImageView ivActivityPrivacyAndPolicyUpdateAlert,
      @NonNull RelativeLayout llActivityDelAccount,
      @NonNull RelativeLayout llActivityPerInforColList,
      @NonNull RelativeLayout llActivityPrivacyPolicyPolicy,
      @NonNull RelativeLayout llActivityPrivacyPolicySafety,
      @NonNull RelativeLayout llActivityPrivacyPolicyUpdate,
      @NonNull RelativeLayout llActivityRecordNumber,
      @NonNull RelativeLayout llActivitySdkInforColList,
      @NonNull RelativeLayout llActivityUserAgreement, @NonNull TextView tvActivityCommonTitle,
      @NonNull TextView tvActivityPrivacySoftwareVersion, @NonNull TextView tvAppversion) {
    this.rootView = rootView;
    this.appIcon = appIcon;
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
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached to
   * anything.
   */
  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is then
   * dereferenced to add the view.
   */
  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached (false) and attaches by hand below; passing parent still lets the
    // inflater build layout params from it.
    View root = inflater.inflate(R.layout.about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so a layout that lacks any required id throws here instead of returning a
    // binding.
    return bind(root);
  }

  /**
   * Looks up each required descendant of rootView. On success it wraps them with rootView cast to
   * LinearLayout, so a root of any other type throws ClassCastException.
   */
  @NonNull
  public static AboutActivityBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so the error path below can name the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw.
    missingId: {
      id = R.id.app_icon;
      // findChildViewById searches the descendants of rootView and yields null when no view
      // carries this id.
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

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

      // Reached only when all fourteen lookups have succeeded.
      return new AboutActivityBinding((LinearLayout) rootView, appIcon, ibActivityCommonBack,
          ivActivityPrivacyAndPolicyUpdateAlert, llActivityDelAccount, llActivityPerInforColList,
          llActivityPrivacyPolicyPolicy, llActivityPrivacyPolicySafety,
          llActivityPrivacyPolicyUpdate, llActivityRecordNumber, llActivitySdkInforColList,
          llActivityUserAgreement, tvActivityCommonTitle, tvActivityPrivacySoftwareVersion,
          tvAppversion);
    }
    // Example: if ll_activity_del_account is absent, id still holds R.id.ll_activity_del_account,
    // and getResourceName turns it into a name of the form package:id/ll_activity_del_account for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
