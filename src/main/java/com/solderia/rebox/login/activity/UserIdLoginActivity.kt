/*
 * Account-and-password login screen. initView restores the auto-login and remember-password boxes
 * and any saved credentials from SpMMKV, then initData wires every click handler. The commit
 * button runs its checks in a fixed order: the agreement box, then the account format, then that
 * the password is present. Only after all pass does it call the view model's requestLoginApp. A
 * successful result writes the account, and the password if remember-password is checked, back to
 * SpMMKV and hands off to loginToActivity. Checkbox toggles write their flags to SpMMKV at once,
 * whether or not a login follows.
 */
package com.solderia.rebox.login.activity

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.databinding.UseridLoginActivityBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.login.viewmodel.LoginViewModel
import com.solderia.rebox.util.AppUtil
import com.solderia.rebox.util.PhoneFormatCheckUtils
import com.solderia.rebox.util.mkkv.SpMMKV
import com.tencent.mm.opensdk.modelmsg.SendAuth

class UserIdLoginActivity :
    BaseVmActivity<UseridLoginActivityBinding, LoginViewModel>(
        UseridLoginActivityBinding::inflate,
        LoginViewModel::class.java
    ), View.OnClickListener {

    /**
     * Log tag built from the class's simple name.
     */
    private val tag = UserIdLoginActivity::class.java.simpleName

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    override fun initView() {
        super.initView()

        //初始化勾选登录框
        binding.cbAutologin.isChecked = SpMMKV.getIsAutoLogin()
        binding.cbRememberPassword.isChecked = SpMMKV.getIsSavePassword()
        // Saved credentials are filled only when remember-password is on; otherwise both fields
        // start empty unless an account arrives in the intent.
        if (SpMMKV.getIsSavePassword()) {
            //获取上次登录成功的用户名密码
            binding.etUserPhonenumber.setText(SpMMKV.getLastUseId())
            binding.etUserPassword.setText(SpMMKV.getLastUseIdPassword())
        }
        //传入的账号优先填入
        val currentAccount = intent.getStringExtra("current_account")
        // Runs after the saved fill, so a passed-in account replaces the stored one while the
        // stored password stays. A null or empty extra keeps the stored account.
        if (!currentAccount.isNullOrEmpty()) {
            binding.etUserPhonenumber.setText(currentAccount)
        }
    }

    override fun initData() {
        super.initData()
        val activity = this@UserIdLoginActivity
        //用户协议
        binding.tvUserAgreement.setOnClickListener {
            activity.let {
                val intent = Intent(it, WebShowActivity::class.java)
                // Picks the English or default page from the current app language; the title extra
                // is the same either way.
                if (AppUtil.isEnLanguage(activity)) {
                    intent.putExtra(
                        "WEB_SHOW_URL",
                        "http://www.vendor-site.example/FAQ/Protocol-user-agreement-en.html"
                    )
                } else {
                    intent.putExtra(
                        "WEB_SHOW_URL",
                        "http://www.vendor-site.example/FAQ/Protocol-user-agreement.html"
                    )
                }
                intent.putExtra("TAG_TITLE_NAME", "用户协议")
                ContextCompat.startActivity(it, intent, null)
            }
        }

        //用户隐私
        binding.tvUserPrivacyPolicy.setOnClickListener {
            activity.let {
                val intent = Intent(activity, WebShowActivity::class.java)
                // Same language choice as the agreement link, for the privacy page.
                if (AppUtil.isEnLanguage(activity)) {
                    intent.putExtra(
                        "WEB_SHOW_URL",
                        "http://www.vendor-site.example/FAQ/Protocol-privacy-en.html"
                    )
                } else {
                    intent.putExtra("WEB_SHOW_URL", "http://www.vendor-site.example/FAQ/Protocol-privacy.html")
                }
                intent.putExtra("TAG_TITLE_NAME", "隐私政策")
                ContextCompat.startActivity(it, intent, null)
            }
        }
        //登陆返回
        binding.ivBack.setOnClickListener {
            activity.closeNow()
        }
        //注册账号
        binding.btnRegister.setOnClickListener {
            ContextCompat.startActivity(activity, Intent(activity, RegisterActivity::class.java), null)
        }
        //重设密码
        binding.tvLoginToRetrievePassword.setOnClickListener {
            ContextCompat.startActivity(activity, Intent(activity, ResetPassWordActivity::class.java), null)
        }
        //用户协议
        binding.cbUserAgreementLayout.setOnClickListener {
            // The whole row toggles the box. This state is not persisted and is read only by the
            // commit handler.
            binding.cbUserAgreement.isChecked = !binding.cbUserAgreement.isChecked
            Log.i(tag, "cbUserAgreement Click isChecked ${binding.cbUserAgreement.isChecked}")
        }
        //自动登录
        binding.cbAutologinLayout.setOnClickListener {
            binding.cbAutologin.isChecked = !binding.cbAutologin.isChecked
            Log.i(tag, "cbAutologin Click isChecked ${binding.cbAutologin.isChecked}")
            // Persisted immediately, so the next initView shows the same state.
            SpMMKV.putIsAutoLogin(binding.cbAutologin.isChecked)
        }
        //记住密码
        binding.rlRememberPassword.setOnClickListener {
            binding.cbRememberPassword.isChecked = !binding.cbRememberPassword.isChecked
            Log.i(tag, "cbRememberPassword Click isChecked ${binding.cbRememberPassword.isChecked}")
            // Only the flag is saved here; the password itself is written after a successful
            // login.
            SpMMKV.putIsSavePassword(binding.cbRememberPassword.isChecked)
        }
        //微信登录
        binding.ivLoginByWeChat.setOnClickListener {
            // Without the client installed, no auth request is built and only a toast is shown.
            if (!App.wxApi.isWXAppInstalled) {
                ToastUtils.showLong("您的设备未安装微信客户端")
                return@setOnClickListener
            }
            val req = SendAuth.Req().apply {
                //这个填写固定的
                scope = "snsapi_userinfo"
                // Appending the current time in milliseconds gives each request a different state
                // string.
                state = "random_state_${System.currentTimeMillis()}"
            }
            // Only dispatches the request; no reply is handled in this class.
            App.instance.wxApi.sendReq(req)
        }
        binding.ivLoginPhonenumber.setOnClickListener {
            // Closes this screen, the same action as the back button.
            activity.closeNow()
        }
        //请求登陆接口
        binding.btCommit.setOnClickListener {
            Log.i(tag, "btCommit Click")
            // Each failed check returns early, so later fields are not validated until earlier
            // ones pass.
            if (!binding.cbUserAgreement.isChecked) {
                ToastUtils.showLong("请勾选《用户协议》&《隐私政策》")
                return@setOnClickListener
            }
            val userId: String = binding.etUserPhonenumber.text.toString()

            if (!checkPhoneNumberIsLegal(userId)) {
                return@setOnClickListener
            }
            val password: String = binding.etUserPassword.getText().toString()
            if (!checkPasswordIsLegal(password)) {
                return@setOnClickListener
            }
            // The password goes first and the account third. The callback gets a result carrying
            // isSuccess and msg.
            viewModel.requestLoginApp(password, "", userId, 2) {
                if (it.isSuccess) {
                    SpMMKV.putLastUseId(userId)
                    // An unchecked remember-password box stores an empty password, so the next
                    // initView fills an empty password field.
                    SpMMKV.putLastUseIdPassword(if (binding.cbRememberPassword.isChecked) password else "")
                    viewModel.loginToActivity(activity)
                } else {
                    ToastUtils.showLong(it.msg.toString())
                }
            }
        }
    }

    /**
     * Returns true only for a non-empty value that is either a valid phone number or a valid
     * email. Every branch resets the box background and both messages, so a stale error clears
     * once input passes. For example, an empty field shows only the empty message, and "abc" shows
     * only the wrong-format one.
     */
    private fun checkPhoneNumberIsLegal(phoneNumber: String): Boolean {
        if (StringUtils.isEmpty(phoneNumber)) {
            binding.llPhoneInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
            binding.tvLoginNullNumber.visibility = View.VISIBLE
            binding.tvLoginWrongNumber.visibility = View.GONE
            return false
        }
        if (!PhoneFormatCheckUtils.isPhoneLegal(phoneNumber) && !PhoneFormatCheckUtils.isEmailLegal(
                phoneNumber
            )
        ) {
            binding.llPhoneInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
            binding.tvLoginNullNumber.visibility = View.GONE
            binding.tvLoginWrongNumber.visibility = View.VISIBLE
            return false
        }
        binding.llPhoneInputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
        binding.tvLoginNullNumber.visibility = View.GONE
        binding.tvLoginWrongNumber.visibility = View.GONE
        return true;
    }

    /**
     * Checks only that the password is non-empty; no length or format rule applies. On failure it
     * sets its own error text, and on success it hides the message and restores the normal
     * background.
     */
    private fun checkPasswordIsLegal(password: String): Boolean {
        if (StringUtils.isEmpty(password)) {
            binding.llPasswordInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle);
            binding.tvLoginWrongPassword.visibility = View.VISIBLE
            binding.tvLoginWrongPassword.text = "密码不能为空"
            return false
        }
        binding.tvLoginWrongPassword.visibility = View.GONE
        binding.llPasswordInputbox.setBackgroundResource(R.drawable.bg_edittext_circle);
        return true;
    }

}
