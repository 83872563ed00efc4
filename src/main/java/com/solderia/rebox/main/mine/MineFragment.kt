/*
 * Runs the account screen: one click handler maps each registered row to an analytics record where
 * needed and opens the matching activity without a transition animation. Two switches are bound to
 * MMKV values. The dark-mode switch saves its state, posts a sticky BackToFragmentEvent(3) and
 * then applies the night mode. The floating switch stores its flag only after overlay permission
 * is confirmed, either through XXPermissions or through the settings-screen launcher. initData
 * collects the view model's user-info flow, caching the photo URL that onResume later redraws from
 * MMKV.
 */
package com.solderia.rebox.main.mine

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solderia.rebox.R
import com.solderia.rebox.base.BaseVmFragment
import com.solderia.rebox.constant.BuriedPointType
import com.solderia.rebox.databinding.FragmentMineBinding
import com.solderia.rebox.eventbus.BackToFragmentEvent
import com.solderia.rebox.extensions.hide
import com.solderia.rebox.extensions.mmkvSp
import com.solderia.rebox.extensions.putExtraSmart
import com.solderia.rebox.extensions.show
import com.solderia.rebox.extensions.toJson
import com.solderia.rebox.guide.activity.GuidanceManualActivity
import com.solderia.rebox.login.activity.WebShowActivity
import com.solderia.rebox.main.mine.activity.AboutActivity
import com.solderia.rebox.main.mine.activity.BindingDeviceActivity
import com.solderia.rebox.main.mine.activity.FeedbackActivity
import com.solderia.rebox.main.mine.activity.KickedBlanketNotifyActivity
import com.solderia.rebox.main.mine.activity.PermissionSettingInfoTipActivity
import com.solderia.rebox.main.mine.activity.TestMemberManagerActivity
import com.solderia.rebox.main.mine.activity.TrustListActivity
import com.solderia.rebox.main.mine.activity.UserInfoActivity
import com.solderia.rebox.main.mine.viewmodel.MineViewModel
import com.solderia.rebox.util.AppUtil
import com.solderia.rebox.util.BuriedPointManager
import com.solderia.rebox.util.PermissionUtils
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.view.HomeTemperatureChartManager
import com.solderia.rebox.widget.dialog.DialogUtils
import com.solderia.rebox.widget.switchs.SwitchButton
import com.solderia.rebox.work.ControlCenterClient
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Inflates FragmentMineBinding through the base class and is itself the single
 * View.OnClickListener for every view passed to setViewsClickListener in initView.
 */
class MineFragment : BaseVmFragment<FragmentMineBinding, MineViewModel>(
    FragmentMineBinding::inflate, MineViewModel::class.java
), View.OnClickListener {

    @JvmField
    val tag = MineFragment::class.simpleName

    override fun onClick(v: View?) {
        // A null view is ignored; ids are matched against binding views, so a view reacts only if
        // initView also registered it.
        val id = v?.id ?: return
        when (id) {

            // Most rows only navigate; trust list, feedback, keep-alive, kicked-blanket and FAQ
            // first record a BuriedPointManager event.
            binding.llToUserInfo.id -> {
                requireActivity().jumpActivity(UserInfoActivity::class.java)
            }

            binding.rlToDevicelist.id -> {
                requireActivity().jumpActivity(BindingDeviceActivity::class.java)
            }

            binding.rlToTestMember.id -> {
                requireActivity().jumpActivity(TestMemberManagerActivity::class.java)
            }

            binding.rlToAboutWe.id -> {
                requireActivity().jumpActivity(AboutActivity::class.java)
            }

            binding.rlToTrustlist.id -> {
                BuriedPointManager.record(BuriedPointType.VIEW_TRUST_LIST)
                requireActivity().jumpActivity(TrustListActivity::class.java)
            }

            binding.rlToUserGuide.id -> {
                requireActivity().jumpActivity(GuidanceManualActivity::class.java)
            }

            binding.rlToFeedback.id -> {
                BuriedPointManager.record(BuriedPointType.TEMP_FEEDBACK)
                requireActivity().jumpActivity(FeedbackActivity::class.java)
            }

            binding.rlToKeepAlive.id -> {
                BuriedPointManager.record(BuriedPointType.BACKEND_PERMISSIONS)
                requireActivity().jumpActivity(PermissionSettingInfoTipActivity::class.java)
            }

            // Logout runs only in the dialog's onYes callback; onNo is deliberately empty, so
            // cancelling changes nothing.
            binding.btLogout.id -> {
                DialogUtils.showTipDialog(
                    getString(R.string.common_tip),
                    getString(R.string.logout_describe),
                    getString(R.string.confirm),
                    true,
                    object : DialogUtils.DialogClickListener {
                        override fun onYes() {
                            SpMMKV.logout(requireActivity())
                        }

                        override fun onNo() {
                        }
                    }).show()
            }

            // Back closes nothing here; it posts BackToFragmentEvent(0) for an EventBus subscriber
            // to handle.
            binding.ivBack.id -> EventBus.getDefault().post(BackToFragmentEvent(0))
            binding.layoutKickedBlanket.id -> {
                BuriedPointManager.record(BuriedPointType.ANTI_KICK_BLANKET)
                // The notify page opens only with exactly one bound device: 0 devices shows the
                // no-data toast, 1 opens KickedBlanketNotifyActivity, 2 or more show a different
                // toast.
                when (ControlCenterClient.bindingDeviceList.size) {
                    0 -> {
                        ToastUtils.showShort(getString(R.string.KickedBlanket_no_has_data))
                    }

                    1 -> {
                        requireActivity().jumpActivity(KickedBlanketNotifyActivity::class.java)
                    }

                    else -> {
                        ToastUtils.showShort(getString(R.string.KickedBlanket))
                    }
                }

            }

            binding.rlToFaq.id -> {
                BuriedPointManager.record(BuriedPointType.FREQUENTLY_ASKED_QUESTION)
                // The web page gets a fixed title, share hidden, and one of two help URLs chosen
                // by AppUtil.isEnLanguage.
                requireActivity().jumpActivity(
                    WebShowActivity::class.java,
                    "TAG_TITLE_NAME" to "常见问题",
                    "TAG_HIDE_SHARE" to true,
                    "WEB_SHOW_URL" to if (AppUtil.isEnLanguage(requireActivity())) "http://www.app-vendor.example/user-help/use-help-en.html" else "http://www.app-vendor.example/user-help/use-help.html"
                )
            }
        }
    }

    // 打开页面（可带参数），不使用切换动画
    private fun Activity.jumpActivity(clazz: Class<out Activity>, vararg pairs: Pair<String, Any?>) {
        val intent = Intent(this, clazz)
        // Each pair becomes an extra through putExtraSmart; with no pairs the intent carries no
        // extras.
        for ((key, value) in pairs) {
            intent.putExtraSmart(key, value)
        }
        startActivity(intent)
        // Called right after startActivity so the zero animations apply to that transition.
        overridePendingTransition(0, 0)
    }

    override fun initView() {
        super.initView()
        setViewsClickListener(
            this@MineFragment,
            binding.llToUserInfo,
            binding.rlToDevicelist,
            binding.rlToTestMember,
            binding.rlToAboutWe,
            binding.rlToTrustlist,
            binding.rlToUserGuide,
            binding.rlToFeedback,
            binding.rlToKeepAlive,
            binding.btLogout,
            binding.ivBack,
            binding.rlToFaq,
            binding.layoutKickedBlanket
        )
        // The saved value is set before the listener is attached, so restoring it fires no
        // callback.
        binding.switchTheme.setChecked(SpMMKV.onDarkMode)
        binding.switchTheme.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(
                view: SwitchButton?,
                isChecked: Boolean
            ) {
                // Skips when the switch already matches the stored mode, so no night-mode mark is
                // recorded and nothing is reapplied.
                if (isChecked == SpMMKV.onDarkMode) return
                
                if (isChecked) {
                    BuriedPointManager.markNightModeStart()
                } else {
                    BuriedPointManager.markNightModeEnd()
                }
                
                // The preference is saved and the sticky event posted before setDefaultNightMode,
                // which can recreate activities; being sticky, the event still reaches subscribers
                // that register after recreation.
                SpMMKV.onDarkMode = isChecked
                EventBus.getDefault().postSticky(BackToFragmentEvent(3))
                AppCompatDelegate.setDefaultNightMode(if (isChecked) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
            }
        })
        // The floating flag lives under the key SP-app-floating and defaults to false.
        binding.switchFloating.setChecked(mmkvSp().decodeBool("SP-app-floating", false))
        binding.switchFloating.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(
                view: SwitchButton?,
                isChecked: Boolean
            ) {
                // Turning on stores true at once only if overlay permission already exists;
                // otherwise the stored flag is left unchanged until a permission callback resolves
                // it.
                if (isChecked) {
                    if (PermissionUtils.hasOverlayPermission(requireActivity())) {
                        mmkvSp().encode("SP-app-floating", true)
                        BuriedPointManager.record(BuriedPointType.ENABLE_LEVITATED_SPHERE)
                    } else {
                        LogUtils.i("XXPermissions start")
                        // Neither callback trusts the granted or denied result alone; both
                        // re-check hasOverlayPermission and set the switch and stored flag to
                        // match the real state.
                        XXPermissions.with(this@MineFragment)
                            // 申请单个权限
                            .permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: List<String?>, all: Boolean) {
                                    LogUtils.i("XXPermissions onGranted permissions = ${permissions.toJson()}")
                                    LogUtils.i("XXPermissions onGranted allGranted = $all")
                                    // Only this granted path records ENABLE_LEVITATED_SPHERE; the
                                    // onDenied branch restores true without recording.
                                    if (PermissionUtils.hasOverlayPermission(requireActivity())) {
                                        binding.switchFloating.setChecked(true)
                                        mmkvSp().encode("SP-app-floating", true)
                                        BuriedPointManager.record(BuriedPointType.ENABLE_LEVITATED_SPHERE)
                                    } else {
                                        binding.switchFloating.setChecked(false)
                                        mmkvSp().encode("SP-app-floating", false)
                                        Toast.makeText(requireActivity(), "请开启悬浮窗权限", Toast.LENGTH_LONG).show()
                                    }
                                }

                                override fun onDenied(permissions: List<String?>, never: Boolean) {
                                    super.onDenied(permissions, never)
                                    LogUtils.i("XXPermissions onDenied permissions = ${permissions.toJson()}")
                                    LogUtils.i("XXPermissions onDenied allGranted = $never")
                                    if (PermissionUtils.hasOverlayPermission(requireActivity())) {
                                        binding.switchFloating.setChecked(true)
                                        mmkvSp().encode("SP-app-floating", true)
                                    } else {
                                        binding.switchFloating.setChecked(false)
                                        mmkvSp().encode("SP-app-floating", false)
                                        Toast.makeText(requireActivity(), "请开启悬浮窗权限", Toast.LENGTH_LONG).show()
                                    }
                                }
                            })
                    }
                } else {
                    // Turning off only clears the flag; any granted overlay permission stays as it
                    // is.
                    mmkvSp().encode("SP-app-floating", false)
                }
            }
        })
    }

    /**
     * Created as a property initializer because registerForActivityResult must be called before
     * the fragment is started; the result code is ignored, and only the actual overlay permission
     * decides the switch and flag.
     */
    private val overlayLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (PermissionUtils.hasOverlayPermission(requireActivity())) {
            binding.switchFloating.setChecked(true)
            mmkvSp().encode("SP-app-floating", true)
        } else {
            binding.switchFloating.setChecked(false)
            mmkvSp().encode("SP-app-floating", false)
            Toast.makeText(requireActivity(), "请开启悬浮窗权限", Toast.LENGTH_LONG).show()
        }
    }

    fun requestOverlayPermission() {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        // The package URI opens this app's own entry in the overlay settings.
        intent.setData(Uri.parse("package:${requireContext().packageName}"))
        try {
            // If the targeted launch throws, the same action is retried without data and the error
            // is logged afterwards; an exception from the retry is not caught.
            overlayLauncher.launch(intent)
        } catch (e: Exception) {
            // Fallback: 如果直接启动失败，尝试通用的悬浮窗管理页面
            val fallbackIntent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            overlayLauncher.launch(fallbackIntent)
            LogUtils.e("requestOverlayPermission error info = ${e.message}")
        }
    }

    override fun initData() {
        super.initData()
        // Runs on viewLifecycleOwner's scope, so collection stops when the view is destroyed and
        // restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.userInfoData.collect { userInfoData ->
                if (userInfoData.isEmpty()) return@collect
                // An empty list is skipped, and only the first element is used.
                val userInfo = userInfoData.first()
                // The photo is cached only when non-null, so a null photo keeps the previously
                // cached URL that onResume loads.
                userInfo.photo?.let { photo ->
                    SpMMKV.setMMKVCurrentUserDataPhoto(photo)
                }
                // CircleCrop is applied to the fetched image; the default mipmap covers both
                // loading and error.
                Glide.with(this@MineFragment).load(userInfo.photo).placeholder(R.mipmap.user_default_photo_ic).error(R.mipmap.user_default_photo_ic).apply(RequestOptions.bitmapTransform(CircleCrop())).into(binding.ivUserPhoto)
                binding.tvNickname.text = (userInfo.nickname ?: "")
                Log.d(tag, "userInfo:${userInfo}")
                val currentTime = System.currentTimeMillis()
                val createTime = userInfo.createTime?.toLongOrNull()
                createTime?.let {
                    val time = currentTime - it
                    // Shows whole elapsed days plus one, using 86,400,000 ms per day. For example,
                    // created 36 hours ago: 129,600,000 / 86,400,000 = 1, displayed as 2. A
                    // missing or non-numeric createTime leaves the text unchanged.
                    binding.tvExistDay.text = ((time / (24 * 60 * 60 * 1000)) + 1).toInt().toString()
                }
            }
        }
        // A fetch is requested only when a logged-in user is stored; otherwise no request is made
        // from here.
        SpMMKV.loginUserInfo?.let {
            viewModel.getUserInfo(it.userId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Visibility is re-evaluated on every resume, so it follows changes made on other screens.
        if (SpMMKV.viewTipEnterBackPer) {
            binding.tvBackPerUnlookTip.show()
        } else binding.tvBackPerUnlookTip.hide()

        // Redrawn from the MMKV cache on every resume, including the photo URL the collector
        // stored.
        loadUserPhoto(SpMMKV.getMMKVCurrentUserDataPhoto())
        binding.tvNickname.setText(SpMMKV.getMMKVCurrentUserDataNickname() ?: "")
        
        // The guide reappears on each resume until its next button clears the flag.
        if (SpMMKV.isV3FirstUseMinePage) {
            showPersonCenterGuide()
        }
    }

    private fun showPersonCenterGuide() {
        val dialog = Dialog(requireContext(), R.style.BaseDialogTheme)
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_guide_person_center, null)
        // Only this button clears isV3FirstUseMinePage; closing the dialog any other way leaves
        // the flag set.
        view.findViewById<View>(R.id.tv_next)?.setOnClickListener {
            SpMMKV.isV3FirstUseMinePage = false
            dialog.dismiss()
        }
        dialog.setContentView(view)
        // setLayout is called after setContentView so the dialog window fills the screen.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.show()
    }

    private fun loadUserPhoto(photoUrl: String?) {
        // Loads into a CustomTarget rather than directly into the view, so the callbacks below
        // decide what the ImageView shows.
        Glide.with(this)
            .asBitmap()
            .load(photoUrl)
            .placeholder(R.mipmap.user_default_photo_ic)
            .error(R.mipmap.user_default_photo_ic)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.ivUserPhoto.setImageBitmap(resource)
                }
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // 加载失败时显示默认图
                    binding.ivUserPhoto.setImageResource(R.mipmap.user_default_photo_ic)
                }
                // Left empty, so the last bitmap stays on the ImageView when Glide clears the
                // request.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the shared HomeTemperatureChartManager instance together with this fragment's
        // view.
        HomeTemperatureChartManager.instance.release()
    }
}
