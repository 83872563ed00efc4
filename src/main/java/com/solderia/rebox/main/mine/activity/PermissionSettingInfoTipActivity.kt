/*
 * Guides the user through granting location permissions, turning off battery optimization and
 * following phone-brand-specific setup steps shown as an image. onResume re-reads the permission
 * state each time the screen returns, restyles the two buttons to match, and picks an instruction
 * image from Build.BRAND. The brand menu lets the user pick another image by hand. The next resume
 * replaces that choice with the detected brand again. showTipInfo loads the chosen drawable
 * through Glide and sizes the image view to the screen width.
 */
package com.solderia.rebox.main.mine.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.solderia.rebox.R
import com.solderia.rebox.base.BaseActivity
import com.solderia.rebox.databinding.PermissionSettingTipActivityBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.util.PermissionCheckUtil
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.widget.MenuDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.util.Locale

class PermissionSettingInfoTipActivity : BaseActivity<PermissionSettingTipActivityBinding>() {
    //支持的手机型号菜单列表
    private val phoneBrands = mutableListOf("华为","vivo","Oppo","小米","魅族", "三星","乐视","锤子","联想","一加")

    override fun inflateBinding(inflater: LayoutInflater): PermissionSettingTipActivityBinding {
        return PermissionSettingTipActivityBinding.inflate(inflater)
    }


    override fun initView() {
        super.initView()
        // The battery row is made visible explicitly here, so it shows regardless of its
        // visibility in the layout.
        binding.llIgnoreBattery.visibility = View.VISIBLE
    }

    override fun initListener() {
        super.initListener()

        binding.ivDevicebindBack.setOnClickListener {
            closeNow()
        }

        // If permission is already held, the button only shows a toast. Otherwise it requests
        // coarse, fine and background location together in one XXPermissions call.
        binding.btBluetoothPermission.setOnClickListener {
            if(PermissionCheckUtil.checkHaveBluetoothPermission(this)){
                ToastUtils.showShort("已获取权限")
            }else{
                XXPermissions.with(this)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .permission(Permission.ACCESS_BACKGROUND_LOCATION)
                    .request(object: OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            // allGranted is false when only part of the set was granted, usually
                            // foreground location without background. The toast then asks the user
                            // to choose the always-allow option.
                            if(!allGranted){
                                ToastUtils.showLong("请点击“始终允许”选项！")
                                return
                            }else{
                                // permissionsToNames turns the granted permission strings into
                                // readable names for the success toast.
                                ToastUtils.showLong("获取${PermissionCheckUtil.permissionsToNames(this@PermissionSettingInfoTipActivity,permissions.toMutableList())}成功")
                            }

                        }
                    })
            }
        }


        binding.btIgnoreBattery.setOnClickListener {
            // The system is queried on every tap rather than cached, so a change made in system
            // settings is seen immediately.
            if(PermissionCheckUtil.isIgnoringBatteryOptimizations(this)){
                ToastUtils.showShort("已关闭电池优化")
            }else{
                popIgnoreBattery()

            }
        }

        // A new MenuDialog is built on each tap from phoneBrands. The positions 0 to 9 in the when
        // below follow that list's order.
        binding.rlPhoneBrand.setOnClickListener {
            val dialog = MenuDialog(this)
            dialog.setDataList(phoneBrands)
            dialog.setCloseCallBack(object : MenuDialog.ClickListenerCallBack {
                override fun onClose(position: Int) {
                    // Each branch loads that brand's image and sets the label. A position outside
                    // 0 to 9 changes nothing.
                    when (position) {
                        0 -> {
                            showTipInfo(R.mipmap.permission_setting_info_huawei)
                            binding.tvBrandname.text = "华为"
                        }
                        1 ->  {
                            showTipInfo(R.mipmap.permission_setting_info_vivo)
                            binding.tvBrandname.text = "Vivo"
                        }
                        2 -> {
                            showTipInfo(R.mipmap.permission_setting_info_oppo)
                            binding.tvBrandname.text = "Oppo"
                        }
                        3 -> {
                            showTipInfo(R.mipmap.permission_setting_info_xiaomi)
                            binding.tvBrandname.text = "小米"
                        }
                        4 -> {
                            showTipInfo(R.mipmap.permission_setting_info_meizu)
                            binding.tvBrandname.text = "魅族"
                        }
                        5 -> {
                            showTipInfo(R.mipmap.permission_setting_info_samsung)
                            binding.tvBrandname.text = "三星"
                        }
                        6 -> {
                            showTipInfo(R.mipmap.permission_setting_info_letv)
                            binding.tvBrandname.text = "乐视"
                        }
                        7 -> {
                            showTipInfo(R.mipmap.permission_setting_info_smartisan)
                            binding.tvBrandname.text = "锤子"
                        }
                        8 -> {
                            showTipInfo(R.mipmap.permission_setting_info_lenovo)
                            binding.tvBrandname.text = "联想"
                        }
                        9 -> {
                            showTipInfo(R.mipmap.permission_setting_info_oneplus)
                            binding.tvBrandname.text = "一加"
                        }
                    }

                }
            })
            dialog.showMenuDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Both checks run on every resume, so returning from a permission prompt or from system
        // settings refreshes the button backgrounds.
        val isIgnoreBattery = PermissionCheckUtil.isIgnoringBatteryOptimizations(this)
        val isHaveBluetooth =  PermissionCheckUtil.checkHaveBluetoothPermission(this)

        if(isHaveBluetooth){
            // The noclick background only marks the permission as already granted. The button
            // stays clickable and answers with a toast.
            binding.btBluetoothPermission.setBackgroundResource(R.drawable.button_circle_selector_noclick)
        }else{
            binding.btBluetoothPermission.setBackgroundResource(R.drawable.button_circle_selector)
        }


        if(isIgnoreBattery){
            binding.btIgnoreBattery.setBackgroundResource(R.drawable.button_circle_selector_noclick)
        }else{
            binding.btIgnoreBattery.setBackgroundResource(R.drawable.button_circle_selector)
        }

        //华为支持了三个品牌名 huawei/honor/nova
        val phoneBrand = when(Build.BRAND?.lowercase(Locale.getDefault())){
            "huawei","honor","nova" -> 0
            "vivo" -> 1
            "oppo" -> 2
            "xiaomi" -> 3
            "meizu" -> 4
            "samsung" -> 5
            "letv","lemobile" -> 6
            "smartisan" -> 7
            "lenovo" -> 8
            "oneplus" -> 9
            else -> -1
        }

       // The brand is lowercased with the default locale and mapped to a menu index, with -1 for
       // unknown brands. takeIf turns -1 into null, which sends control to the run block. For
       // example, a Build.BRAND of "Generic" becomes "generic", maps to -1, and falls back to
       // index 0's image and label. apply returns the non-null index, so run never executes for a
       // recognised brand.
       phoneBrand.takeIf { it>=0 }?.apply {
           when(this){
               0 -> {
                   showTipInfo(R.mipmap.permission_setting_info_huawei)
                   binding.tvBrandname.text = "华为"
               }
               1 ->  {
                   showTipInfo(R.mipmap.permission_setting_info_vivo)
                   binding.tvBrandname.text = "Vivo"
               }
               2 -> {
                   showTipInfo(R.mipmap.permission_setting_info_oppo)
                   binding.tvBrandname.text = "Oppo"
               }
               3 -> {
                   showTipInfo(R.mipmap.permission_setting_info_xiaomi)
                   binding.tvBrandname.text = "小米"
               }
               4 -> {
                   showTipInfo(R.mipmap.permission_setting_info_meizu)
                   binding.tvBrandname.text = "魅族"
               }
               5 -> {
                   showTipInfo(R.mipmap.permission_setting_info_samsung)
                   binding.tvBrandname.text = "三星"
               }
               6 -> {
                   showTipInfo(R.mipmap.permission_setting_info_letv)
                   binding.tvBrandname.text = "乐视"
               }
               7 -> {
                   showTipInfo(R.mipmap.permission_setting_info_smartisan)
                   binding.tvBrandname.text = "锤子"
               }
               8 -> {
                   showTipInfo(R.mipmap.permission_setting_info_lenovo)
                   binding.tvBrandname.text = "联想"
               }
               9 -> {
                   showTipInfo(R.mipmap.permission_setting_info_oneplus)
                   binding.tvBrandname.text = "一加"
               }
           }
        } ?: run {
           //未识别的品牌默认显示华为
           binding.tvBrandname.text = "华为"
           showTipInfo(R.mipmap.permission_setting_info_huawei)
       }


        // Reset to false on every resume of this screen.
        SpMMKV.viewTipEnterBackPer = false
    }

    /** @param res drawable的id*/
    fun showTipInfo(@DrawableRes res:Int){
        // SIZE_ORIGINAL keeps Glide from downsampling, so the width and height below are the
        // drawable's own pixel size. Glide.with(this) ties the load to this activity's lifecycle.
        Glide.with(this).asBitmap().load(res).into(object: CustomTarget<Bitmap>(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL){
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val width = resource.getWidth();
                val height = resource.getHeight();

               // Height scales with screen width to keep the aspect ratio. For a 1000x2000 image
               // on a 1080-pixel-wide screen, 1080 * 2000 / 1000 = 2160. Multiplying before
               // dividing avoids integer truncation of the ratio.
               val viewHeight =  width.let {
                   //按屏幕宽度等比例计算出相对的height
                   ScreenUtils.getScreenWidth() * height/ it
               }
                // The existing layout params object is changed in place, setting width to the
                // screen width and height to the scaled value.
                val layoutParams = binding.imgvTipInfo.layoutParams
                layoutParams.height = viewHeight
                layoutParams.width = ScreenUtils.getScreenWidth()

                binding.imgvTipInfo.setImageBitmap(resource)

            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // Glide may recycle the bitmap once the target is cleared, so the view must drop
                // it here.
                binding.imgvTipInfo.setImageDrawable(null)
            }
        })
    }

    /**
     * Requests the exemption from battery optimization through XXPermissions. If it is not
     * granted, a toast tells the user to turn it on in the phone's own settings.
     */
    private fun popIgnoreBattery() {
        XXPermissions.with(this)
            .permission(Permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (!all) {
                        ToastUtils.showLong("申请权限已被拒绝，请自行通过手机设置项打开！")
                    }
                }
            })
    }

}
