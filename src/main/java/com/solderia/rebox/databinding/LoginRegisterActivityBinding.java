/*
 * Binds the login_register_activity view tree to typed fields for its phone, captcha and password
 * inputs, checkboxes, icons and error texts. inflate builds the tree from
 * R.layout.login_register_activity and passes its root to bind. bind takes the root LinearLayout
 * as activityMain, then looks up each child by id in a fixed order. The first lookup that finds
 * nothing stops the sequence and throws a NullPointerException naming that id, so a binding exists
 * only when every listed view is present. After construction the instance just hands out those
 * references.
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

/**
 * 注册界面
 */
public final class LoginRegisterActivityBinding implements ViewBinding {
    /**
     * Same object as activityMain; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 主layout
     */
    @Nullable
    public final LinearLayout activityMain;

    /**
     * This field is annotated non-null while many of its siblings are annotated nullable. Since
     * bind demands every one of them, each field is non-null on any instance built here.
     */
    @NonNull
    public final AppCompatButton btnCommit;

    /**
     * 注册按钮
     */
    @Nullable
    public final AppCompatButton btnRegister;

    /**
     * 自动登录
     */
    @Nullable
    public final CheckBox cbAutologin;

    /**
     * 【同意协议】按钮
     */
    @Nullable
    public final CheckBox cbUserAgreement;

    /**
     * Its type is the app's CountdownView, so the lookup in bind casts to it. A different view
     * type under cdv_get_captcha throws ClassCastException.
     */
    @NonNull
    public final CountdownView cdvGetCaptcha;

    @NonNull
    public final EditText etCaptcha;

    /**
     * 输入密码
     */
    @Nullable
    public final EditText etUserPassword;

    /**
     * 再次输入密码
     */
    @Nullable
    public final EditText etUserPasswordAgain;

    @NonNull
    public final EditText etUserPhonenumber;

    @NonNull
    public final ImageView ivBack;

    /**
     * 手机号登录
     */
    @Nullable
    public final ImageView ivLoginPhonenumber;

    /**
     * 微信登录
     */
    @Nullable
    public final ImageView ivLoginWechat;

    /**
     * Declared as RelativeLayout, unlike the LinearLayout-typed password and phone boxes, so the
     * layout's ll_captcha_inputbox element must be a RelativeLayout or a subclass.
     */
    @Nullable
    public final RelativeLayout llCaptchaInputbox;

    /**
     * 密码登录框
     */
    @Nullable
    public final LinearLayout llPasswordInputbox;

    /**
     * 手机号登录框
     */
    @Nullable
    public final LinearLayout llPhoneInputbox;

    /**
     * 再次输入密码登录框
     */
    @Nullable
    public final LinearLayout llRepasswordInputbox;

    /**
     * 自动登录
     */
    @Nullable
    public final RelativeLayout rlAutologin;

    /**
     * 用户隐私政策
     */
    @Nullable
    public final RelativeLayout rlUserAgreement;

    /**
     * 验证码超时
     */
    @Nullable
    public final TextView tvLoginCaptchaTimeout;

    /**
     * 验证码为空
     */
    @Nullable
    public final TextView tvLoginNullCaptcha;

    /**
     * 账号为空
     */
    @Nullable
    public final TextView tvLoginNullNumber;

    /**
     * 验证码错误
     */
    @Nullable
    public final TextView tvLoginWrongCaptcha;

    /**
     * 账号错误
     */
    @Nullable
    public final TextView tvLoginWrongNumber;

    /**
     * 输入密码错误
     */
    @Nullable
    public final TextView tvLoginWrongPassword;

    /**
     * 前后输入密码不一致
     */
    @Nullable
    public final TextView tvLoginWrongPasswordInconsistent;

    /**
     * 再次输入输入密码错误
     */
    @Nullable
    public final TextView tvLoginWrongRepassword;

    /**
     * 用户协议
     */
    @Nullable
    public final TextView tvUserAgreement;

    /**
     * 隐私政策
     */
    @Nullable
    public final TextView tvUserPrivacyPolicy;

    /**
     * Only bind calls this private constructor, and it stores the references without checks. So
     * every instance carries the references from one successful lookup pass, whatever the field
     * annotations say.
     */
    private LoginRegisterActivityBinding(@NonNull LinearLayout rootView,
                                         @Nullable LinearLayout activityMain,
                                         @NonNull AppCompatButton btnCommit,
                                         @Nullable AppCompatButton btnRegister,
                                         @Nullable CheckBox cbAutologin,
                                         @Nullable CheckBox cbUserAgreement,
                                         @NonNull CountdownView cdvGetCaptcha,
                                         @NonNull EditText etCaptcha,
                                         @Nullable EditText etUserPassword,
                                         @Nullable EditText etUserPasswordAgain,
                                         @NonNull EditText etUserPhonenumber,
                                         @NonNull ImageView ivBack,
                                         @Nullable ImageView ivLoginPhonenumber,
                                         @Nullable ImageView ivLoginWechat,
                                         @Nullable RelativeLayout llCaptchaInputbox,
                                         @Nullable LinearLayout llPasswordInputbox,
                                         @Nullable LinearLayout llPhoneInputbox,
                                         @Nullable LinearLayout llRepasswordInputbox,
                                         @Nullable RelativeLayout rlAutologin,
                                         @Nullable RelativeLayout rlUserAgreement,
                                         @Nullable TextView tvLoginCaptchaTimeout,
                                         @Nullable TextView tvLoginNullCaptcha,
                                         @Nullable TextView tvLoginNullNumber,
                                         @Nullable TextView tvLoginWrongCaptcha,
                                         @Nullable TextView tvLoginWrongNumber,
                                         @Nullable TextView tvLoginWrongPassword,
                                         @Nullable TextView tvLoginWrongPasswordInconsistent,
                                         @Nullable TextView tvLoginWrongRepassword,
                                         @Nullable TextView tvUserAgreement,
                                         @Nullable TextView tvUserPrivacyPolicy) {
        this.rootView = rootView;
        this.activityMain = activityMain;
        this.btnCommit = btnCommit;
        this.btnRegister = btnRegister;
        this.cbAutologin = cbAutologin;
        this.cbUserAgreement = cbUserAgreement;
        this.cdvGetCaptcha = cdvGetCaptcha;
        this.etCaptcha = etCaptcha;
        this.etUserPassword = etUserPassword;
        this.etUserPasswordAgain = etUserPasswordAgain;
        this.etUserPhonenumber = etUserPhonenumber;
        this.ivBack = ivBack;
        this.ivLoginPhonenumber = ivLoginPhonenumber;
        this.ivLoginWechat = ivLoginWechat;
        this.llCaptchaInputbox = llCaptchaInputbox;
        this.llPasswordInputbox = llPasswordInputbox;
        this.llPhoneInputbox = llPhoneInputbox;
        this.llRepasswordInputbox = llRepasswordInputbox;
        this.rlAutologin = rlAutologin;
        this.rlUserAgreement = rlUserAgreement;
        this.tvLoginCaptchaTimeout = tvLoginCaptchaTimeout;
        this.tvLoginNullCaptcha = tvLoginNullCaptcha;
        this.tvLoginNullNumber = tvLoginNullNumber;
        this.tvLoginWrongCaptcha = tvLoginWrongCaptcha;
        this.tvLoginWrongNumber = tvLoginWrongNumber;
        this.tvLoginWrongPassword = tvLoginWrongPassword;
        this.tvLoginWrongPasswordInconsistent = tvLoginWrongPasswordInconsistent;
        this.tvLoginWrongRepassword = tvLoginWrongRepassword;
        this.tvUserAgreement = tvUserAgreement;
        this.tvUserPrivacyPolicy = tvUserPrivacyPolicy;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build layout params for the root. The
     * root's layout_ attributes therefore take effect only once it is added to a parent.
     */
    @NonNull
    public static LoginRegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on it and
     * a null parent throws NullPointerException.
     */
    @NonNull
    public static LoginRegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that inflate returns the layout's own root rather than parent,
        // which is what bind needs. A non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.login_register_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated tree whose root is a LinearLayout holding every listed id. It
     * throws ClassCastException for a wrong root or child type and NullPointerException for the
     * first absent id.
     */
    @NonNull
    public static LoginRegisterActivityBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it still names the view that was
        // not found.
        int id;
        // A break out of this labeled block skips the return and lands on the throw below;
        // finishing all lookups returns from inside it.
        missingId:
        {
            // The root needs no lookup: it is cast straight to LinearLayout before any child is
            // searched, so a root of another type fails first with ClassCastException.
            LinearLayout activityMain = (LinearLayout) rootView;

            // Worked case: if btn_commit through cdv_get_captcha exist but et_captcha does not,
            // the et_captcha null check breaks with id set to R.id.et_captcha, and the thrown
            // message names et_captcha.
            id = R.id.btn_commit;
            // findChildViewById searches below rootView and returns a generic View subtype, so
            // this assignment casts to AppCompatButton. A view of another type with this id throws
            // ClassCastException.
            AppCompatButton btnCommit = ViewBindings.findChildViewById(rootView, id);
            if (btnCommit == null) {
                break missingId;
            }

            // Although btnRegister is annotated nullable, a missing btn_register aborts binding
            // just like the views annotated non-null.
            id = R.id.btn_register;
            AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            // Both checkboxes are required; neither field is left null when its id is absent.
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

            id = R.id.et_captcha;
            EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
            if (etCaptcha == null) {
                break missingId;
            }

            // The two password inputs are looked up separately and both must exist; this class
            // never compares their text.
            id = R.id.et_user_password;
            EditText etUserPassword = ViewBindings.findChildViewById(rootView, id);
            if (etUserPassword == null) {
                break missingId;
            }

            id = R.id.et_user_password_again;
            EditText etUserPasswordAgain = ViewBindings.findChildViewById(rootView, id);
            if (etUserPasswordAgain == null) {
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

            id = R.id.iv_login_phonenumber;
            ImageView ivLoginPhonenumber = ViewBindings.findChildViewById(rootView, id);
            if (ivLoginPhonenumber == null) {
                break missingId;
            }

            // iv_login_wechat is required like every other id, so a layout without that element
            // cannot be bound by this class.
            id = R.id.iv_login_wechat;
            ImageView ivLoginWechat = ViewBindings.findChildViewById(rootView, id);
            if (ivLoginWechat == null) {
                break missingId;
            }

            // Looked up as RelativeLayout to match the field type. The lookup order is the order
            // in which missing views are reported, and only the first one ever is.
            id = R.id.ll_captcha_inputbox;
            RelativeLayout llCaptchaInputbox = ViewBindings.findChildViewById(rootView, id);
            if (llCaptchaInputbox == null) {
                break missingId;
            }

            id = R.id.ll_password_inputbox;
            LinearLayout llPasswordInputbox = ViewBindings.findChildViewById(rootView, id);
            if (llPasswordInputbox == null) {
                break missingId;
            }

            id = R.id.ll_phone_inputbox;
            LinearLayout llPhoneInputbox = ViewBindings.findChildViewById(rootView, id);
            if (llPhoneInputbox == null) {
                break missingId;
            }

            id = R.id.ll_repassword_inputbox;
            LinearLayout llRepasswordInputbox = ViewBindings.findChildViewById(rootView, id);
            if (llRepasswordInputbox == null) {
                break missingId;
            }

            // rl_autologin and rl_user_agreement are looked up independently of the checkboxes
            // cb_autologin and cb_user_agreement found earlier; nothing here links them.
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

            // Each text view from here to tv_login_wrong_repassword is required, so the layout
            // must contain every one of them.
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

            id = R.id.tv_login_wrong_password;
            TextView tvLoginWrongPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginWrongPassword == null) {
                break missingId;
            }

            // This id is separate from tv_login_wrong_password, so each needs its own element in
            // the layout.
            id = R.id.tv_login_wrong_password_inconsistent;
            TextView tvLoginWrongPasswordInconsistent = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginWrongPasswordInconsistent == null) {
                break missingId;
            }

            id = R.id.tv_login_wrong_repassword;
            TextView tvLoginWrongRepassword = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginWrongRepassword == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement;
            TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means all 28 ids were found.
            id = R.id.tv_user_privacy_policy;
            TextView tvUserPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvUserPrivacyPolicy == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly. Since many neighbours
            // share a type, reordering either list without the other would still compile but bind
            // views to the wrong fields.
            return new LoginRegisterActivityBinding((LinearLayout) rootView, activityMain, btnCommit,
                    btnRegister, cbAutologin, cbUserAgreement, cdvGetCaptcha, etCaptcha, etUserPassword,
                    etUserPasswordAgain, etUserPhonenumber, ivBack, ivLoginPhonenumber, ivLoginWechat,
                    llCaptchaInputbox, llPasswordInputbox, llPhoneInputbox, llRepasswordInputbox,
                    rlAutologin, rlUserAgreement, tvLoginCaptchaTimeout, tvLoginNullCaptcha,
                    tvLoginNullNumber, tvLoginWrongCaptcha, tvLoginWrongNumber, tvLoginWrongPassword,
                    tvLoginWrongPasswordInconsistent, tvLoginWrongRepassword, tvUserAgreement,
                    tvUserPrivacyPolicy);
        }
        // getResourceName gives the id in package:type/entry form, so for an absent et_captcha the
        // message ends with id/et_captcha.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a plain NullPointerException; a caller that catches it can read the missing
        // id from its message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
