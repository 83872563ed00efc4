/*
 * Runs a sign-up screen that takes a phone number or email, a verification code and a password
 * typed twice, checks each field locally and then passes them to RegisterViewModel. Each check
 * method shows or hides the error labels and swaps the input background for its field, so the
 * screen always reflects the most recent attempt. Requesting a code first asks the view model to
 * check the account; on success the button is disabled while a 60-second countdown runs. A
 * successful registration shows RegisterSuccessDialog, then opens LoginActivity and closes this
 * screen. Both actions require the agreement checkbox, which its surrounding layout toggles.
 */
package com.solderia.rebox.login.activity

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.databinding.RegisterActivityBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.login.viewmodel.RegisterViewModel
import com.solderia.rebox.util.AppUtil
import com.solderia.rebox.util.PhoneFormatCheckUtils
import com.solderia.rebox.widget.RegisterSuccessDialog
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @des:注册
 */
class RegisterActivity : BaseVmActivity<RegisterActivityBinding, RegisterViewModel>(
    RegisterActivityBinding::inflate, RegisterViewModel::class.java
), View.OnClickListener {

    /**
     * Log tag passed to every LogUtils call in this class.
     */
    private val tag = "RegisterActivity"

    //重读获取验证码间隔时间
    private var countdownSeconds: Int = 60
    /**
     * Replaced with a new dialog on each successful registration; the timer and the close callback
     * both reach it through this field.
     */
    var registerSuccessDialog: RegisterSuccessDialog? = null

    /**
     * Only forwards to the base class.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * Receives clicks for the four views registered in initView, matched by view id. ivBack and
     * ivLoginPhoneNumber both just close the screen, while btCommit opens UserIdLoginActivity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.ivBack.id -> {
                closeNow()
            }

            binding.btCommit.id -> {
                val intentToUserIdLogin = Intent(this, UserIdLoginActivity::class.java)
                startActivity(intentToUserIdLogin)
            }

            binding.ivLoginByWeChat.id -> {
                // If WeChat is missing, a toast is shown and no request is built.
                if(!App.wxApi.isWXAppInstalled){
                    ToastUtils.showLong("您的设备未安装微信客户端")
                }else{
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    // The clock value makes the state differ on each tap, for example
                    // "random_state_" followed by the current milliseconds.
                    req.state = "random_state_" + System.currentTimeMillis()
                    App.instance.wxApi.sendReq(req)
                }
            }

            binding.ivLoginPhoneNumber.id ->{
                closeNow()
            }
        }
    }

    /**
     * Wires every listener on the screen; the base class is initialised first through super.
     */
    override fun initView() {
        super.initView()
        setViewsClickListener(
            this@RegisterActivity,
            binding.ivBack,
            binding.btCommit,
            binding.ivLoginByWeChat,
            binding.ivLoginPhoneNumber
        )

        // Chooses the English or default agreement page from AppUtil.isEnLanguage. It passes the
        // page address and the page title to WebShowActivity under the keys WEB_SHOW_URL and
        // TAG_TITLE_NAME.
        binding.tvUserAgreement.setOnClickListener {
            val intent = Intent(this@RegisterActivity, WebShowActivity::class.java)
            if (AppUtil.isEnLanguage(this)) {
                intent.putExtra(
                    "WEB_SHOW_URL",
                    "http://www.vendor.example/FAQ/Protocol-user-agreement-en.html"
                )
            } else {
                intent.putExtra(
                    "WEB_SHOW_URL",
                    "http://www.vendor.example/FAQ/Protocol-user-agreement.html"
                )
            }
            intent.putExtra(
                "TAG_TITLE_NAME", "用户协议"
            )
            startActivity(intent)
        }
        // Same pattern as the agreement link, using the privacy pages and their title.
        binding.tvUserPrivacyPolicy.setOnClickListener {
            val intent = Intent(this@RegisterActivity, WebShowActivity::class.java)
            if (AppUtil.isEnLanguage(this)) {
                intent.putExtra(
                    "WEB_SHOW_URL",
                    "http://www.vendor.example/FAQ/Protocol-privacy-en.html"
                )
            } else {
                intent.putExtra(
                    "WEB_SHOW_URL",
                    "http://www.vendor.example/FAQ/Protocol-privacy.html"
                )
            }
            intent.putExtra("TAG_TITLE_NAME", "隐私政策")
            startActivity(intent)
        }
       // Checks run in order: agreement box, phone, code, password, repeated password. The first
       // failure returns, so labels for the fields after it keep their earlier state.
       binding.btnRegister.setOnClickListener {
           if (!binding.cbUserAgreement.isChecked) {
               ToastUtils.showLong("请勾选《用户协议》&《隐私政策》")
               return@setOnClickListener
           }
           val phoneNumber = binding.etUserPhonenumber.text.toString()
           if (!checkPhoneNumberIsLegal(phoneNumber)) {
               return@setOnClickListener
           }
           val verifyCode = binding.etCaptcha.text.toString()
           if (verifyCode.isEmpty()) {
               // Hides the wrong-code label so only the empty-code message is visible.
               binding.tvLoginWrongCaptcha.visibility = View.GONE
               binding.tvLoginNullCaptcha.visibility = View.VISIBLE
               return@setOnClickListener
           } else {
               binding.tvLoginNullCaptcha.visibility = View.GONE
           }
           val password = binding.etUserPassword.text.toString()
           if (!checkPasswordIsLegal(password)) {
               return@setOnClickListener
           }
           val rePassword = binding.etUserPasswordAgain.text.toString()
           if (!checkRePasswordIsLegal(rePassword)) {
               return@setOnClickListener
           }
           // Sends all four values to the view model. The callback either runs the success flow or
           // chooses an error display by result code.
           viewModel.registerUser(phoneNumber, password,rePassword, verifyCode) { it ->
               if (it.isSuccess) {
                   LogUtils.i(tag,"login isSuccess")
                   // Both the 3-second timer and the dialog's close callback start LoginActivity
                   // and finish this screen; closing the dialog cancels the timer, so LoginActivity
                   // opens only once. This scope is not tied to the activity, so
                   // the delay keeps running after it closes.
                   CoroutineScope(Dispatchers.Main).launch {
                       registerSuccessDialog = RegisterSuccessDialog(this@RegisterActivity)
                       registerSuccessDialog?.setCloseCallBack(object :RegisterSuccessDialog.CloseCallBack{
                           override fun onClose() {
                               this@launch.cancel()
                               startActivity(Intent(this@RegisterActivity, LoginActivity::class.java))
                               overridePendingTransition(0, 0)
                               closeNow()
                           }
                       })
                       registerSuccessDialog?.showRegisterSuccessDialog()
                       // The dialog stays up for 3000 ms unless the user closes it first.
                       delay(3000L)
                       registerSuccessDialog?.dismissDialog()
                       startActivity(Intent(this@RegisterActivity, LoginActivity::class.java))
                       overridePendingTransition(0, 0)
                       closeNow()
                   }
               } else when (it.code) {
                   // For code 1013 the empty-code label is swapped for tvLoginWrongCaptcha; the
                   // result message is not shown.
                   1013 -> {
                       // The view model answers on its IO thread; views change on the UI thread.
                       runOnUiThread {
                           binding.tvLoginNullCaptcha.visibility = View.GONE
                           binding.tvLoginWrongCaptcha.visibility = View.VISIBLE
                       }
                       return@registerUser
                   }

                   else -> {
                       // Any other failure code shows the result message as a long toast.
                       ToastUtils.showLong(it.msg.toString())
                       return@registerUser
                   }
               }
           }
       }

        // Asks the view model to check the account before a code is requested. The same agreement
        // and phone checks as the register button run first.
        binding.tvGetVerifyCode.setOnClickListener {
            if (!binding.cbUserAgreement.isChecked) {
                ToastUtils.showLong("请勾选《用户协议》&《隐私政策》")
                return@setOnClickListener
            }
            val phoneNumber = binding.etUserPhonenumber.text.toString()
            if (!checkPhoneNumberIsLegal(phoneNumber)) {
                return@setOnClickListener
            }
            LogUtils.i(tag, "cdvGetCaptcha Click")
            viewModel.checkExitAccount(
               phone = phoneNumber
            ) { checkRegisterResultData ->
                if (checkRegisterResultData.isSuccess) {
                    //禁用按钮
                    runOnUiThread {
                        // Here it is the tapped tvGetVerifyCode. Disabling it stops further
                        // requests until the countdown ends.
                        it.isClickable = false
                        it.isEnabled = false
                    }
                    CoroutineScope(Dispatchers.Main).launch {
                        // Runs from countdownSeconds down to 1 with a one-second delay each step.
                        // With 60, the label shows the resend string plus "  60", then "  59",
                        // down to "  1", so it ends after about 60 seconds.
                        for (i in countdownSeconds downTo 1) {
                            binding.tvGetVerifyCode.text =
                                StringUtils.getString(R.string.login_phone_reget_captcha) + "  " + "$i"
                            delay(1000) // 延迟一秒
                        }
                        // 启用按钮
                        it.isClickable = true
                        // Re-enables the button and restores the send-code text once the loop
                        // finishes.
                        it.isEnabled = true
                        binding.tvGetVerifyCode.text = StringUtils.getString(R.string.common_code_send)
                    }
                    // The result message is toasted in both branches; on success this happens just
                    // after the countdown is launched.
                    ToastUtils.showLong(checkRegisterResultData.msg.toString())
                } else {
                    ToastUtils.showLong(checkRegisterResultData.msg.toString())
                }
            }
        }

        // The whole layout acts as the checkbox's hit area; each tap flips the checked state.
        binding.cbUserAgreementLayout.setOnClickListener {
            binding.cbUserAgreement.isChecked = !binding.cbUserAgreement.isChecked
            LogUtils.i(tag, "cbUserAgreement Click isChecked ${binding.cbUserAgreement.isChecked}")
        }
    }


    /**
     * Returns true when the text passes either the phone check or the email check; it fails only
     * if both reject it. Empty text shows tvLoginNullNumber, a malformed value such as "abc" shows
     * tvLoginWrongNumber, and a valid one resets the background and hides both labels.
     */
    private fun checkPhoneNumberIsLegal(phoneNumber: String): Boolean {
        if (StringUtils.isEmpty(phoneNumber)) {
            binding.llPhoneInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle)
            binding.tvLoginNullNumber.visibility = View.VISIBLE
            binding.tvLoginWrongNumber.visibility = View.GONE
            return false
        } else if (!PhoneFormatCheckUtils.isPhoneLegal(phoneNumber) &&
            !PhoneFormatCheckUtils.isEmailLegal(phoneNumber)
        ) {
            binding.llPhoneInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle)
            binding.tvLoginNullNumber.visibility = View.GONE
            binding.tvLoginWrongNumber.visibility = View.VISIBLE
            return false
        } else {
            binding.llPhoneInputbox.setBackgroundResource(R.drawable.bg_edittext_circle)
            binding.tvLoginNullNumber.visibility = View.GONE
            binding.tvLoginWrongNumber.visibility = View.GONE
        }
        return true
    }

    /**
     * Three checks run in order, and each failure writes its own message into
     * tvLoginWrongPassword.
     */
    private fun checkPasswordIsLegal(password: String): Boolean {
        if (StringUtils.isEmpty(password)) {
            binding.llPasswordInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle)
            binding.tvLoginWrongPassword.visibility = View.VISIBLE
            binding.tvLoginWrongPassword.text = "密码不能为空"
            return false
        } else if (password.trim { it <= ' ' }.length < 6) {
            binding.llPasswordInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle)
            binding.tvLoginWrongPassword.visibility = View.VISIBLE
            binding.tvLoginWrongPassword.text = "不能少于6个字符"
            return false
        } else if (!PhoneFormatCheckUtils.isPassword(password)) {
            binding.llPasswordInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle)
            binding.tvLoginWrongPassword.visibility = View.VISIBLE
            binding.tvLoginWrongPassword.text = "不能使用特殊字符"
            return false
        } else {
            binding.tvLoginWrongPassword.visibility = View.GONE
            binding.llPasswordInputbox.setBackgroundResource(R.drawable.bg_edittext_circle)
        }
        return true
    }

    /**
     * Applies the same three rules to the repeated-password field, using its own background and
     * label.
     */
    private fun checkRePasswordIsLegal(password: String): Boolean {
        if (StringUtils.isEmpty(password)) {
            binding.llRepasswordInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle)
            binding.tvLoginWrongRepassword.visibility = View.VISIBLE
            binding.tvLoginWrongRepassword.text = "密码不能为空"
            return false
        } else if (password.trim { it <= ' ' }.length < 6) {
            binding.llRepasswordInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle)
            binding.tvLoginWrongRepassword.visibility = View.VISIBLE
            binding.tvLoginWrongRepassword.text = "不能少于6个字符"
            return false
        } else if (!PhoneFormatCheckUtils.isPassword(password)) {
            binding.llRepasswordInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle)
            binding.tvLoginWrongRepassword.visibility = View.VISIBLE
            binding.tvLoginWrongRepassword.text = "不能使用特殊字符"
            return false
        } else {
            binding.tvLoginWrongRepassword.visibility = View.GONE
            binding.llRepasswordInputbox.setBackgroundResource(R.drawable.bg_edittext_circle)
        }
        return true
    }

}
