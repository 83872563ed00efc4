/*
 * Hosts the four main tabs in a ViewPager2 driven by a customized bottom navigation bar, and runs
 * app-wide startup work such as the BLE scan, alarms, the timer and log upload. initView builds
 * the pager and nav bar, then picks the starting tab from any pending sticky BackToFragmentEvent,
 * while initData requests permissions and checks GPS and Bluetooth. Tab changes go through
 * chanceFragmentUI or the nav listener, and both keep currentSelectedItemId, the icons, the status
 * bar color and the pager page in step. EventBus events act only while isActive is true (between
 * onResume and onPause); a tab switch that arrives earlier is recorded and applied on resume.
 */
package com.solderia.rebox.main

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.databinding.ActivityMainBinding
import com.solderia.rebox.eventbus.BackToFragmentEvent
import com.solderia.rebox.eventbus.ConnectErrorTipMessageEvent
import com.solderia.rebox.eventbus.MessageEvent
import com.solderia.rebox.extensions.registerEventBus
import com.solderia.rebox.main.dialog.DialogTools
import com.solderia.rebox.main.eventRecord.AddEventDialogFragment
import com.solderia.rebox.main.eventRecord.viewmodel.EventRecordUtils
import com.solderia.rebox.main.highTemp.HighTempFragment
import com.solderia.rebox.main.highTemp.help.IntervalTimePopupHelper
import com.solderia.rebox.main.home.HomeFragment
import com.solderia.rebox.main.home.help.UserPopupHelper
import com.solderia.rebox.main.home.viewmodel.HomeViewModel
import com.solderia.rebox.main.mine.MineFragment
import com.solderia.rebox.main.report.ReportFragment
import com.solderia.rebox.util.PermissionUtils
import com.solderia.rebox.util.StatusBarUtil
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.work.AlarmImpl
import com.solderia.rebox.work.LogUpload
import com.solderia.rebox.work.TimerTask
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.mob.MobSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 底部导航主容器页面。
 *
 * 承担首页、高温预警、报告、我的四个主 Tab 的切换，
 * 同时负责首页相关的一些全局弹窗与生命周期协调。
 */
class HomeActivity : BaseVmActivity<ActivityMainBinding, HomeViewModel>(ActivityMainBinding::inflate, HomeViewModel::class.java),
    View.OnClickListener {

    private val tag = "HomeActivity"// 日志用的标签
    /**
     * Also read by the back handler and by updateBottomNavigationIcons, which compares it against
     * the menu id stored in each item's tag.
     */
    private var currentSelectedItemId = R.id.home // 当前选中的底部导航 ID

    // 上次点击返回键的时间戳（用于“双击桌面”逻辑）
    private var lastBackPressTime: Long = 0L

    /** 页面是否前台可交互，用来区分 sticky event 与普通事件 */
    private var isActive = false

    /** 承载四个 Fragment 的 PagerAdapter 数据源 */
    private val fragmentList by lazy {
            
        // The order must match the menu order used by the position mappings: 0 home, 1 high temp,
        // 2 report, 3 mine. homeFragment is lateinit, so this lazy list must not be touched before
        // initView assigns it; the adapter first reads it after that assignment.
        mutableListOf<Fragment>( homeFragment, highTempFragment , reportFragment , mineFragment )
    }

    /**
     * 按下事件同时转发给首页 Fragment
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Relies on homeFragment having been assigned in initView before any touch reaches the
            // window.
            homeFragment.dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Sticky, so a BackToFragmentEvent posted before registration is still delivered when
     * registerEventBus runs in initView, at which point isActive is still false.
     */
    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    fun onEvent(event: MessageEvent) {
        // While paused, only the target tab id is stored (for example, position 2 becomes
        // R.id.report), and the sticky event is left in the bus so onResume can apply and remove
        // it. Any other event type, including a connect-error tip, is dropped in this state.
        if (!isActive){
            if (event is BackToFragmentEvent) {
                 currentSelectedItemId = when(event.position){
                    0 -> R.id.home
                    1 -> R.id.high_temp
                    2 -> R.id.report
                    3 -> R.id.mine
                    else -> R.id.home
                }
            }
            return
        }
        if (event is BackToFragmentEvent) {
            Log.i(tag,"onBackToFragmentEvent position: ${event.position}")
            chanceFragmentUI(event.position)
            // Removing the event stops onResume or a later registration from applying the same
            // switch again.
            EventBus.getDefault().removeStickyEvent(event)
        }else if(event is ConnectErrorTipMessageEvent){
            DialogTools.showAskToConnit(event.name,event.mac)
        }


    }
    override fun onClick(v: View?) {
        when (v?.id) {
            else -> {}
        }
    }

    override fun initView() {
        super.initView()
        // Keeps the screen on for as long as this window is shown.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 注册 EventBus，接收各 Fragment 与后台组件的消息
        registerEventBus()

        val isDarkMode = SpMMKV.onDarkMode
        StatusBarUtil.setStatusBarColor(!isDarkMode,this, R.color.mainpage_background_color)
        // 拦截系统返回键：非首页先回到首页，两次按下返回键直接退到桌面
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // From any tab other than home, Back returns to tab 0 and never leaves the
                // activity.
                if (currentSelectedItemId != R.id.home) {
                    chanceFragmentUI(0)
                } else {
                    // 当前在首页，双击退出到桌面
                    val currentTime = System.currentTimeMillis()

                    // A second press within 3000 ms of the previous one sends the user to the
                    // launcher through an ACTION_MAIN/CATEGORY_HOME intent instead of finishing
                    // this activity. Example: presses at t=1000 and t=2500 differ by 1500, so the
                    // launcher opens. Because the timestamp is refreshed on every press, a third
                    // quick press opens it again.
                    if (lastBackPressTime != 0L && currentTime - lastBackPressTime < 3000) {
                        val intent = Intent(Intent.ACTION_MAIN)
                        intent.addCategory(Intent.CATEGORY_HOME)
                        startActivity(intent)
                    }

                    if (lastBackPressTime != 0L
                        && currentTime - lastBackPressTime > 3000
                    ) {
                        lastBackPressTime = 0
                    }
                    lastBackPressTime = currentTime

                    // The hint toast is shown on every press from home, including the one that
                    // opens the launcher.
                    ToastUtils.showLong("再按一次返回键切换到桌面")
                }
            }
        })
        
        // 初始化四个主 Fragment，并交给 ViewPager2 统一管理
        homeFragment = HomeFragment()
        binding.viewPage.apply {
            // A limit of 4 keeps all four fragments alive, so their state is kept across tab
            // switches.
            offscreenPageLimit = 4
            // Swiping is disabled, so pages change only through the nav bar, Back, or events.
            isUserInputEnabled = false
            adapter =
                object : FragmentStateAdapter(supportFragmentManager, this@HomeActivity.lifecycle) {
                    override fun getItemCount(): Int {
                        return fragmentList.size
                    }

                    override fun createFragment(position: Int): Fragment {
                        return fragmentList[position]
                    }

                }
        }

        // Must run before any chanceFragmentUI call, because updateBottomNavigationIcons reads the
        // custom item views and tags set up there.
        chanceBottomNavigation()
        // 读取 EventBus 中尚未消耗的切换事件，决定初始显示的 Tab
        val event : BackToFragmentEvent?
                = EventBus.getDefault().getStickyEvent(BackToFragmentEvent::class.java)

        // With no pending event, the app starts on tab 0 (home).
        val preFragmentIndex = event?.position?:0

        // Deferred with post so that the pager and its adapter are laid out before the page switch
        // and the progress indicator is hidden. The sticky event is removed only after it has been
        // applied.
        binding.viewPage.post {
            chanceFragmentUI(preFragmentIndex)
            hideProgress()
            if (event != null) {
                EventBus.getDefault().removeStickyEvent(event)
            }
        }

        MobSDK.submitPolicyGrantResult(true)
        observeData()
        
        // Startup order: alarms are initialized, the view model trigger is posted, then the shared
        // timer is started.
        AlarmImpl.initAlarmList()
        viewModel.postTrigger()
        TimerTask.getInstance().startTimer()
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // Log upload runs in the activity's lifecycle scope, so it is cancelled if the
            // activity is destroyed.
            LogUpload.checkAndUpload()
        }
        // The GPS check runs either after the location permission callback or straight away when
        // permission is already granted, so the GPS settings prompt comes only after permission.
        if (!PermissionUtils.checkPermissions(*PermissionUtils.PERMISSION_GROUP_LOCATION)) {
            PermissionUtils.checkRequestPermissions(
                lifecycle,
                "扫描体温计",
                "定位",
                PermissionUtils.PERMISSION_GROUP_LOCATION
            ) {
                if (!PermissionUtils.isGPSOpen(this)) {
                    PermissionUtils.gotoGPSSetting()
                }
            }
        }else{
            if (!PermissionUtils.isGPSOpen(this@HomeActivity)) {
                PermissionUtils.gotoGPSSetting()
            }
        }
        // Android 12 及以上不仅要有权限还需要开启蓝牙
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
            if (!PermissionUtils.checkPermissions(*PermissionUtils.PERMISSION_BLE12)) {
                PermissionUtils.checkRequestPermissions(
                    lifecycle,
                    "扫描体温计",
                    "附近的设备",
                    PermissionUtils.PERMISSION_BLE12
                ){
                    if (!PermissionUtils.isBluetoothOpen()) {
                        PermissionUtils.enableBluetooth(this)
                    }
                }
            }else{
                if (!PermissionUtils.isBluetoothOpen()) {
                    PermissionUtils.enableBluetooth(this)
                }
            }
        }else{
            if (!PermissionUtils.isBluetoothOpen()) {
                PermissionUtils.enableBluetooth(this)
            }
        }
    }

    /**
     * 启动蓝牙扫描
     */
    private fun observeData() {
        // 从 App 层面发起蓝牙扫描
        App.getInstance().startBleScan()
    }

    override fun onResume() {
        super.onResume()
        // Marks the activity as in the foreground. This controls whether onEvent applies a tab
        // switch immediately or only records it. A switch recorded while paused is applied here.
        isActive = true
        val pendingEvent: BackToFragmentEvent? =
            EventBus.getDefault().getStickyEvent(BackToFragmentEvent::class.java)
        if (pendingEvent != null) {
            // Applies a switch that onEvent recorded while the activity was paused. The event is
            // then removed so it is not applied twice.
            chanceFragmentUI(pendingEvent.position)
            EventBus.getDefault().removeStickyEvent(pendingEvent)
        }
    }

    override fun onPause() {
        super.onPause()
        // From here until the next onResume, onEvent only records tab switches.
        isActive = false
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
    }

    /**
     * 配置底部导航与中间 add 按钮的样式及交互。
     */
    private fun chanceBottomNavigation() {
        binding.bottomNavView.apply {
            // The indicator and default tints are cleared because the custom item layout supplies
            // its own selected and unselected icons.
            setItemActiveIndicatorEnabled(false)

            backgroundTintList = null
            itemIconTintList = null
            itemBackground = null
        }

        // 自定义底部导航栏样式
        // 屏蔽 BottomNavigationItemView 的长按
        val menuView = binding.bottomNavView.getChildAt(0) as BottomNavigationMenuView
        for (i in 0 until menuView.childCount) {
            val itemView = menuView.getChildAt(i) as BottomNavigationItemView

            //设置自定义布局为menu item；
            val customView =
                LayoutInflater.from(this).inflate(
                    R.layout.bottom_nav_item,
                    itemView,
                    false
                )

            // Consuming long clicks suppresses the default long-press behavior on items.
            itemView.setOnLongClickListener { true }

            val menuItem = binding.bottomNavView.menu.getItem(i)
            val title: TextView = customView.findViewById(R.id.nav_item_title)
            title.text = menuItem.title
            // The menu id stored here is what updateBottomNavigationIcons casts back to Int to
            // decide which icon is selected.
            customView.tag = menuItem.itemId  // 存储 menu id

            itemView.removeAllViews()
            itemView.addView(customView)

        }
        updateBottomNavigationIcons()
        binding.bottomNavView.setOnItemSelectedListener { item ->
            currentSelectedItemId = item.itemId
            // 更新图标状态
            updateBottomNavigationIcons()

            // Maps the menu id to a pager index that matches the fragmentList order; unknown ids
            // fall back to home.
            val position = when(item.itemId){
                R.id.home -> 0
                R.id.high_temp -> 1
                R.id.report -> 2
                R.id.mine -> 3
                else -> 0
            }
            val isDarkMode = SpMMKV.onDarkMode
            // The mine tab (index 3) uses the personal-center status bar color, and all others use
            // the main page color. chanceFragmentUI repeats this rule.
            if (position == 3) {
                StatusBarUtil.setStatusBarColor(!isDarkMode,this, R.color.personalcenter_title_color)
            }else{
                StatusBarUtil.setStatusBarColor(!isDarkMode,this, R.color.mainpage_background_color)
            }
            binding.viewPage.setCurrentItem(position,false)



            // Returning true marks the item as selected in the nav bar.
            true
        }

        // 中间按钮：弹出新增事件对话框
        binding.addButton.setOnClickListener {handleAddButtonClick() }
    }

    /** 根据当前选中项更新底部导航图标的选中态资源 */
    private fun updateBottomNavigationIcons() {
        val menuView = binding.bottomNavView.getChildAt(0) as BottomNavigationMenuView
        for (i in 0 until menuView.childCount) {
            val childAt = menuView.getChildAt(i) as BottomNavigationItemView
            // The custom view is the item's only child after chanceBottomNavigation, so index 0 is
            // that inflated layout.
            val itemView = childAt.getChildAt(0)
            val itemIcon : AppCompatImageView = itemView.findViewById(R.id.nav_item_icon)
            val id = itemView.tag as Int
            // Exactly one item matches when currentSelectedItemId is one of the four menu ids.
            val isSelected = id == currentSelectedItemId
            itemIcon.isSelected = isSelected
            when(id){
                R.id.home -> itemIcon.setImageResource(if (isSelected) {
                    R.mipmap.home_temperature_on_ic
                } else {
                    R.mipmap.home_temperature_off_ic
                })
                R.id.high_temp -> itemIcon.setImageResource(if (isSelected) {
                    R.mipmap.home_high_remind_on_ic
                } else {
                    R.mipmap.home_high_remind_off_ic
                })
                R.id.report -> itemIcon.setImageResource(if (isSelected) {
                    R.mipmap.home_report_on_ic
                } else {
                    R.mipmap.home_report_off_ic
                })
                R.id.mine -> itemIcon.setImageResource(if (isSelected) {
                    R.mipmap.home_me_on_ic
                } else {
                    R.mipmap.home_me_off_ic
                })
                else -> {}
            }
        }
    }

    /** 触发新增事件的弹窗，先准备展示实体再唤起对话框 */
    private fun handleAddButtonClick() {
        // initAddEventDialogModel runs on the IO dispatcher. The dialog is then shown on the main
        // thread with the prepared model already set.
        lifecycleScope.launch {
            val addEventInfo =
                withContext(Dispatchers.IO) {
                    EventRecordUtils.initAddEventDialogModel()
                }
            AddEventDialogFragment().apply {
                this.addEventInfo = addEventInfo
            }.show(supportFragmentManager, "addEvent")
        }
    }

    /**
     * 切换 ViewPager 页面并同步状态栏/底部导航。
     */
    private fun chanceFragmentUI(position : Int) {
        // position must be a valid menu index (0 to 3). This path does not change the nav bar's
        // selected item, so its listener is not called, and icons, status bar and page are updated
        // here directly.
        currentSelectedItemId = binding.bottomNavView.menu.getItem(position).itemId
        updateBottomNavigationIcons()
        val isDarkMode = SpMMKV.onDarkMode
        if (position == 3) {
            StatusBarUtil.setStatusBarColor(!isDarkMode,this, R.color.personalcenter_title_color)
        }else{
            StatusBarUtil.setStatusBarColor(!isDarkMode,this, R.color.mainpage_background_color)
        }

        // false switches pages without the scroll animation.
        binding.viewPage.setCurrentItem(position,false)

    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from EventBus, then releases the dialog and popup helpers held by
        // DialogTools, IntervalTimePopupHelper and UserPopupHelper.
        EventBus.getDefault().unregister(this)
        DialogTools.onDestroy()
        IntervalTimePopupHelper.release()
        UserPopupHelper.release()
    }

    /**
     * Created in initView rather than lazily. It must be assigned before fragmentList or
     * dispatchTouchEvent first use it.
     */
    private lateinit var homeFragment :HomeFragment

    /**
     * Created on first access, which is when fragmentList is built.
     */
    private val highTempFragment: HighTempFragment by lazy {
        HighTempFragment()
    }

    private val mineFragment: MineFragment by lazy {
        MineFragment()
    }

    private val reportFragment: ReportFragment by lazy {
        ReportFragment()
    }


}
