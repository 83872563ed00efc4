/*
 * Wraps the WeChat login layout. inflate creates the tree from R.layout.activity_login_wechat and
 * hands it to bind, which takes the root FrameLayout as activityMain without a lookup and then
 * finds twenty other views by ID, one after another. The first lookup that comes back null aborts
 * with a NullPointerException naming that ID, so every field of a returned binding is non-null.
 * Callers read the views through the public final fields; the class keeps no other state and sets
 * up no listeners or text.
 */
package com.solderia.rebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solderia.rebox.R;

/**
 * Instances are built only by bind through the private constructor, so the null checks there are
 * the only path into these fields.
 */
public final class ActivityLoginWechatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root itself rather than searching
   * for a child.
   */
  @NonNull
  public final FrameLayout activityMain;

  @NonNull
  public final AppCompatButton btCommit;

  @NonNull
  public final CheckBox cbAutologin;

  @NonNull
  public final LinearLayout cbAutologinLayout;

  @NonNull
  public final CheckBox cbUserAgreement;

  @NonNull
  public final AppCompatEditText etCaptcha;

  @NonNull
  public final AppCompatEditText etUserPhonenumber;

  @NonNull
  public final LinearLayoutCompat layoutLogin;

  @NonNull
  public final FrameLayout layoutTip;

  @NonNull
  public final RelativeLayout llCaptchaInputbox;

  @NonNull
  public final LinearLayout llPhoneInputbox;

  @NonNull
  public final RelativeLayout rlAutoLogin;

  @NonNull
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final AppCompatTextView tvGetVerifyCode;

  @NonNull
  public final TextView tvLoginCaptchaTimeout;

  @NonNull
  public final TextView tvLoginNullCaptcha;

  @NonNull
  public final TextView tvLoginNullNumber;

  @NonNull
  public final TextView tvLoginWrongCaptcha;

  @NonNull
  public final TextView tvLoginWrongNumber;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvUserPrivacyPolicy;

  /**
   * Parameters come in the same order as the arguments passed in bind; changing one without the
   * other could silently swap views of equal type, such as the many TextViews.
   */
  private ActivityLoginWechatBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityMain, @NonNull AppCompatButton btCommit,
      @NonNull CheckBox cbAutologin, @NonNull LinearLayout cbAutologinLayout,
      @NonNull CheckBox cbUserAgreement, @NonNull AppCompatEditText etCaptcha,
      @NonNull AppCompatEditText etUserPhonenumber, @NonNull LinearLayoutCompat layoutLogin,
      @NonNull FrameLayout layoutTip, @NonNull RelativeLayout llCaptchaInputbox,
      @NonNull LinearLayout llPhoneInputbox, @NonNull RelativeLayout rlAutoLogin,
      @NonNull RelativeLayout rlUserAgreement, @NonNull AppCompatTextView tvGetVerifyCode,
      @NonNull TextView tvLoginCaptchaTimeout, @NonNull TextView tvLoginNullCaptcha,
      @NonNull TextView tvLoginNullNumber, @NonNull TextView tvLoginWrongCaptcha,
      @NonNull TextView tvLoginWrongNumber, @NonNull TextView tvUserAgreement,
      @NonNull TextView tvUserPrivacyPolicy) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btCommit = btCommit;
    this.cbAutologin = cbAutologin;
    this.cbAutologinLayout = cbAutologinLayout;
    this.cbUserAgreement = cbUserAgreement;
    this.etCaptcha = etCaptcha;
    this.etUserPhonenumber = etUserPhonenumber;
    this.layoutLogin = layoutLogin;
    this.layoutTip = layoutTip;
    this.llCaptchaInputbox = llCaptchaInputbox;
    this.llPhoneInputbox = llPhoneInputbox;
    this.rlAutoLogin = rlAutoLogin;
    this.rlUserAgreement = rlUserAgreement;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvLoginCaptchaTimeout = tvLoginCaptchaTimeout;
    this.tvLoginNullCaptcha = tvLoginNullCaptcha;
    this.tvLoginNullNumber = tvLoginNullNumber;
    this.tvLoginWrongCaptcha = tvLoginWrongCaptcha;
    this.tvLoginWrongNumber = tvLoginWrongNumber;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserPrivacyPolicy = tvUserPrivacyPolicy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWechatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout parameters and is not attached, so the
    // caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops inflate from attaching, so the step below is the only attach; passing parent
    // still lets its layout parameters apply to the root.
    View root = inflater.inflate(R.layout.activity_login_wechat, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null, because
      // nothing above checks for that combination.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWechatBinding bind(@NonNull View rootView) {
    // Kept outside the block so that after a break it still holds the ID that was being looked up
    // when the search failed.
    int id;
    missingId: {
      // The root is cast before any lookup and without a check, so a root that is not a
      // FrameLayout fails here with ClassCastException instead of the missing-view message.
      FrameLayout activityMain = (FrameLayout) rootView;

      // From here each lookup searches the tree under rootView, and the order decides which ID is
      // reported when several are absent; for example, with both bt_commit and et_captcha gone,
      // only bt_commit is named.
      id = R.id.bt_commit;
      // findChildViewById returns its result typed by the local variable, so a view with this ID
      // but a class other than AppCompatButton throws ClassCastException here rather than giving
      // null.
      AppCompatButton btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.cb_autologin;
      CheckBox cbAutologin = ViewBindings.findChildViewById(rootView, id);
      if (cbAutologin == null) {
        break missingId;
      }

      id = R.id.cbAutologinLayout;
      LinearLayout cbAutologinLayout = ViewBindings.findChildViewById(rootView, id);
      if (cbAutologinLayout == null) {
        break missingId;
      }

      id = R.id.cbUserAgreement;
      CheckBox cbUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbUserAgreement == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      AppCompatEditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.et_user_phonenumber;
      AppCompatEditText etUserPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (etUserPhonenumber == null) {
        break missingId;
      }

      id = R.id.layoutLogin;
      LinearLayoutCompat layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layoutTip;
      FrameLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.ll_captcha_inputbox;
      RelativeLayout llCaptchaInputbox = ViewBindings.findChildViewById(rootView, id);
      if (llCaptchaInputbox == null) {
        break missingId;
      }

      id = R.id.ll_phone_inputbox;
      LinearLayout llPhoneInputbox = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneInputbox == null) {
        break missingId;
      }

      id = R.id.rlAutoLogin;
      RelativeLayout rlAutoLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoLogin == null) {
        break missingId;
      }

      id = R.id.rl_user_agreement;
      RelativeLayout rlUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlUserAgreement == null) {
        break missingId;
      }

      id = R.id.tvGetVerifyCode;
      AppCompatTextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      // The tv_login_* labels are looked up in sequence like the rest; none is optional, so a
      // layout that lacks any of them cannot be bound.
      id = R.id.tv_login_captcha_timeout;
      TextView tvLoginCaptchaTimeout = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCaptchaTimeout == null) {
        break missingId;
      }

      id = R.id.tv_login_null_captcha;
      TextView tvLoginNullCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginNullCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_login_null_number;
      TextView tvLoginNullNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginNullNumber == null) {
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

      // activityMain and the first argument are the same FrameLayout, and every other argument has
      // passed its null check by this point.
      return new ActivityLoginWechatBinding((FrameLayout) rootView, activityMain, btCommit,
          cbAutologin, cbAutologinLayout, cbUserAgreement, etCaptcha, etUserPhonenumber,
          layoutLogin, layoutTip, llCaptchaInputbox, llPhoneInputbox, rlAutoLogin, rlUserAgreement,
          tvGetVerifyCode, tvLoginCaptchaTimeout, tvLoginNullCaptcha, tvLoginNullNumber,
          tvLoginWrongCaptcha, tvLoginWrongNumber, tvUserAgreement, tvUserPrivacyPolicy);
    }
    // Converts the failed numeric ID to its full resource name; for example, a missing
    // tv_user_privacy_policy gives a message ending in id/tv_user_privacy_policy.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended with concat, so the exception tells the caller which view the layout
    // lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
