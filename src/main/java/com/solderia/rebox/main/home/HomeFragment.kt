/*
 * Runs the home screen: a real-time temperature list, one history chart per bound device, a top
 * bar with battery and menu icons, and popups and dialogs that pass user actions to HomeViewModel.
 * initView builds the adapter and the science popup that later callbacks use. initData then
 * connects the ViewModel streams to the views through collectors tied to the view lifecycle. Each
 * resume, swipe-to-refresh and network reconnect asks the ViewModel for home data again, and
 * pausing tells it to stop requesting. Menu, battery and delete checks read viewModel._devices at
 * the moment of the click.
 */
package com.solderia.rebox.main.home

import android.content.Intent
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseVmFragment
import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.constant.BuriedPointType
import com.solderia.rebox.databinding.FragmentHomeBinding
import com.solderia.rebox.databinding.ItemChartHistoryBinding
import com.solderia.rebox.extensions.hide
import com.solderia.rebox.extensions.invisible
import com.solderia.rebox.extensions.show
import com.solderia.rebox.main.eventRecord.activity.EventRecordActivity
import com.solderia.rebox.main.home.activity.RemoteShareActivity
import com.solderia.rebox.main.home.activity.ScanDeviceTipActivity
import com.solderia.rebox.main.home.adapter.RealTimeChartAdapter
import com.solderia.rebox.main.home.bean.DeviceUiModel
import com.solderia.rebox.main.home.help.HistoryChartHelper
import com.solderia.rebox.main.home.listener.OnChartActionListener
import com.solderia.rebox.main.home.viewmodel.HomeViewModel
import com.solderia.rebox.util.BuriedPointManager
import com.solderia.rebox.util.WxKitUtil
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.widget.HomeGuideDialog
import com.solderia.rebox.widget.MoreListPopup
import com.solderia.rebox.widget.dialog.DialogUtils
import com.solderia.rebox.work.BusinessManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Acts as the click listener for the two top-bar icons and as the OnChartActionListener given to
 * RealTimeChartAdapter, so taps on chart rows come back into the override methods below.
 */
class HomeFragment :
    BaseVmFragment<FragmentHomeBinding, HomeViewModel>(FragmentHomeBinding::inflate, HomeViewModel::class.java),
    View.OnClickListener, OnChartActionListener {

    internal val tag = "HomeFragment"

    /**
     * Rows for the real-time list, handed to RealTimeChartAdapter when initView creates it.
     */
    val dataList = mutableListOf<DeviceUiModel>()
    /**
     * Assigned in initView; dispatchTouchEvent reaches it only after checking that the fragment is
     * added and has a view.
     */
    lateinit var adapter: RealTimeChartAdapter //实时温度图表

    override fun initView() {
        super.initView()
        // scienceItemList is declared further down, but property initializers run when the
        // fragment is constructed, before initView, so the list is already filled here.
        sciencePopup = MoreListPopup.Builder(requireActivity()) //科普
            .setList(scienceItemList)
            .setListener(ScienceListListener())



        // 实时温度图表初始化与更新
        // 创建适配器
        adapter = RealTimeChartAdapter(this, dataList) {
            // The adapter callback can fire after the fragment is detached; this check skips the
            // dialog then, and the callback's argument becomes the dialog's battery text.
            if (isAdded) {
                val tipDialog = DialogUtils.showPowerTipDialog(it, InitViewDialogListener())
                tipDialog.show()
            }
        }
        //设置rv
        binding.rvChartRealTime.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvChartRealTime.adapter = adapter
        // With no item animator, rows redrawn on each real-time update change in place without
        // change animations.
        binding.rvChartRealTime.itemAnimator = null

        // 设置点击监听
        setViewsClickListener(this, binding.layoutTop.ivHomePower, binding.layoutTop.ivHomeDeviceAdd)
    }

    override fun initData() {
        super.initData()
        observeData()
        // The spinner set here is cleared by the showLoading observer when loading ends, so a
        // refresh that never emits false leaves it spinning.
        binding.swipe.setOnRefreshListener {
            binding.swipe.isRefreshing = true
            viewModel.requestHomeInit()
        }

    }

    /**
     * 观测数据
     */
    private fun observeData() {
        // With no devices yet, one empty history chart is shown as a placeholder; addHistoryChart
        // removes it when it rebuilds the container.
        if (viewModel._devices.value.isEmpty()) {
            binding.containerChartHistory.addView(ItemChartHistoryBinding.inflate(layoutInflater).root)
        }


        // The one place that ends swipe refresh, so every request started from refresh, resume or
        // reconnect must end with showLoading set to false.
        viewModel.showLoading.observe(viewLifecycleOwner) { show ->
            if (show) {
                showProgress()
            } else {
                hideProgress()
                binding.swipe.isRefreshing = false
            }
        }
        // These collectors run in the view lifecycle scope, so they stop collecting when the
        // fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.homeInitFlow.collect(ObserveLoadingCollector(this@HomeFragment)) }
        // collectLatest cancels an unfinished updateDeviceList if a newer device list arrives
        // while that call is suspended, so only the newest list is fully applied.
        viewLifecycleOwner.lifecycleScope.launch { viewModel._devices.collectLatest { updateDeviceList(it) } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.uiState.collectLatest { updateRealTimeList(it) } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.addTestUserFlow.collect(TestUserCollector(this@HomeFragment)) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.updateTestUserFlow.collect(BooleanResponseCollector(this@HomeFragment)) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.event.collectLatest { handleHomeEvent(it) } }
    }

    /**
     * 对比两个设备列表是否存在变化（仅字段ID）
     */
    fun checkDeviceListChanged(dataAList: List<DeviceUiModel>, dataBList: List<DeviceUiModel>): Boolean {
        // 提取 A 中所有 device_id（仅转换一次 Set）
        val idsA = dataAList.map { it.deviceId }.toSet()

        // 提取 B 中所有 device_id
        val idsB = dataBList.map { it.deviceId }.toSet()

        // 最终判断：ID集合不一致 ⇒ 有变化
        return idsA != idsB
    }

    /**
     * 更新 termial top
     */
    fun clickLayoutTop(devices: List<BindingDevice>) {
        // Battery icon rules by device count: none hides it, one shows its level, two or more make
        // it invisible while keeping its layout space.
        when {
            // L == 0
            devices.isEmpty() -> {
                binding.layoutTop.ivHomePower.hide()
            }

            // L == 1
            devices.size == 1 -> {
                binding.layoutTop.ivHomePower.show()

                viewModel.chanceBatteryRes(binding.layoutTop.ivHomePower, devices.first().latestBattery)
                // The icon is first shown and then hidden again when the single device has no
                // positive temperature, e.g. latestTemperature 0.0 ends as GONE, 36.5 stays
                // VISIBLE.
                if (devices[0].latestTemperature > 0.0f) {
                    binding.layoutTop.ivHomePower.visibility = View.VISIBLE
                } else {
                    binding.layoutTop.ivHomePower.visibility = View.GONE
                }

            }

            // L >= 2
            else -> {
                binding.layoutTop.ivHomePower.invisible()
            }
        }
    }


    /**
     * updateTimerLogic 启动的任务
     */
    private var timerJob: Job? = null

    //trip 启动的任务
    private var timerTripJob: Job? = null

    /**
     * 刷新实时体温计数的时间
     */
    internal fun updateTimerLogic() {
        // 如果已经在启动，直接返回，防止多次 repeatOnLifecycle 叠加
        if (timerJob?.isActive == true) return

        // repeatOnLifecycle starts the block each time the view reaches STARTED and cancels it
        // when the view drops below, so the loop pauses in the background and restarts on return.
        // The isActive guard stops a second outer job from stacking another loop.
        timerJob = viewLifecycleOwner.lifecycleScope.launch {
            //生命周期保护：确保 Fragment 处于 STARTED 状态时才运行，后台自动暂停
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The loop gets the repeatOnLifecycle scope, so work it launches there is
                // cancelled on each stop as well.
                runTimerLoop(this)
            }
        }
    }


    /**
     * 启动 trip 循环任务
     */
    internal fun trip() {
        // 防止重复启动导致循环叠加
        if (timerTripJob?.isActive == true) return

        // Same pattern as updateTimerLogic, with a separate job so the two loops start and stop
        // independently.
        timerTripJob = viewLifecycleOwner.lifecycleScope.launch {
            // 仅在页面 STARTED 时执行，后台自动暂停
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                tripTips(this)
            }
        }
    }

    /**
     * 停止计时器
     */
    internal fun stopTimer() {
        // Only the timer loop is cancelled; timerTripJob keeps running. Clearing the field lets
        // updateTimerLogic start a fresh loop later.
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * 更新历史图表
     */
    private val historyChartBindings = hashMapOf<BindingDevice, ItemChartHistoryBinding>()
    /**
     * Chart bindings in device order; addHistoryChart reads this list by index, while
     * historyChartBindings keys the same bindings by device.
     */
    private val historyChartBindingList = arrayListOf<ItemChartHistoryBinding>()

    fun addHistoryChart(devices: List<BindingDevice>) {
        // Views are rebuilt only when the device count changes. Example: two charts and three
        // devices means clear all, then inflate three. With the same count, existing bindings are
        // reused by position and only refreshed.
        if (historyChartBindingList.size != devices.size) {
            historyChartBindings.clear()
            historyChartBindingList.clear()
            binding.containerChartHistory.removeAllViews()

            // The placeholder is not added to the list, so the list stays empty and a later empty
            // device list does not rebuild again.
            if (devices.isEmpty()) {
                val bind = ItemChartHistoryBinding.inflate(layoutInflater)
                binding.containerChartHistory.addView(bind.root)
            } else {
                devices.forEachIndexed { index, device ->
                    val chartBinding = ItemChartHistoryBinding.inflate(layoutInflater)
                    historyChartBindings[device] = chartBinding
                    // The index counts up from 0 after the clear, so this inserts each binding at
                    // the end and list position matches device position.
                    historyChartBindingList.add(index, chartBinding)
                    binding.containerChartHistory.addView(chartBinding.root)
                }
            }
        }

        devices.forEachIndexed { index, device ->
            val chartBinding = historyChartBindingList[index]
            // post defers the chart update to the view's message queue, so it runs after the views
            // just added have been queued for layout.
            chartBinding.root.post {
                HistoryChartHelper.chanceUI(
                    this@HomeFragment,
                    chartBinding,
                    device,
                    index,
                    device.isChanceHistoryChart
                )
            }
        }
    }

    /**
     * onResume
     */
    override fun onResume() {
        super.onResume()

        // The binding-tip flag on BusinessManager is set only while there are no devices, and only
        // once, because it is never reset here.
        if (viewModel._devices.value.isEmpty()) {
            if (BusinessManager.hasGotoBindingTip.not()) {
                BusinessManager.hasGotoBindingTip = true
            }
        }
        // 触发首页核心数据请求
        viewModel.requestHomeInit()

        //设置3.0第一次进入首页window引导页
        if (SpMMKV.isV3FirstUseHomePage) {
            // The guide opens on every resume for as long as SpMMKV.isV3FirstUseHomePage stays
            // true.
            showHomeGuide()
        }
    }

    private fun showHomeGuide() {
        val mDialog = HomeGuideDialog(requireActivity())
        mDialog.setCloseCallBack(HomeGuideCloseCallback())
        mDialog.showGuide()
    }

    /**
     *onPause： 页面暂停 → 暂停 开启刷新接口
     */
    override fun onPause() {
        super.onPause()
        // Paired with requestHomeInit in onResume, so requests run only while the fragment is
        // resumed.
        viewModel.stopRequstData()
    }

    override fun onNetworkReconnected() {
        Log.i("BaseFragment", "网络重新连接，基类 onNetworkReconnected()_____")
        // The progress shown here is hidden through the showLoading observer once the reload
        // reports that loading has ended.
        showProgress()
        viewModel.requestHomeInit()
    }

    /**
     * 统一处理所有触摸事件，用来点击外部取消删除按钮
     */
    fun dispatchTouchEvent(event: MotionEvent) {
        // viewLifecycleOwner throws when the fragment has no view, so touches that arrive before
        // the view exists or after it is destroyed are ignored.
        if (!isAdded || view == null) return

        // 只关心按下事件（手指触摸）
        if (event.action == MotionEvent.ACTION_DOWN) {
            // 判断触摸点是否在 RecyclerView 区域内（避免误触其他区域）
            if (!isTouchInButtons(event)) {
                // A press anywhere outside the real-time list hides the delete buttons; presses
                // inside leave them as they are, so row taps still work.
                viewLifecycleOwner.lifecycleScope.launch {
                    adapter.showDelete(false)
                }
            }
        }
    }

    /**
     * 判断触摸点是否在 RecyclerView 区域内
     */
    private fun isTouchInButtons(event: MotionEvent): Boolean {
        // 获取 RecyclerView 的全局坐标
        val clLocationRef = view?.findViewById<View>(R.id.rvChartRealTime) ?: return false
        // getLocationOnScreen and rawX/rawY both use screen coordinates, so the comparison needs
        // no offset. Example: list at (0, 300) sized 1080×900 covers y 300–1200 inclusive, so y
        // 1250 counts as outside.
        val location = IntArray(2)
        clLocationRef.getLocationOnScreen(location)

        // 触摸点的全局坐标
        val touchX = event.rawX
        val touchY = event.rawY

        // 判断坐标是否在 RecyclerView 范围内
        return touchX >= location[0] &&
                touchX <= location[0] + clLocationRef.width &&
                touchY >= location[1] &&
                touchY <= location[1] + clLocationRef.height
    }

    override fun onDeleteClick(device: BindingDevice) {
        val deviceList = mutableListOf<Long>()
        // A device without an id opens no dialog. Otherwise the single id is wrapped in the list
        // that deleteDevice takes.
        device.id?.let {
            deviceList.add(it)
            DialogUtils.showTipDialog(
                App.instance.getString(R.string.common_tip),
                App.instance.getString(R.string.devicebind_del_tip),
                App.instance.getString(R.string.common_confirm),
                listener = object : DialogUtils.DialogClickListener {
                    override fun onYes() {
                        SpMMKV.getLoginUserInfo()
                        // Uses the fragment's lifecycleScope rather than the view's, so the delete
                        // keeps running if the view is destroyed while the fragment lives.
                        lifecycleScope.launch {
                            deleteDevice(device, deviceList)
                        }
                    }

                    override fun onNo() {
                    }
                }).show()
        }
    }

    override fun onPowerClick(device: BindingDevice, battery: Int) {
        // Zero or negative battery shows "--", e.g. 0 gives "--" and 57 gives "57".
        val batteryText = if (battery > 0) battery.toString() else "--"
        val tipDialog = DialogUtils.showPowerTipDialog(batteryText, PowerDialogListener())
        tipDialog.show()
    }

    override fun onHistoryTypeClick(device: BindingDevice, isOneHour: Boolean) {

        // updateHistoryType runs on the IO dispatcher, so any view change it makes must switch
        // back to the main thread.
        lifecycleScope.launch(Dispatchers.IO) { updateHistoryType(device, isOneHour) }
    }

    override fun onAddUserClick() {
        showAddUserDialog()
    }

    override fun onUserSelected(device: DeviceUiModel, user: String) {
        val deviceName = device.device?.testUserName
        // "+" is the picker entry for adding a member, not a real user name, so it opens the add
        // dialog.
        if (user == "+") {
            showAddUserDialog()
            return
        }

        // Choosing the member already on the device does nothing.
        if (deviceName == user) {
            return
        }

        DialogUtils.showTipDialog(
            getString(R.string.common_tip),
            "更换测温成员后，新产生的测温数据将归属更换成员，是否继续更换?",
            getString(R.string.confirm),
            true, object : DialogUtils.DialogClickListener {
                override fun onYes() {
                    // The member is changed only after the user confirms.
                    viewModel.checkMember(device.device, user)
                }

                override fun onNo() {
                }
            }).show()
    }

    override fun onEditUserClick(initialName: String) {
        showEditUserDialog(initialName)
    }

    override fun onScienceClick() {
        val bindingPopularScience =
            view?.findViewById<View>(R.id.popularScience)
        if (bindingPopularScience != null) {
            // The popup is anchored to the popularScience view found under this fragment's view;
            // if that view is missing, nothing is shown.
            sciencePopup.showAsDropDown(bindingPopularScience)
        }
    }

    override fun onInfoClick() {
        // Same guide as the first-use guide in onResume, but with its own close callback.
        val mDialog = HomeGuideDialog(requireActivity())
        mDialog.setCloseCallBack(InfoCloseCallback())
        mDialog.showGuide()
    }

    /**
     * 添加用户弹窗
     */
    fun showAddUserDialog() {
        val tipDialog = DialogUtils.addUserDialog(
            "请输入用户名",
            listener = object : DialogUtils.DialogClickResponseListener {
                override fun onYes(vararg responses: String) {
                    lifecycleScope.launch {
                        // responses holds the values from the dialog fields as entered and is
                        // passed on unchanged.
                        addUserOnYes(responses)
                    }
                }

                override fun onNo() {
                }

            })
        tipDialog.show()
    }

    /**
     * 修改用户弹窗
     */
    fun showEditUserDialog(initialName: String = "") {
        val tipDialog = DialogUtils.addUserDialog(
            "请输入用户名",
            initialName,
            object : DialogUtils.DialogClickResponseListener {
                override fun onYes(vararg responses: String) {
                    lifecycleScope.launch {
                        // initialName goes along with the new values, so editUserOnYes receives
                        // both the old and the new name.
                        editUserOnYes(responses, initialName)
                    }
                }

                override fun onNo() {
                }

            })
        tipDialog.show()
    }

    /**
     * 设置科普浮层
     */
    private lateinit var sciencePopup: MoreListPopup.Builder
    /**
     * onItemSelected matches these labels by exact text, so a renamed label here must be renamed
     * in its when branches too.
     */
    private val scienceItemList: List<MoreListPopup.ItemBean> =
        listOf(
            MoreListPopup.ItemBean(R.mipmap.home_more_add, "在线问诊"),
            MoreListPopup.ItemBean(R.mipmap.ic_popular_science_sub, "发热科普")
        )

    /**
     * 发热科普浮层监听
     */
    private inner class ScienceListListener : MoreListPopup.OnListener<MoreListPopup.ItemBean> {
        override fun onSelected(popupWindow: PopupWindow, position: Int, t: MoreListPopup.ItemBean) {
            onItemSelected(t)
            popupWindow.dismiss()
        }

        private fun onItemSelected(bean: MoreListPopup.ItemBean) {
            // Labels not matched here are ignored and the popup just closes.
            when (bean.text) {
                "在线问诊" -> {
                    BuriedPointManager.record(BuriedPointType.ONLINE_CONSULTATION)
                    WxKitUtil.gotoPopularScienceOnline()
                }

                "发热科普" -> {
                    BuriedPointManager.record(BuriedPointType.FEVER_SCIENCE_POPULARIZATION)
                    WxKitUtil.gotoPopularScience()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // >>> powers soc
            binding.layoutTop.ivHomePower.id -> {
                // Battery comes from the first device only; with no devices or no positive level
                // the dialog shows "--".
                val battery = viewModel._devices.value.firstOrNull()
                val batteryText = if (battery?.latestBattery != null && battery.latestBattery > 0) {
                    battery.latestBattery.toString()
                } else {
                    "--"
                }

                DialogUtils.showPowerTipDialog(batteryText, OnClickDialogListener())
                    .show()
            }

            binding.layoutTop.ivHomeDeviceAdd.id -> {
                // With more than one device the delete entry gets the home_more_del_devices icon;
                // otherwise menuItemList is used as declared.
                val menu = if (viewModel._devices.value.size > 1) {

                    menuItemList.map { item ->
                        when (item.text) {
                            "删除设备" -> MoreListPopup.ItemBean(
                                R.mipmap.home_more_del_devices,
                                "删除设备"
                            )

                            else -> item
                        }
                    }
                } else {
                    menuItemList
                }
                val popupMenuBuilder = MoreListPopup.Builder(requireActivity())
                    .setList(menu)
                    .setListener(object : MoreListPopup.OnListener<MoreListPopup.ItemBean> {
                        override fun onSelected(
                            popupWindow: PopupWindow,
                            position: Int,
                            t: MoreListPopup.ItemBean
                        ) {
                            onItemSelected(t)
                            popupWindow.dismiss()
                        }

                        private fun onItemSelected(bean: MoreListPopup.ItemBean) {
                            when (bean.text) {
                                "在线问诊" -> {
                                    BuriedPointManager.record(BuriedPointType.ONLINE_CONSULTATION)
                                    WxKitUtil.gotoPopularScienceOnline()
                                }

                                "发热科普" -> {
                                    BuriedPointManager.record(BuriedPointType.FEVER_SCIENCE_POPULARIZATION)
                                    WxKitUtil.gotoPopularScience()
                                }

                                "删除设备" -> {
                                    // Returns from onItemSelected only; onSelected still closes
                                    // the popup after the toast.
                                    if (viewModel._devices.value.size <= 1) {
                                        ToastUtils.showShort("现绑定体温计数量为1个...")
                                        return
                                    }

                                    lifecycleScope.launch {
                                        enableDeleteMode()
                                    }
                                }

                                "添加设备" -> {
                                    requireActivity().startActivity(
                                        Intent(
                                            requireActivity(),
                                            ScanDeviceTipActivity::class.java
                                        )
                                    )
                                    // Zero animation ids turn off the transition for the new
                                    // screen.
                                    requireActivity().overridePendingTransition(0, 0)
                                }

                                "远程监测" -> {
                                    // Remote monitoring needs at least one bound device; with
                                    // none, only a toast appears.
                                    if (viewModel._devices.value.isEmpty()) {
                                        ToastUtils.showShort("请先绑定设备")
                                    } else Intent(
                                        requireActivity(),
                                        RemoteShareActivity::class.java
                                    ).also {
                                        requireActivity().startActivity(
                                            it
                                        )
                                        requireActivity().overridePendingTransition(0, 0)
                                    }
                                }

                                "事件记录" -> {
                                    Intent(
                                        requireActivity(),
                                        EventRecordActivity::class.java
                                    ).also {
                                        requireActivity().startActivity(
                                            it
                                        )
                                        requireActivity().overridePendingTransition(0, 0)
                                    }
                                }
                            }
                        }
                    })

                // The menu opens 2dp below the device-add icon, converted to pixels for the
                // screen's density.
                popupMenuBuilder.showAsDropDown(
                    binding.layoutTop.ivHomeDeviceAdd,
                    0,
                    SizeUtils.dp2px(2f)
                )
            }
        }
    }

    /**
     * 首页主菜单浮层列表项
     */
    private val menuItemList: List<MoreListPopup.ItemBean> =
        listOf(
            MoreListPopup.ItemBean(R.mipmap.home_more_add, "添加设备"),
            MoreListPopup.ItemBean(R.mipmap.home_more_del_device, "删除设备"),
            MoreListPopup.ItemBean(R.mipmap.ic_remote_share_black, "远程监测"),
            MoreListPopup.ItemBean(R.mipmap.ic_event_record, "事件记录"),
            MoreListPopup.ItemBean(R.mipmap.home_more_add, "在线问诊"),
            MoreListPopup.ItemBean(R.mipmap.ic_popular_science_sub, "发热科普")
        )

    /**
     * Only calls the base class; timer jobs and collectors end with the view lifecycle scope they
     * were launched in.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
