/*
 * Shows a three-step guidance checklist (product overview, app setting, ready use). onResume
 * rebuilds the button labels and visibility from three persisted SpMMKV flags and four permission
 * checks, so returning from any step screen refreshes the list. onClick opens the step screens.
 * Both the back icon and system back go to HomeActivity when all three flags are set, and to
 * PreUseTipActivity otherwise. The flags are only read here, never written.
 */
package com.solderia.rebox.guide.activity

import android.content.Intent
import android.view.View
import com.solderia.rebox.base.BaseViewModel
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.databinding.GuidanceManualActivityBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.extensions.invisible
import com.solderia.rebox.extensions.show
import com.solderia.rebox.main.HomeActivity
import com.solderia.rebox.main.mine.activity.permission.AppPermissionSettingActivity
import com.solderia.rebox.util.PermissionCheckUtil
import com.solderia.rebox.util.mkkv.SpMMKV

class GuidanceManualActivity : BaseVmActivity<GuidanceManualActivityBinding, BaseViewModel>(
    GuidanceManualActivityBinding::inflate, BaseViewModel::class.java
), View.OnClickListener {

    /**
     * One handler serves every view registered in initView, and views are matched by comparing ids
     * from the binding, so a view added there also needs a branch here or its clicks do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnGuidanceToProductOverview.id -> {
                startActivity(Intent(this, ProductOverviewActivity::class.java))
                overridePendingTransition(0, 0)
            }

            binding.btnGuidanceToAppSetting.id -> {
                startActivity(Intent(this, AppPermissionSettingActivity::class.java))
                overridePendingTransition(0, 0)
            }

            // Only this step closes the manual as it opens its screen; the other two leave it on
            // the back stack, so onResume refreshes the checklist when the user returns.
            binding.btnGuidanceToReadyUse.id -> {
                startActivity(Intent(this, ReadyUseActivity::class.java))
                overridePendingTransition(0, 0)
                closeNow()
            }

            // If all three flags are true this goes home; if any is false it goes to
            // PreUseTipActivity. Either way this screen is closed.
            binding.ivGuidanceManualBack.id -> {
                if (SpMMKV.getProductOverviewPassed() && SpMMKV.getAppSettingPassed() && SpMMKV.getReadyUsePassed()) {
                    startActivity(Intent(this, HomeActivity::class.java))
                    overridePendingTransition(0, 0)
                    closeNow()
                } else {
                    startActivity(Intent(this, PreUseTipActivity::class.java))
                    overridePendingTransition(0, 0)
                    closeNow()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        setViewsClickListener(
            this,
            binding.btnGuidanceToProductOverview,
            binding.btnGuidanceToAppSetting,
            binding.btnGuidanceToReadyUse,
            binding.ivGuidanceManualBack,
        )
    }

    /**
     * The three flag blocks run in order, and later ones override earlier visibility. With
     * overview false but app setting true, the first block hides the app-setting and ready-use
     * buttons and the second shows them again.
     */
    override fun onResume() {
        super.onResume()
        val productOverviewPassed = SpMMKV.getProductOverviewPassed()
        val appSettingPassed = SpMMKV.getAppSettingPassed()
        val readyUsePassed = SpMMKV.getReadyUsePassed()
        // The back icon is made visible on every resume because the permission block below may
        // have hidden it on an earlier pass.
        binding.ivGuidanceManualBack.show()
        if (productOverviewPassed) {
            binding.btnGuidanceToProductOverview.show()
            binding.btnGuidanceToAppSetting.show()
            binding.btnGuidanceToProductOverview.text = "已查看"
        } else {
            binding.btnGuidanceToProductOverview.show()
            binding.btnGuidanceToAppSetting.invisible()
            binding.btnGuidanceToReadyUse.invisible()
            binding.btnGuidanceToProductOverview.text = "立即查看"
        }
        if (appSettingPassed) {
            binding.btnGuidanceToAppSetting.show()
            binding.btnGuidanceToReadyUse.show()
            binding.btnGuidanceToAppSetting.text = "已设置"
        } else {
            binding.btnGuidanceToReadyUse.invisible()
            binding.btnGuidanceToAppSetting.text = "立即设置"
        }
        if (readyUsePassed) {
            binding.btnGuidanceToReadyUse.show()
            binding.btnGuidanceToReadyUse.text = "已完成"
        } else {
            binding.btnGuidanceToReadyUse.text = "立即开始"
        }
        // If any of the four PermissionCheckUtil calls returns false, the app-setting step is
        // shown as not done once the overview flag is set. For example, all flags true but one
        // permission missing leaves ready use labelled complete, app setting relabelled as not yet
        // set, and the back icon hidden.
        if (PermissionCheckUtil.checkLocationPermission(this).not() || PermissionCheckUtil.checkHaveBluetoothPermissionHigherThanAndroid12(
                this
            ).not() || PermissionCheckUtil.isIgnoringBatteryOptimizations(this)
                .not() || PermissionCheckUtil.checkNotificationsPermission(this)
                .not()
        ) {
            if (productOverviewPassed) {
                binding.btnGuidanceToAppSetting.show()
                binding.btnGuidanceToAppSetting.text = "立即设置"
                binding.ivGuidanceManualBack.invisible()
            }
        }

    }

    /**
     * This repeats the back-icon routing from onClick, run after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (SpMMKV.getProductOverviewPassed() && SpMMKV.getAppSettingPassed() && SpMMKV.getReadyUsePassed()) {
            startActivity(Intent(this, HomeActivity::class.java))
            overridePendingTransition(0, 0)
            closeNow()
        } else {
            startActivity(Intent(this, PreUseTipActivity::class.java))
            overridePendingTransition(0, 0)
            closeNow()
        }
    }
}
