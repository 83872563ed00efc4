/*
 * Lets a user reset their password using a phone number or email address plus a verification code,
 * then send them back to login. Tapping the get-code button validates the account field, asks the
 * view model whether the account exists, and only then requests a code; success disables the
 * button for a 60-second countdown. Commit validates the account, code, password and repeated
 * password in that order, then calls resetPassWord. On success it clears the stored login
 * preferences, opens LoginActivity and finishes this task's activities. The validators also update
 * the binding's error views, so each check refreshes what the user sees.
 */
package com.solderia.rebox.login.activity

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.BaseMvvmActivity
import com.solderia.rebox.databinding.ResetPasswordActivityBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.login.viewmodel.ResetPassWordViewModel
import com.solderia.rebox.util.PhoneFormatCheckUtils
import com.solderia.rebox.util.mkkv.SpMMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResetPassWordActivity : BaseMvvmActivity<ResetPasswordActivityBinding, ResetPassWordViewModel>() {

    //验证码倒计时时长
    private var countdownSeconds = 60

    override fun provideViewModelClass(): Class<ResetPassWordViewModel>{
        return ResetPassWordViewModel::class.java
    }

    override fun inflateBinding(inflater: LayoutInflater): ResetPasswordActivityBinding{
        return ResetPasswordActivityBinding.inflate(inflater)
    }

    /**
     * The base class's listener setup runs first, and the click handlers are added after it.
     */
    override fun initListener() {
        super.initListener()
        initClickListener()
    }

    private fun initClickListener(){
        binding.ivBack.setOnClickListener {
            closeNow()
        }

        binding.tvGetVerifyCode.setOnClickListener {
            val phoneNumber = binding.etUserPhonenumber.text.toString()
            if (!checkPhoneNumberIsLegal(phoneNumber)) {
                return@setOnClickListener
            }
            Log.i(TAG, "cdvGetCaptcha Click")

            // The two requests are chained, so a code is only requested after the existence check
            // succeeds. Either failure shows the response's msg as a long toast.
            viewModel.checkExitAccount(phoneNumber) { checkExitAccountResponse ->
                if (checkExitAccountResponse.isSuccess) {
                    viewModel.requestVerifyCode(phoneNumber) { requestVerifyCodeResponse ->
                        if (requestVerifyCodeResponse.isSuccess) {
                            // The button is disabled through runOnUiThread, so the change happens
                            // on the main thread whatever thread the callback runs on.
                            runOnUiThread {
                                // Here it is the clicked get-code view from the outer click
                                // listener. The inner lambdas name their own parameters, so it
                                // still refers to that view.
                                it.isClickable = false
                                it.isEnabled = false
                            }
                            var time = countdownSeconds
                            // Worked example: the label shows the countdown text with 60, then 59,
                            // down to 1, about one second apart. After the pass that shows 1, time
                            // drops to 0 and the loop ends. The button is then re-enabled and its
                            // label reset.
                            CoroutineScope(Dispatchers.Main).launch {
                                while (time > 0) {
                                    binding.tvGetVerifyCode.text = StringUtils.getString(R.string.login_phone_reget_captcha) + "  " + time
                                    delay(1000L)
                                    time--
                                }
                                it.isClickable = true
                                it.isEnabled = true
                                binding.tvGetVerifyCode.text = StringUtils.getString(R.string.common_code_send)
                            }
                        } else {
                            ToastUtils.showLong(requestVerifyCodeResponse.msg.toString())
                        }
                    }
                } else {
                    ToastUtils.showLong(checkExitAccountResponse.msg.toString())
                }

            }
        }

        // The checks run in order, and the first failure returns. Fields after the failing one are
        // not validated, so their error views keep whatever state they had before.
        binding.btCommit.setOnClickListener {
                val phoneNumber = binding.etUserPhonenumber.text.toString()
                if (!checkPhoneNumberIsLegal(phoneNumber)) {
                    return@setOnClickListener
                }
                val captcha = binding.etCaptcha.text.toString()
                // An empty code shows the empty-code hint and hides the wrong-code hint. A
                // non-empty code is sent as typed, with no format check here.
                if (captcha.isEmpty()) {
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
                val repassword = binding.etUserPasswordAgain.text.toString()
                // The repeat field gets the same rules as the password field but uses its own box
                // and error text. Both strings are passed to resetPassWord.
                if (!checkRePasswordIsLegal(repassword)) {
                    return@setOnClickListener
                }

                viewModel.resetPassWord(phoneNumber,password,repassword,captcha){ response ->
                    if (response.isSuccess){
                        Log.i(TAG,"resetPassWord isSuccess")
                        ToastUtils.showShort("密码修改成功")
                        // Auto-login, privacy agreement, save-password, last id and last password
                        // are all cleared, so the login screen opens without stored credentials.
                        SpMMKV.putIsAutoLogin(false)
                        SpMMKV.putAgreePrivacy(false)
                        SpMMKV.putIsSavePassword(false)
                        SpMMKV.putLastUseIdPassword("")
                        SpMMKV.putLastUseId("")
                        val intent = Intent(context, LoginActivity::class.java)
                        ContextCompat.startActivity(context, intent, null)
                        // finishAffinity closes this activity and those below it in the task, so
                        // Back cannot return to the reset flow.
                        finishAffinity()
                    }else{
                        ToastUtils.showLong(response.msg.toString())
                    }
                }
            }
    }


    /**
     * A null or empty input shows the empty hint. Any other input is accepted if it passes either
     * the phone check or the email check. For example, text that fails isPhoneLegal but passes
     * isEmailLegal is still accepted. Each branch switches the box between the error and normal
     * backgrounds.
     */
    private fun checkPhoneNumberIsLegal(phoneNumber: String?): Boolean {
        if (StringUtils.isEmpty(phoneNumber)) {
            binding.llPhoneInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle)
            //空输入提示显示 错误提示隐藏
            binding.tvLoginNullNumber.visibility = View.VISIBLE
            binding.tvLoginWrongNumber.visibility = View.GONE
            return false
        } else if (!PhoneFormatCheckUtils.isPhoneLegal(phoneNumber.toString()) && !PhoneFormatCheckUtils.isEmailLegal(
                phoneNumber.toString()
            )
        ) {
            binding.llPhoneInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle)
            binding.tvLoginNullNumber.visibility = View.GONE
            binding.tvLoginWrongNumber.visibility = View.VISIBLE
            return false
        } else {
            //全部可以正常显示 代表是合法输入 提示全部隐藏
            binding.llPhoneInputbox.setBackgroundResource(R.drawable.bg_edittext_circle)
            binding.tvLoginNullNumber.visibility = View.GONE
            binding.tvLoginWrongNumber.visibility = View.GONE
        }
        return true
    }

    /**
     * The length rule counts the string after trim removes characters up to and including space at
     * both ends. For example, "  abc12  " trims to 5 characters and fails, though its raw length
     * is 9. isPassword then checks the untrimmed string.
     */
    private fun checkPasswordIsLegal(password: String?): Boolean {
        if (StringUtils.isEmpty(password)) {
            binding.llPasswordInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle)
            binding.tvLoginWrongPassword.visibility = View.VISIBLE
            binding.tvLoginWrongPassword.text = "密码不能为空"
            return false

        } else if (password.toString().trim { it <= ' ' }.length < 6) {
            binding.llPasswordInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle)
            binding.tvLoginWrongPassword.visibility = View.VISIBLE
            binding.tvLoginWrongPassword.text = "不能少于6个字符"
            return false
        } else if (!PhoneFormatCheckUtils.isPassword(password.toString())) {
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
     * Applies the same three rules as checkPasswordIsLegal, but to the repeat field's box and
     * error text.
     */
    private fun checkRePasswordIsLegal(password: String?): Boolean {
        if (StringUtils.isEmpty(password)) {
            binding.llRepasswordInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle)
            binding.tvLoginWrongRepassword.visibility = View.VISIBLE
            binding.tvLoginWrongRepassword.text = "密码不能为空"
            return false

        } else if (password.toString().trim { it <= ' ' }.length < 6) {
            binding.llRepasswordInputbox.setBackgroundResource(R.drawable.bg_edittext_error_circle)
            binding.tvLoginWrongRepassword.visibility = View.VISIBLE
            binding.tvLoginWrongRepassword.text = "不能少于6个字符"
            return false
        } else if (!PhoneFormatCheckUtils.isPassword(password.toString())) {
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


    companion object{
        /**
         * Tag used by the Log.i calls in the click handlers.
         */
        const val TAG = "ResetPassWordActivity"
    }
}
