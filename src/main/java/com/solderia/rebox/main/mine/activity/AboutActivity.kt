/*
 * Builds the about screen. One click handler covers the listed rows: some open in-app web pages
 * whose URL depends on the app language, one opens a public record site, others open the account
 * deletion and firmware update screens, and the version text asks for confirmation before
 * uploading logs. Taps on the app icon go to a separate counter, which flips a persisted RSSI
 * display flag after seven taps inside a ten-second window. initView wires the listeners and shows
 * the version name, and initData shows the firmware update row only when exactly one enabled
 * device is reported.
 */
package com.solderia.rebox.main.mine.activity

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.databinding.AboutActivityBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.extensions.putExtraSmart
import com.solderia.rebox.login.activity.WebShowActivity
import com.solderia.rebox.main.mine.viewmodel.AboutViewModel
import com.solderia.rebox.util.AppUtil
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.widget.dialog.DialogUtils
import com.solderia.rebox.work.LogUpload
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class AboutActivity : BaseVmActivity<AboutActivityBinding, AboutViewModel>(
    AboutActivityBinding::inflate,
    AboutViewModel::class.java
), View.OnClickListener {


    /**
     * 关于页面，开启RSSI显示的功能实现
     */
    private var clickCount: Int = 0
    /**
     * Uptime in milliseconds at which the current tap window began; set back to 0 after each
     * toggle.
     */
    private var firstClickTime: Long = 0L
    /**
     * Wall-clock time at which RSSI display was last switched on; written only when the flag goes
     * from off to on.
     */
    private var rssiOpenTime: Long = 0L

    /**
     * COUNTS taps within DURATION milliseconds of the first tap trigger the toggle in
     * continuousClick.
     */
    companion object {
        const val COUNTS = 7
        const val DURATION = 10000L
    }

    override fun onClick(v: View?) {
        // A null view, or an id not listed below, matches no branch and nothing happens.
        when (v?.id) {
            binding.ibActivityCommonBack.id -> closeNow()
            binding.llActivityDelAccount.id -> {
                startActivity(Intent(this, LogOffActivity::class.java))
                // Passing zero for both animations makes the new screen appear without a
                // transition.
                overridePendingTransition(0, 0)
            }
            binding.llActivityRecordNumber.id -> {
                // Uses an implicit ACTION_VIEW intent, so the address opens in whatever app
                // handles web links rather than in WebShowActivity.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/")))
            }
            binding.llActivityPrivacyPolicyUpdate.id -> {
                startActivity(Intent(this, FirmwareUpdateActivity::class.java))
                overridePendingTransition(0, 0)
            }
            binding.llActivityPrivacyPolicySafety.id -> {
                // Title and URL travel as extras under string keys. The URL is the English page
                // when AppUtil reports English, otherwise the Chinese one.
                startActivity(Intent(this, WebShowActivity::class.java).apply {
                    putExtraSmart(
                        "TAG_TITLE_NAME",
                        "用户协议"
                    )
                    putExtraSmart(
                        "WEB_SHOW_URL",
                        if (AppUtil.isEnLanguage(this@AboutActivity)) "http://www.maker.example/user-help/use-help-en.html" else "http://www.maker.example/user-help/use-help.html"
                    )
                })
                overridePendingTransition(0, 0)
            }
            binding.llActivityUserAgreement.id -> {
                startActivity(Intent(this, WebShowActivity::class.java).apply {
                    putExtraSmart(
                        "TAG_TITLE_NAME",
                        "用户协议"
                    )
                    putExtraSmart(
                        "WEB_SHOW_URL",
                        if (AppUtil.isEnLanguage(this@AboutActivity))
                            "http://www.maker.example/FAQ/Protocol-user-agreement-en.html"
                        else
                            "http://www.maker.example/FAQ/Protocol-user-agreement.html"
                    )
                })
                overridePendingTransition(0, 0)
            }
            binding.llActivityPerInforColList.id -> {
                startActivity(Intent(this, WebShowActivity::class.java).apply {
                    putExtraSmart(
                        "TAG_TITLE_NAME",
                        "个人信息收集清单"
                    )
                    putExtraSmart(
                        "WEB_SHOW_URL",
                        if (AppUtil.isEnLanguage(this@AboutActivity))
                            "https://www.maker.example/temperature/protocol-privacy-information-en.html"
                        else
                            "https://www.maker.example/temperature/protocol-privacy-information.html"
                    )
                })
                overridePendingTransition(0, 0)
            }
            binding.llActivitySdkInforColList.id -> {
                startActivity(Intent(this, WebShowActivity::class.java).apply {
                    putExtraSmart(
                        "TAG_TITLE_NAME",
                        "第三方SDK收集个人信息清单"
                    )
                    putExtraSmart(
                        "WEB_SHOW_URL",
                        if (AppUtil.isEnLanguage(this@AboutActivity))
                            "http://www.maker.example/temperature/protocol-privacy-third-list-en.html"
                        else
                            "http://www.maker.example/temperature/protocol-privacy-third-list.html"
                    )
                })
                overridePendingTransition(0, 0)
            }
            binding.llActivityPrivacyPolicyPolicy.id -> {
                startActivity(Intent(this, WebShowActivity::class.java).apply {
                    putExtraSmart(
                        "TAG_TITLE_NAME",
                        "隐私政策"
                    )
                    putExtraSmart(
                        "WEB_SHOW_URL",
                        if (AppUtil.isEnLanguage(this@AboutActivity))
                            "http://www.maker.example/FAQ/Protocol-privacy-en.html"
                        else
                            "http://www.maker.example/FAQ/Protocol-privacy.html"
                    )
                })
                overridePendingTransition(0, 0)
            }
            // Tapping the version text only shows the dialog; the upload starts only from onYes.
            binding.tvAppversion.id -> {
                DialogUtils.showTipDialog(
                    App.instance.getString(com.solderia.rebox.R.string.common_tip),
                    App.instance.getString(com.solderia.rebox.R.string.upload_log_tip),
                    App.instance.getString(com.solderia.rebox.R.string.common_confirm),
                    listener = object : DialogUtils.DialogClickListener {
                        override fun onYes() {
                            // Runs in lifecycleScope, so the upload coroutine is cancelled if this
                            // activity is destroyed first.
                            lifecycleScope.launch {
                                LogUpload.checkAndUpload()
                            }
                        }

                        override fun onNo() {

                        }
                    }).show()
            }
        }

    }

    /**
     * Counts icon taps within a window measured from its first tap, not from the previous tap.
     * Example: the first tap at 20000 ms sets the count to 1. Six more taps up to 26000 ms bring
     * it to 7 and toggle the flag. If the seventh tap instead came at 31000 ms, 31000 - 20000 =
     * 11000 > 10000, so counting restarts at 1.
     */
    private fun continuousClick() {
        // 获取当前时间
        val currentTime = SystemClock.uptimeMillis()
        // 判断第一次点击时间
        if (currentTime - firstClickTime > DURATION) {
            // 重置次数
            clickCount = 1
            firstClickTime = currentTime
        } else {
            clickCount++
        }
        // 获取点击次数，根据点击次数做出操作
        if (clickCount >= COUNTS) {
            // 重置次数
            clickCount = 0
            firstClickTime = 0
            // The flag is read from SpMMKV and written back inverted, so the toggle acts on the
            // stored value rather than on state held in this activity.
            if (SpMMKV.viewRSSI) {
                SpMMKV.viewRSSI = false
                ToastUtils.showShort("已连续点击7次，关闭RSSI显示！")
            } else {
                SpMMKV.viewRSSI = true
                rssiOpenTime = System.currentTimeMillis()
                ToastUtils.showShort("已连续点击7次，打开RSSI显示！")
            }
        }

    }

    override fun initView() {
        super.initView()
        // The back button, all the rows and the version text share this activity as their listener
        // and are told apart by id in onClick.
        setViewsClickListener(
            this,
            binding.ibActivityCommonBack,
            binding.llActivityDelAccount,
            binding.llActivityRecordNumber,
            binding.llActivityPrivacyPolicyUpdate,
            binding.llActivityPrivacyPolicySafety,
            binding.llActivityPrivacyPolicyPolicy,//隐私政策
            binding.llActivitySdkInforColList,//第三方SDK收集个人信息清单
            binding.llActivityPerInforColList,//个人信息收集清单
            binding.llActivityUserAgreement,
            binding.tvAppversion
        )
        // The icon gets its own lambda instead of a branch in onClick, so its taps feed only the
        // RSSI counter.
        binding.appIcon.setOnClickListener {
            continuousClick()
        }
        binding.tvAppversion.text = AppUtil.getAppVersionName()
    }

    override fun initData() {
        super.initData()
        // If the device list value is null, the safe call yields null, which is not equal to 1, so
        // the row is hidden. Zero or two devices also hide it; only exactly one shows it.
        if (App.instance.enabledDevices.value?.size != 1) {
            binding.llActivityPrivacyPolicyUpdate.visibility = View.GONE
        } else {
            binding.llActivityPrivacyPolicyUpdate.visibility = View.VISIBLE
        }
    }
}
