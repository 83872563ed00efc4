/*
 * Decides where the app goes at startup. A first launch goes to the guide. A saved user with
 * auto-login either moves straight on when offline or asks the view model to refresh the token.
 * Anyone else goes to login. initData subscribes to the view model's refresh result before
 * choosing a route, and navigateAfterLoginSuccess then picks home or the pre-use tips from three
 * stored flags. Each navigation here uses no transition animation and closes this screen.
 */
package com.solderia.rebox

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.bean.login.UserInfo
import com.solderia.rebox.databinding.StartActivityBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.extensions.toJson
import com.solderia.rebox.guide.activity.GuideActivity
import com.solderia.rebox.guide.activity.PreUseTipActivity
import com.solderia.rebox.guide.viewmodel.PrepareViewModel
import com.solderia.rebox.login.activity.LoginActivity
import com.solderia.rebox.main.HomeActivity
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import kotlinx.coroutines.launch

class PrepareActivity :
    BaseVmActivity<StartActivityBinding, PrepareViewModel>(
        StartActivityBinding::inflate,
        PrepareViewModel::class.java
    ) {

    private val tag = PrepareActivity::class.java.simpleName

    override fun initView() {
        super.initView()
        Glide.with(this).load(R.mipmap.ic_app_logo).into(binding.ivPrepare)
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // Collection is active only while the screen is at least started and is cancelled when
            // it stops.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.refreshTokenSuccess.collect { triple ->
                    if (triple.first.not() && triple.second) {
                        AppLog.i(tag, "token已刷新")
                        navigateAfterLoginSuccess()
                    }
                    if (triple.first.not() && triple.third) {
                        AppLog.w(tag, "token自动刷新失败")
                        startActivity(Intent(this@PrepareActivity, LoginActivity::class.java))
                        overridePendingTransition(0, 0)
                        closeNow()
                    }
                }
            }
        }

        val loginUserInfo = SpMMKV.loginUserInfo
        val isAutoLogin = SpMMKV.getIsAutoLogin()
        val firstGuide = SpMMKV.getFirstGuide()
        AppLog.i(tag, "isAutoLogin = $isAutoLogin, isFirstGuide = $firstGuide")
        AppLog.i(tag, "loginUserInfo json = ${loginUserInfo.toJson()}")
        // The guide check wins over the saved login, so a stored user who has not finished the
        // guide still sees it.
        if (firstGuide.not()) {
            startActivity(Intent(this, GuideActivity::class.java))
            overridePendingTransition(0, 0)
            closeNow()
        } else if (loginUserInfo != null && isAutoLogin) {
            gotoHomeIfOfflineOrRequestToken(loginUserInfo)
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
            overridePendingTransition(0, 0)
            closeNow()
        }
    }

    private fun gotoHomeIfOfflineOrRequestToken(loginUserInfo: UserInfo) {
        // When offline, no token request is made and the user proceeds as if login succeeded, so
        // the collector above never fires in this case.
        if (NetworkUtils.isConnected().not()) {
            AppLog.w(tag, "无网络，使用本地缓存的 token 直接进首页")
            navigateAfterLoginSuccess()
            return
        }
        viewModel.requestToken(loginUserInfo)
    }

    private fun navigateAfterLoginSuccess() {
        val productOverviewPassed = SpMMKV.getProductOverviewPassed()
        val appSettingPassed = SpMMKV.getAppSettingPassed()
        val readyUsePassed = SpMMKV.getReadyUsePassed()
        // All three flags must be set; if only readyUsePassed is false, the tips screen opens
        // instead of home.
        if (productOverviewPassed && appSettingPassed && readyUsePassed) {
            startActivity(Intent(this, HomeActivity::class.java))
            overridePendingTransition(0, 0)
        } else {
            startActivity(Intent(this, PreUseTipActivity::class.java))
            overridePendingTransition(0, 0)
        }
        closeNow()
    }
}
