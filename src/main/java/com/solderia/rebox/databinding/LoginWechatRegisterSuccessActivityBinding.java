/*
 * Gives typed references to one layout's root LinearLayout and eighteen of its child views, plus
 * activityMain as a second name for the root, so callers reach them through final fields instead
 * of id lookups. Both inflate methods end in bind, and bind can also take a root inflated
 * elsewhere. bind resolves the ids one at a time in a fixed order. It then either hands them all
 * to the private constructor or throws a NullPointerException naming the first id that had no
 * view. The fields never change after construction.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;
import com.solderia.rebox.common.ui.widget.CountdownView;

public final class LoginWechatRegisterSuccessActivityBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, handed out by getRoot; bind casts the given view to
   * LinearLayout first, so a root of any other class fails with ClassCastException before any
   * child is looked up.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child: bind stores the cast root here as well as in rootView, so both fields refer to
   * one view.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final CheckBox cbAutologin;

  @NonNull
  public final CheckBox cbUserAgreement;

  @NonNull
  public final CountdownView cdvGetCaptcha;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etUserPhonenumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout llCaptchaInputbox;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llPhoneInputbox;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final RelativeLayout rlAutologin;

  @NonNull
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final TextView tvLoginToUseridlogin;

  @NonNull
  public final TextView tvLoginWrongCaptcha;

  @NonNull
  public final TextView tvLoginWrongNumber;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvUserPrivacyPolicy;

  /**
   * Private, so instances come only from bind after each child has passed its null check; the body
   * stores references and looks nothing up.
   */
  private LoginWechatRegisterSuccessActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull AppCompatButton btnCommit,
      @NonNull CheckBox cbAutologin, @NonNull CheckBox cbUserAgreement,
      @NonNull CountdownView cdvGetCaptcha, @NonNull EditText etCaptcha,
      @NonNull EditText etUserPhonenumber, @NonNull ImageView ivBack,
      @NonNull RelativeLayout llCaptchaInputbox, @NonNull LinearLayout llLogin,
      @NonNull LinearLayout llPhoneInputbox, @NonNull LinearLayout llTip,
      @NonNull RelativeLayout rlAutologin, @NonNull RelativeLayout rlUserAgreement,
      @NonNull TextView tvLoginToUseridlogin, @NonNull TextView tvLoginWrongCaptcha,
      @NonNull TextView tvLoginWrongNumber, @NonNull TextView tvUserAgreement,
      @NonNull TextView tvUserPrivacyPolicy) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnCommit = btnCommit;
    this.cbAutologin = cbAutologin;
    this.cbUserAgreement = cbUserAgreement;
    this.cdvGetCaptcha = cdvGetCaptcha;
    this.etCaptcha = etCaptcha;
    this.etUserPhonenumber = etUserPhonenumber;
    this.ivBack = ivBack;
    this.llCaptchaInputbox = llCaptchaInputbox;
    this.llLogin = llLogin;
    this.llPhoneInputbox = llPhoneInputbox;
    this.llTip = llTip;
    this.rlAutologin = rlAutologin;
    this.rlUserAgreement = rlUserAgreement;
    this.tvLoginToUseridlogin = tvLoginToUseridlogin;
    this.tvLoginWrongCaptcha = tvLoginWrongCaptcha;
    this.tvLoginWrongNumber = tvLoginWrongNumber;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserPrivacyPolicy = tvUserPrivacyPolicy;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the caller must add getRoot() to a hierarchy itself,
   * and layout attributes on the layout's root element have no parent to build params from.
   */
  @NonNull
  public static LoginWechatRegisterSuccessActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginWechatRegisterSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand below: a non-null parent still
    // supplies layout params, and bind then receives the inflated root instead of the parent that
    // an attaching inflate would return.
    View root = inflater.inflate(R.layout.login_wechat_register_success_activity, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginWechatRegisterSuccessActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the one that failed,
    // which the code after the block reports.
    int id;
    // Every successful path returns from inside this labeled block, so falling out of it means
    // some lookup gave null.
    missingId: {
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.btn_commit;
      // findChildViewById returns null when no view under the root has this id; its return type
      // follows the variable, so a view of another class with this id fails with
      // ClassCastException instead of taking the missing-id path.
      AppCompatButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.cb_autologin;
      CheckBox cbAutologin = ViewBindings.findChildViewById(rootView, id);
      if (cbAutologin == null) {
        break missingId;
      }

      id = R.id.cb_user_agreement;
      CheckBox cbUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbUserAgreement == null) {
        break missingId;
      }

      id = R.id.cdv_get_captcha;
      CountdownView cdvGetCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (cdvGetCaptcha == null) {
        break missingId;
      }

      // Checks run in this order and stop at the first null: if et_captcha is absent, the four
      // checks above pass, id is R.id.et_captcha at the break, and the message names that id even
      // when later ids are missing too.
      id = R.id.et_captcha;
      EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.et_user_phonenumber;
      EditText etUserPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (etUserPhonenumber == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_captcha_inputbox;
      RelativeLayout llCaptchaInputbox = ViewBindings.findChildViewById(rootView, id);
      if (llCaptchaInputbox == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_phone_inputbox;
      LinearLayout llPhoneInputbox = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneInputbox == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.rl_autologin;
      RelativeLayout rlAutologin = ViewBindings.findChildViewById(rootView, id);
      if (rlAutologin == null) {
        break missingId;
      }

      id = R.id.rl_user_agreement;
      RelativeLayout rlUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login_to_useridlogin;
      TextView tvLoginToUseridlogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginToUseridlogin == null) {
        break missingId;
      }

      id = R.id.tv_login_wrong_captcha;
      TextView tvLoginWrongCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWrongCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_login_wrong_number;
      TextView tvLoginWrongNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWrongNumber == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_privacy_policy;
      TextView tvUserPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPrivacyPolicy == null) {
        break missingId;
      }

      // The same root object goes in twice, as rootView and as activityMain.
      return new LoginWechatRegisterSuccessActivityBinding((LinearLayout) rootView, activityMain,
          btnCommit, cbAutologin, cbUserAgreement, cdvGetCaptcha, etCaptcha, etUserPhonenumber,
          ivBack, llCaptchaInputbox, llLogin, llPhoneInputbox, llTip, rlAutologin, rlUserAgreement,
          tvLoginToUseridlogin, tvLoginWrongCaptcha, tvLoginWrongNumber, tvUserAgreement,
          tvUserPrivacyPolicy);
    }
    // Name resolution happens only on this failure path, after the block has been left with id
    // still set.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name, for example
    // "com.solderia.rebox:id/btn_commit", when a required child is absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
