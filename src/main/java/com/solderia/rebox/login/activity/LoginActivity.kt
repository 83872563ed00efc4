/*
 * Drives the phone login screen: a tap on any registered view is routed through one click handler
 * that opens agreement pages, moves to register or password login, starts a WeChat authorization,
 * requests an SMS code or submits a code login. The code and login calls go to the view model,
 * whose callbacks arrive off the UI thread, so view changes in them are posted back to the UI
 * thread. Every action that talks to the server or to WeChat first needs the agreement box ticked.
 * On each resume the activity checks a stored flag and, until the user agrees, shows a privacy
 * dialog whose refusal closes the screen.
 */
package com.solderia.rebox.login.activity

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.databinding.LoginActivityBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.extensions.hide
import com.solderia.rebox.extensions.show
import com.solderia.rebox.login.viewmodel.LoginViewModel
import com.solderia.rebox.util.AppUtil
import com.solderia.rebox.util.PhoneFormatCheckUtils
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.widget.PrivacyAuthorDialog
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginActivity : BaseVmActivity<LoginActivityBinding, LoginViewModel>(
    LoginActivityBinding::inflate, LoginViewModel::class.java
), View.OnClickListener {
    private val TAG = "LoginActivity"
    /**
     * Rebuilt on each resume unless it is still showing; kept so the next resume can check whether
     * it is open.
     */
    private var privacyAuthorDialog: PrivacyAuthorDialog? = null

    //倒计时数
    private var countdownSeconds: Int = 60

    /**
     * Only views passed to setViewsClickListener in initView reach this handler; the branch is
     * chosen by comparing the view id with each binding id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.tvUserAgreement.id -> {

                val intent = Intent(this, WebShowActivity::class.java)

                // The agreement and privacy branches differ only in the page address and title;
                // the language check picks the English or default page.
                if (AppUtil.isEnLanguage(this@LoginActivity)) {
                    intent.putExtra(
                        "WEB_SHOW_URL",
                        "http://www.maker.example/FAQ/Protocol-user-agreement-en.html"
                    )
                } else {
                    intent.putExtra(
                        "WEB_SHOW_URL",
                        "http://www.maker.example/FAQ/Protocol-user-agreement.html"
                    )
                }
                intent.putExtra("TAG_TITLE_NAME", "用户协议")
                ContextCompat.startActivity(this, intent, null)
            }
            binding.tvUserPrivacyPolicy.id -> {
                val intent = Intent(this, WebShowActivity::class.java)


                if (AppUtil.isEnLanguage(this@LoginActivity)) {
                    intent.putExtra(
                        "WEB_SHOW_URL",
                        "http://www.maker.example/FAQ/Protocol-privacy-en.html"
                    )
                } else {
                    intent.putExtra(
                        "WEB_SHOW_URL",
                        "http://www.maker.example/FAQ/Protocol-privacy.html"
                    )
                }
                intent.putExtra("TAG_TITLE_NAME", "隐私政策")
                ContextCompat.startActivity(this, intent, null)
            }
            binding.cbUserAgreement.id -> {
                // The check box flips its own checked state on a tap, before this handler runs.
                Log.i(TAG, "cbUserAgreement Click isChecked ${binding.cbUserAgreement.isChecked}")
            }
            binding.cbAutologinLayout.id -> {
                Log.i(TAG, "cbUserAgreement Click isChecked ${binding.cbAutologin.isChecked}")
                // A tap lands on the surrounding layout, not the box, so the box is flipped by
                // hand; the log above prints the state before the flip.
                binding.cbAutologin.isChecked = !binding.cbAutologin.isChecked
            }
            binding.tvGotoRegister.id -> {
                val intent = Intent(this, RegisterActivity::class.java)
                // The typed account travels as the extra "current_account", so the next screen can
                // start with it; an empty field passes an empty string.
                intent.putExtra("current_account", "${binding.etUserPhonenumber.text}")
                ContextCompat.startActivity(this, intent, null)
            }
            binding.tvLoginByPassword.id -> {
                val intent = Intent(this, UserIdLoginActivity::class.java)
                intent.putExtra("current_account", "${binding.etUserPhonenumber.text}")
                ContextCompat.startActivity(this, intent, null)
            }
            binding.ivLoginByWeChat.id -> {
                if (!binding.cbUserAgreement.isChecked) {
                    ToastUtils.showLong("请勾选《用户协议》&《隐私政策》")
                    return
                }
                if (!App.wxApi.isWXAppInstalled) {
                    ToastUtils.showLong("您的设备未安装微信客户端")
                    return
                }
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                // The current time in the state makes each authorization request carry a different
                // value.
                req.state = "random_state_${System.currentTimeMillis()}"
                App.instance.wxApi.sendReq(req)
            }
            binding.ivLoginByPhone.id -> {
            }
            binding.tvGetVerifyCode.id -> {
                if (!binding.cbUserAgreement.isChecked) {
                    ToastUtils.showLong("请勾选《用户协议》&《隐私政策》")
                    return
                }
                val phoneNumber = binding.etUserPhonenumber.text.toString()
                // An invalid number stops here; checkPhoneNumberIsLegal has already marked the
                // input box and shown the matching hint.
                if (checkPhoneNumberIsLegal(phoneNumber)) {
                    Log.i(TAG, "cdvGetCaptcha Click")
                    viewModel.requestVerifyCode(phoneNumber) {
                        if (it.isSuccess) {
                            // The button is disabled only after the server accepts the request. A
                            // rejected request leaves it clickable so the user can retry right
                            // away.
                            // The view model answers on its IO thread; views change on the UI thread.
                            runOnUiThread {
                                binding.tvGetVerifyCode.isClickable = false
                                binding.tvGetVerifyCode.isEnabled = false
                            }

                            // A local copy, so a second request starts again from the full count.
                            // With 60, the label reads the reget text plus 60, then 59 and so on
                            // down to 1, changing once a second, and the button comes back about
                            // 60 seconds after the request.
                            var countdown = countdownSeconds

                            // lifecycleScope runs on the main thread, so the label can change
                            // inside the loop; the loop ends early if the activity is destroyed,
                            // and then the button is never re-enabled.
                            lifecycleScope.launch {
                                while (countdown > 0) {
                                    binding.tvGetVerifyCode.text =
                                        StringUtils.getString(R.string.login_phone_reget_captcha) + "  " + countdown
                                    delay(1000)
                                    countdown--
                                }
                                binding.tvGetVerifyCode.isClickable = true
                                binding.tvGetVerifyCode.isEnabled = true
                                binding.tvGetVerifyCode.text =
                                    StringUtils.getString(R.string.common_code_send)

                            }
                            // The server message is shown for both outcomes.
                            ToastUtils.showLong("${it.msg}")
                        } else {
                            ToastUtils.showLong("${it.msg}")
                        }
                    }
                }
            }
            binding.btCommit.id -> {
                if (!binding.cbUserAgreement.isChecked) {
                    ToastUtils.showLong("请勾选《用户协议》&《隐私政策》")
                    return
                }
                val phoneNumber = binding.etUserPhonenumber.text.toString()
                if (checkPhoneNumberIsLegal(phoneNumber)) {
                    val captcha = binding.etCaptcha.text.toString()
                    // An empty code is caught before any request: the empty hint is shown and the
                    // wrong-code hint is hidden, so at most one of the two is visible.
                    if (captcha.isEmpty()) {
                        binding.tvLoginWrongCaptcha.hide()
                        binding.tvLoginNullCaptcha.show()
                        return
                    }
                    // Code login sends an empty password, the code and the account; the loginType
                    // value is passed as it stands.
                    viewModel.requestLoginApp(
                        password = "", code = captcha, phone = phoneNumber, loginType = 3
                    ) {
                        if (it.isSuccess) {
                            Log.i(TAG, "login isSuccess")
                            viewModel.loginToActivity(this@LoginActivity, true)
                        } else {
                            // Code 1013 is the one failure shown as the inline wrong-code hint
                            // rather than a toast; it swaps the hints in the opposite way from the
                            // empty check.
                            if (it.code != 1013) {
                                ToastUtils.showLong("${it.msg}")
                            } else {
                                runOnUiThread {
                                    binding.tvLoginNullCaptcha.hide()
                                    binding.tvLoginWrongCaptcha.show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers this activity as click listener for the views that onClick handles.
     */
    override fun initView() {
        super.initView()
        setViewsClickListener(
            this,
            binding.tvUserAgreement,
            binding.tvUserPrivacyPolicy,
            binding.ivLoginByPhone,
            binding.cbUserAgreement,
            binding.cbAutologinLayout,
            binding.tvGotoRegister,
            binding.tvLoginByPassword,
            binding.ivLoginByWeChat,
            binding.tvGetVerifyCode,
            binding.btCommit
        )
    }

    override fun onResume() {
        super.onResume()

        LogUtils.i("查看结果" + SpMMKV.getAgreePrivacy())
        // Skips the rest while the dialog is still open, so returning to the screen does not stack
        // a second dialog.
        if (privacyAuthorDialog?.isDialogShowing == true) {
            return
        }
        privacyAuthorDialog = PrivacyAuthorDialog(this)
        privacyAuthorDialog!!.setCloseCallBack(object : PrivacyAuthorDialog.CloseCallBack {
            override fun onClose(action: Int) {
                // Action 1 stores the agreement so later resumes show nothing; any other action
                // closes the activity at once.
                if (action == 1) {
                    SpMMKV.putAgreePrivacy(true)
                } else {
                    closeNow()
                }
            }
        })
        // The callback is set on every resume, but the dialog only appears while the stored flag
        // is false.
        if (!SpMMKV.getAgreePrivacy()) {
            privacyAuthorDialog!!.showPrivacyAuthorDialog()
        }
    }




    /**
     * Returns true only for a non-empty value that passes the phone or the email check, and sets
     * the box background and hints to match. For example, "" shows the empty hint, "abc" (neither
     * a phone number nor an email) shows the wrong-number hint, and a valid value restores the
     * normal background and hides both hints.
     */
    private fun checkPhoneNumberIsLegal(phoneNumber: String): Boolean {
        return if (phoneNumber.isEmpty()) {
            binding.llPhoneInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle)
            binding.tvLoginNullNumber.show()
            binding.tvLoginWrongNumber.hide()
            false
        } else {
            if (!(PhoneFormatCheckUtils.isPhoneLegal(phoneNumber) || PhoneFormatCheckUtils.isEmailLegal(
                    phoneNumber
                ))
            ) {
                binding.llPhoneInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle)
                binding.tvLoginNullNumber.hide()
                binding.tvLoginWrongNumber.show()
                false
            } else {
                binding.llPhoneInputbox.setBackgroundResource(R.drawable.bg_edittext_circle)
                binding.tvLoginNullNumber.hide()
                binding.tvLoginWrongNumber.hide()
                true
            }
        }
    }
}
