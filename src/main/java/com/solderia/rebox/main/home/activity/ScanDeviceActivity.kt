/*
 * Device-adding screen whose ViewPager2 holds two pages, a Bluetooth list and a QR scanner, with a
 * MagicIndicator tab strip above them. initData builds the pages and wires the tabs. It registers
 * a page callback that refreshes the Bluetooth list or toggles the scanner's focus flag, then
 * starts a BLE scan through App. fromGuide, read from the launching intent, decides whether going
 * back opens ReadyUseActivity or HomeActivity. The resume, pause and destroy callbacks report one
 * event type to BuriedPointManager.
 */
package com.solderia.rebox.main.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.constant.BuriedPointType
import com.solderia.rebox.databinding.ActivityScanDeviceBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.guide.activity.ReadyUseActivity
import com.solderia.rebox.main.HomeActivity
import com.solderia.rebox.main.home.fragment.ScanDeviceFragment
import com.solderia.rebox.main.home.fragment.ScanDeviceQrFragment
import com.solderia.rebox.main.home.viewmodel.ScanDeviceViewModel
import com.solderia.rebox.util.BuriedPointManager
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ScanDeviceActivity :
    BaseVmActivity<ActivityScanDeviceBinding, ScanDeviceViewModel>(ActivityScanDeviceBinding::inflate, ScanDeviceViewModel::class.java),
    View.OnClickListener {

    // 是否从引导页过来
    var fromGuide = false

    override fun onClick(v: View?) {
        when (v?.id) {}
    }

    override fun initView() {
        super.initView()
        fromGuide = intent.getBooleanExtra("FROM_GUIDE", false)
    }

    /**
     * Tab titles. Index i labels page i, so this order must match the fragments list built in
     * initData.
     */
    private val dataList = arrayListOf("蓝牙", "扫码")
    override fun initData() {
        super.initData()
        val fragments = arrayListOf(
            ScanDeviceFragment(),
            ScanDeviceQrFragment()
        )
        binding.vpDevicebindGuide.apply {
            // With two pages the limit is 1, so the hidden neighbour stays created and both
            // fragments exist at the same time.
            offscreenPageLimit = fragments.size - 1
            adapter = object : FragmentStateAdapter(this@ScanDeviceActivity) {
                override fun getItemCount(): Int = fragments.size
                // Returns the instances held in the fragments list; after a restore the pager keeps
                // its own, so the callback below looks the pages up in the fragment manager.
                override fun createFragment(position: Int): Fragment = fragments[position]
            }
        }
        initIndicator()

        // This is a separate callback from the indicator's callback in initIndicator; every page
        // change reaches both.
        binding.vpDevicebindGuide.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        // 蓝牙页：刷新列表 + 关闭扫码
                        bleFragment(fragments).refreshDeviceList()
                        qrFragment(fragments).isHasFocus = false
                    }

                    1 -> {
                        // 扫码页：打开扫码
                        qrFragment(fragments).isHasFocus = true
                    }
                }
            }
        })
        // The scan is started once the pager is set up, whichever page is showing.
        App.instance.startBleScan()
    }

    /**
     * Prefers the ScanDeviceFragment the fragment manager currently holds. It falls back to the
     * first local list entry when none is attached yet.
     */
    private fun bleFragment(fragments: List<Fragment>): ScanDeviceFragment =
        supportFragmentManager.fragments.filterIsInstance<ScanDeviceFragment>().firstOrNull()
            ?: fragments[0] as ScanDeviceFragment

    /**
     * Same lookup as bleFragment, for the QR page, falling back to index 1.
     */
    private fun qrFragment(fragments: List<Fragment>): ScanDeviceQrFragment =
        supportFragmentManager.fragments.filterIsInstance<ScanDeviceQrFragment>().firstOrNull()
            ?: fragments[1] as ScanDeviceQrFragment

    /**
     * Switches pages by index, where 0 is Bluetooth and 1 is scan code. When the index changes,
     * both registered page callbacks fire, so fragment focus and the indicator follow.
     */
    fun chanceVpCurrentItem(position: Int) {
        binding.vpDevicebindGuide.currentItem = position
    }

    private fun initIndicator() {
        val magicIndicator = binding.miDevicebindGuide
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // Tab count comes from dataList, so it must equal the number of pages in the adapter.
            override fun getCount(): Int = dataList.size
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ColorTransitionPagerTitleView(context).apply {
                    normalColor = Color.GRAY
                    selectedColor = Color.BLUE
                    text = dataList[index]
                    textSize = 18f
                    // A tap only changes the pager page; the indicator moves through the page
                    // callback rather than here.
                    setOnClickListener { binding.vpDevicebindGuide.setCurrentItem(index) }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at the fixed lineWidth of 20dp, whatever the
                    // title's text width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineWidth = SizeUtils.dp2px(20f).toFloat()
                    lineHeight = SizeUtils.dp2px(2f).toFloat()
                    setColors(Color.BLUE)
                }
            }
        }
        magicIndicator.navigator = commonNavigator
        // 设置分割线
        commonNavigator.titleContainer.run {
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            // The drawable has no color set, so nothing visible is drawn. Only its 15dp intrinsic
            // width matters, and it spaces the titles apart.
            dividerDrawable = object : ColorDrawable() {
                override fun getIntrinsicWidth(): Int = SizeUtils.dp2px(15f)
            }
        }

        // 绑定 MagicIndicator 到 ViewPager2
        val fragmentContainerHelper: FragmentContainerHelper = FragmentContainerHelper(magicIndicator)
        // The indicator slides with an overshoot of tension 2.0, over 300 ms.
        fragmentContainerHelper.setInterpolator(OvershootInterpolator(2.0f))
        fragmentContainerHelper.setDuration(300)
        binding.vpDevicebindGuide.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                fragmentContainerHelper.handlePageSelected(position)
            }
        })
    }

    fun navBack() {
        if (fromGuide) {
            // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already in the task,
            // clearing everything above it, rather than stacking a new copy.
            Intent(this, ReadyUseActivity::class.java).apply {
                putExtra("TARGET_PAGE", 2)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(this)
            }
        } else {
            Intent(this, HomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(this)
            }
        }
        // Runs after startActivity on both branches, so this screen is closed once the target has
        // been launched.
        closeNow()
    }

    override fun onBackPressed() {
        // Back is routed through navBack instead of the default finish, so an explicit target
        // screen is always opened.
        navBack()
    }

    override fun onResume() {
        super.onResume()
        BuriedPointManager.markPageStart(BuriedPointType.VIEW_SUCCESS_BOUND_TEMP_3)
    }

    override fun onPause() {
        super.onPause()
        BuriedPointManager.markPagePause(BuriedPointType.VIEW_SUCCESS_BOUND_TEMP_3)
    }

    override fun onDestroy() {
        // The end mark is sent before super.onDestroy, while the activity is still alive.
        BuriedPointManager.markPageEnd(BuriedPointType.VIEW_SUCCESS_BOUND_TEMP_3)
        super.onDestroy()
    }

}
