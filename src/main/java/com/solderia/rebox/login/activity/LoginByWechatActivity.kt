/*
 * Signs a user in from a WeChat authorization code, with a phone and verification-code form as the
 * fallback. The code arrives in the launching intent. initData chains four asynchronous view-model
 * calls: access token, user info, binding check and login. A WeChat account that is already bound
 * logs straight in. Any failure hides the waiting tip, shows the login form and leaves the request
 * from the binding check in loginReq, so that btCommit can complete it with an encrypted phone
 * number and a code. A successful login always routes to HomeActivity or PreUseTipActivity and
 * then closes this screen.
 */
package com.solderia.rebox.login.activity

import android.content.Intent
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.base.Global
import com.solderia.rebox.bean.login.LoginReq
import com.solderia.rebox.databinding.ActivityLoginWechatBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.extensions.hide
import com.solderia.rebox.extensions.show
import com.solderia.rebox.guide.activity.PreUseTipActivity
import com.solderia.rebox.login.viewmodel.LoginViewModel
import com.solderia.rebox.main.HomeActivity
import com.solderia.rebox.util.AppUtil
import com.solderia.rebox.util.DESUtils
import com.solderia.rebox.util.PhoneFormatCheckUtils
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.widget.PrivacyAuthorDialog
import com.solderia.rebox.widget.WaitDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity is its own click listener, and initView registers it for every tappable view, so
 * onClick dispatches on the view id.
 */
class LoginByWechatActivity :
    BaseVmActivity<ActivityLoginWechatBinding, LoginViewModel>(
        ActivityLoginWechatBinding::inflate,
        LoginViewModel::class.java
    ), View.OnClickListener
{
    // This is the log tag for the android Log calls; LogUtils calls do not use it.
    private val tag="LoginByWechatActivity"

    //loading 弹窗
    private lateinit var loadingDialog: WaitDialog
    // This field holds the request produced by checkWeChatAccountIsBinding, on success and on
    // failure alike. It stays null until that call answers, and while it is null btCommit does
    // nothing after its input checks.
    private var loginReq:LoginReq?=null

    //用户隐私授权弹窗
    private var privacyAuthorDialog: PrivacyAuthorDialog?=null


    //验证码读秒时间
    private var countdownSeconds = 60


    override fun initView() {
        super.initView()
        loadingDialog= WaitDialog(this)
        // The waiting dialog is shown before initData starts the network chain. Each failure
        // branch dismisses it. On success it stays up until the activity closes.
        loadingDialog.show()
        setViewsClickListener(
            this,
            binding.btCommit,
            binding.tvGetVerifyCode,
            binding.tvUserAgreement,
            binding.tvUserPrivacyPolicy,
            binding.cbUserAgreement,
            binding.cbAutologinLayout
        )
    }


    override fun initData() {
        super.initData()
        // When the extra is missing or is not a String, an empty code is passed on to the token
        // request.
        val code=intent?.extras?.get("code") as? String ?: ""
        viewModel.getWeChatAccessToken(
            code,
            {accessToken->
                LogUtils.i("getWeChatAccessToken success")
                viewModel.getWeChatUserInfo(accessToken,{userInfo->
                    LogUtils.i("getWeChatUserInfo json = "+ Global.instance.gson.toJson(userInfo))
                    // The third step checks whether the WeChat account is already bound. Its
                    // success callback logs in at once, while its failure callback keeps the
                    // partial request for the manual form.
                    viewModel.checkWeChatAccountIsBinding(userInfo,{loginReq->
                        LogUtils.i("checkWeChatAccountIsBinding json = "+ Global.instance.gson.toJson(userInfo))
                        this@LoginByWechatActivity.loginReq=loginReq
                        // The view toggles are posted with runOnUiThread so that they run on the
                        // main thread, whichever thread invokes the callback.
                        runOnUiThread{
                            binding.layoutTip.show()
                            binding.layoutLogin.hide()
                        }
                        startLogin(loginReq)
                    },{loginReq,errInfo->
                        this@LoginByWechatActivity.loginReq=loginReq
                        // The form is shown only after the dialog is dismissed, so the user can
                        // type a phone number and code.
                        loadingDialog.dismissDialog()
                        runOnUiThread{
                            binding.layoutTip.hide()
                            binding.layoutLogin.show()
                        }
                        LogUtils.i("checkWeChatAccountIsBinding error = "+errInfo)
                    })
                },{errInfo->
                    loadingDialog.dismissDialog()
                    runOnUiThread{
                        binding.layoutTip.hide()
                        binding.layoutLogin.show()
                    }
                    LogUtils.i("getWeChatUserInfo error = "+errInfo)
                })
            },{errInfo->
                loadingDialog.dismissDialog()
                runOnUiThread{
                    binding.layoutTip.hide()
                    binding.layoutLogin.show()
                }
                LogUtils.i("getWeChatAccessToken error = "+errInfo)
            }
        )
    }


    override fun onClick(v: View?) {
        when(v?.id) {
            //点击用户协议
            binding.tvUserAgreement.id->{
                this.startActivity(
                    Intent(this, WebShowActivity::class.java)
                        .putExtra("WEB_SHOW_URL", if (AppUtil.isEnLanguage(this)) "http://www.vendor.example/FAQ/Protocol-user-agreement-en.html"
                        else "http://www.vendor.example/FAQ/Protocol-user-agreement.html")
                        .putExtra("TAG_TITLE_NAME", "用户协议")
                )
            }
            binding.tvUserPrivacyPolicy.id->{
                this.startActivity(
                    Intent(this, WebShowActivity::class.java)
                        .putExtra("WEB_SHOW_URL", if (AppUtil.isEnLanguage(this)) "http://www.vendor.example/FAQ/Protocol-privacy-en.html" else "http://www.vendor.example/FAQ/Protocol-privacy.html")
                        .putExtra("TAG_TITLE_NAME", "隐私政策")
                )
            }

            // Toggling the agreement box only logs its state. The box is read later as a gate in
            // tvGetVerifyCode and btCommit.
            binding.cbUserAgreement.id->{
                Log.i(tag,  "cbUserAgreement Click " + "isChecked " + binding.cbUserAgreement.isChecked)
            }

            binding.cbAutologinLayout.id->{
                Log.i(tag,  "cbUserAgreement Click " + "isChecked " + binding.cbAutologin.isChecked)
                // The tap lands on the surrounding layout, so the inner cbAutologin box is flipped
                // by hand.
                binding.cbAutologin.setChecked(!binding.cbAutologin.isChecked)
            }

            binding.tvGetVerifyCode.id->{
                // Unlike btCommit, this branch checks only that the field is non-empty and does
                // not validate the format before requesting a code.
                if (!binding.cbUserAgreement.isChecked){
                    ToastUtils.showLong("请勾选《用户协议》&《隐私政策》")
                    return
                }
                val phoneNumber=binding.etUserPhonenumber.text.toString()
                if (phoneNumber.isEmpty()){
                    binding.tvLoginNullNumber.show()
                    binding.tvLoginWrongNumber.hide()
                    return
                }
                Log.i(tag, "tvGetVerifyCode click")
                viewModel.requestVerifyCode(phoneNumber, {
                    if (it.isSuccess) {
                        runOnUiThread {
                            // The button stays disabled for the whole countdown, which blocks
                            // repeat requests.
                            binding.tvGetVerifyCode.isClickable=false
                            binding.tvGetVerifyCode.isEnabled=false
                        }
                        // The countdown starts each time from countdownSeconds. With 60, the label
                        // reads 60 down to 1, one step per second. After 60 delays of 1000 ms the
                        // button is re-enabled and its label reset.
                        var seconds = countdownSeconds
                        CoroutineScope(Dispatchers.Main).launch {
                            while (seconds > 0) {
                                binding.tvGetVerifyCode.text=StringUtils.getString(R.string.login_phone_reget_captcha)+"  ${seconds}"
                                delay(1000) // 等待1秒
                                seconds--
                            }
                            binding.tvGetVerifyCode.isClickable=true
                            binding.tvGetVerifyCode.isEnabled=true
                            binding.tvGetVerifyCode.text=StringUtils.getString(R.string.common_code_send)
                        }
                        ToastUtils.showLong(it.msg.toString())
                    }else{
                        ToastUtils.showLong(it.msg.toString())
                    }
                })
            }

            binding.btCommit.id->{
                if (!binding.cbUserAgreement.isChecked){
                    ToastUtils.showLong("请勾选《用户协议》&《隐私政策》")
                    return
                }
                val phoneNumber= binding.etUserPhonenumber.text.toString()
                // checkPhoneNumberIsLegal also updates the input background and the error labels,
                // so no further UI work is needed here.
                if (!checkPhoneNumberIsLegal(phoneNumber)){
                    LogUtils.i("checkPhoneNumberIsLegal")
                    return
                }
                val verifyCode=binding.etCaptcha.text.toString()
                if (verifyCode.isEmpty()){
                    binding.tvLoginWrongCaptcha.hide()
                    binding.tvLoginNullCaptcha.show()
                    LogUtils.i("verifyCode")
                    return
                }
                LogUtils.i("loginReq is null = ${loginReq==null}")
                loginReq?.apply {
                    // The phone number is encrypted with DESUtils before being placed in the
                    // request; the verification code is sent as typed.
                    mobile= DESUtils.encrypt(phoneNumber)
                    code=verifyCode
                    LogUtils.i("startLogin")
                    startLogin(this)
                }
            }
        }
    }



    override fun onResume() {
        super.onResume()
        // This guard stops a second dialog from being stacked on a resume while one is still
        // showing.
        if (privacyAuthorDialog?.isDialogShowing==true)return
        privacyAuthorDialog= PrivacyAuthorDialog(this)

        // action 为 1 时切换协议勾选状态，否则关闭页面
        privacyAuthorDialog?.setCloseCallBack(object :PrivacyAuthorDialog.CloseCallBack{
            override fun onClose(action: Int) {
                // Action 1 flips the agreement checkbox. Any other action closes the activity.
                if(action == 1){
                    binding.cbUserAgreement.setChecked(!binding.cbUserAgreement.isChecked)
                }else{
                    this@LoginByWechatActivity.closeNow()
                }
            }
        })

        // The dialog is built on every resume but shown only while the stored privacy-consent flag
        // is false.
        if (!SpMMKV.getAgreePrivacy())privacyAuthorDialog?.showPrivacyAuthorDialog()
    }

    private fun startLogin(loginRequest: LoginReq) {
        viewModel.startLogin(loginRequest, { loginInfo ->
            LogUtils.i("startLogin onSuccess json = " + Global.instance.gson.toJson(loginInfo))
            // All three onboarding flags must be true to go straight to HomeActivity. If any one
            // is false, PreUseTipActivity opens instead.
            if (SpMMKV.getProductOverviewPassed() && SpMMKV.getAppSettingPassed() && SpMMKV.getReadyUsePassed()){
                this.startActivity(Intent(this, HomeActivity::class.java))
                // Passing 0, 0 turns off the transition animation.
                overridePendingTransition(0, 0)
            }else{
                this.startActivity(Intent(this, PreUseTipActivity::class.java))
                overridePendingTransition(0, 0)
            }
            // The activity closes after either route, so back navigation never returns to this
            // screen.
            this.closeNow()
        }, { error ->
            loadingDialog.dismissDialog()
            runOnUiThread{
                binding.layoutTip.hide()
                binding.layoutLogin.show()
            }
            LogUtils.i("startLogin onFailure info = " + Global.instance.gson.toJson(error))
        })
    }


    // 验证手机号码的合法性
    private fun checkPhoneNumberIsLegal(phoneNumber: String?):Boolean {
        // The first branch catches null or empty input. The second accepts input that passes
        // either the phone check or the email check. Anything else falls through to the
        // wrong-number state.
        when {
            //验证手机号码合法性
            phoneNumber.isNullOrEmpty() -> {
                binding.llPhoneInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle)
                binding.tvLoginNullNumber.show()
                binding.tvLoginWrongNumber.hide()
                return false
            }

            PhoneFormatCheckUtils.isPhoneLegal(phoneNumber) || PhoneFormatCheckUtils.isEmailLegal(phoneNumber)-> {
                binding.llPhoneInputbox.setBackgroundResource(R.drawable.bg_edittext_circle)
                binding.tvLoginNullNumber.hide()
                binding.tvLoginWrongNumber.hide()
                return true
            }
        }
        // This is reached only when neither branch returned. It marks the box as an error and
        // shows the wrong-number label rather than the empty-number label.
        binding.llPhoneInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle)
        binding.tvLoginNullNumber.hide()
        binding.tvLoginWrongNumber.show()
        return false
    }
}
