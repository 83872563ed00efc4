/*
 * Bluetooth add-device screen. It lists the thermometers found by the global scan, re-reads them
 * every second while the view is resumed, and marks an entry isBound when its MAC matches an
 * enabled device. Tapping an entry does one of three things: it re-enables a local record that was
 * disabled, it shows the three-device limit, or it waits for stopScanUpDateView and then runs the
 * bind task. showBindSuccess and showBindFail both reset the view model's bind state before
 * showing their dialog.
 */
package com.solderia.rebox.main.home.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.solderia.rebox.adapter.CommonDiffAdapter
import com.solderia.rebox.base.BaseVmFragment
import com.solderia.rebox.databinding.DevicebindBtScanItemBinding
import com.solderia.rebox.databinding.FragmentScanDeviceBinding
import com.solderia.rebox.extensions.hide
import com.solderia.rebox.extensions.show
import com.solderia.rebox.main.home.activity.ScanDeviceActivity
import com.solderia.rebox.main.home.viewmodel.ScanDeviceViewModel
import com.solderia.rebox.main.mine.activity.BindingDeviceActivity
import com.solderia.rebox.util.MacFormatUtil
import com.solderia.rebox.widget.DeviceBindFailDialog
import com.solderia.rebox.widget.DeviceBindLimitDialog
import com.solderia.rebox.widget.DeviceBindSuccessDialog
import com.solderia.rebox.work.ControlCenterClient
import com.solderia.rebox.work.DeviceBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 蓝牙添加页：列出扫描到的体温计（ControlCenterClient.notConnectDevice），点击绑定。
 */
class ScanDeviceFragment : BaseVmFragment<FragmentScanDeviceBinding, ScanDeviceViewModel>(
    ScanDeviceFragmentBindingInflater,
    ScanDeviceViewModel::class.java
), View.OnClickListener {

    /**
     * Assigned in initView. Any access before then throws UninitializedPropertyAccessException.
     */
    lateinit var btDeviceAdapter: CommonDiffAdapter<DeviceBean, DevicebindBtScanItemBinding>

    override fun onClick(v: View?) {
        when (v?.id) {
            // The cast is safe-guarded, so a host that is not ScanDeviceActivity simply ignores
            // the back tap.
            binding.ivBack.id -> (requireActivity() as? ScanDeviceActivity)?.navBack()
        }
    }

    override fun initView() {
        super.initView()
        setViewsClickListener(this, binding.ivBack)
        btDeviceAdapter = initDiffAdapter()
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = btDeviceAdapter
        }
    }

    override fun initData() {
        super.initData()
        AddBindingFlowLauncher(this).launch(viewLifecycleOwner.lifecycleScope)
        viewLifecycleOwner.lifecycleScope.launch {
            // 扫描结果由全局扫描写入，页面可见时每秒刷新一次列表
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    notifyDevices()
                    delay(1000)
                }
            }
        }
    }

    /** 扫描到的设备；已启用（已绑定）的标记为 isBound */
    private fun scannedDevices(): List<DeviceBean> {
        // Enabled MACs are passed through macRemoveDelimiter so they can be compared with
        // deviceId, which is matched in the same delimiter-free form.
        val enabledMacs = viewModel.enabledDevices.value.map { MacFormatUtil.macRemoveDelimiter(it.deviceMac) }.toSet()
        // copy sets isBound only on the displayed list. The entries in the scan map are not
        // modified.
        return ControlCenterClient.notConnectDevice.values.map { it.copy(isBound = it.deviceId in enabledMacs) }
    }

    private fun notifyDevices() {
        // The periodic refresh sorts the whole list with a single comparator, whereas
        // refreshDeviceList sorts the unbound and bound groups separately.
        NotifyAdapterTask(this, scannedDevices().sortedWith(NotifyDeviceRssiComparator())).run()
    }

    /**
     * 回到蓝牙页时刷新：未绑定的在前，已绑定的在后，各自按信号强弱排列。
     */
    fun refreshDeviceList() {
        // Without a view there is no list to update, so the call returns immediately.
        if (view == null) return
        // partition puts matching entries in its first list, so bound receives the isBound entries
        // and unbound receives the rest.
        val (bound, unbound) = scannedDevices().partition { it.isBound }
        NotifyAdapterTask(
            this,
            unbound.sortedWith(RefreshDeviceRssiComparator1()) + bound.sortedWith(RefreshDeviceRssiComparator2())
        ).run()
    }

    private fun onDeviceClick(device: DeviceBean) {
        // The tapped scan entry is matched to a local record by its delimiter-free MAC.
        val local = viewModel.alreadyBindingDevices.value.firstOrNull {
            MacFormatUtil.macRemoveDelimiter(it.deviceMac) == device.deviceId
        }
        // 本地仍有记录但已停用的设备：重新启用即可
        if (local != null && !local.isEnable) {
            // Re-enabling returns before the count limit is checked and before the scan is
            // stopped.
            lifecycleScope.launch { DeviceClickUpdateTask(local.copy(isEnable = true), this@ScanDeviceFragment).run() }
            return
        }
        // A count of three or more blocks a new bind. Example: with 3 devices bound, only the
        // limit dialog appears and no progress is shown.
        if (viewModel.currentBoundCount >= 3) {
            showBindLimit()
            return
        }
        showProgress()
        // The bind task starts only from stopScanUpDateView's callback, on the fragment's
        // lifecycleScope rather than the view's.
        viewModel.stopScanUpDateView {
            lifecycleScope.launch { DeviceClickBindTask(device, this@ScanDeviceFragment).run() }
        }
    }

    private fun initDiffAdapter() = object : CommonDiffAdapter<DeviceBean, DevicebindBtScanItemBinding>(
        diffCallback = object : DiffUtil.ItemCallback<DeviceBean>() {
            override fun areItemsTheSame(oldItem: DeviceBean, newItem: DeviceBean): Boolean =
                oldItem.deviceId == newItem.deviceId

            // Only rssi and isBound count as content, so a change to another field, such as
            // deviceName, does not redraw a row.
            override fun areContentsTheSame(oldItem: DeviceBean, newItem: DeviceBean): Boolean =
                oldItem.rssi == newItem.rssi && oldItem.isBound == newItem.isBound
        }
    ) {
        override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup): DevicebindBtScanItemBinding =
            DevicebindBtScanItemBinding.inflate(layoutInflater, parent, false)

        override fun bind(v: DevicebindBtScanItemBinding, item: DeviceBean, position: Int) {
            // An empty device name is replaced with a fixed fallback label.
            v.tvDevicebindBtscanName.text = item.deviceName.ifEmpty { "体温计" }
            // Example: an rssi of -60 is shown after the formatted MAC as -60dBm.
            v.tvDevicebindBtscanMac.text = "${MacFormatUtil.formatToMac(item.deviceId)}  ${item.rssi}dBm"
            if (item.isBound) {
                v.btnConnect.hide()
                v.btnConnected.show()
            } else {
                v.btnConnected.hide()
                v.btnConnect.show()
            }
            // The listener is set again on every bind so a recycled row acts on its current item.
            // Only btnConnect receives a listener.
            v.btnConnect.setOnClickListener { onDeviceClick(item) }
        }
    }

    private fun showBindLimit() {
        // The bind state is reset before the dialog opens, and the same reset happens in
        // showBindFail and showBindSuccess.
        viewModel.resetBindState()
        DeviceBindLimitDialog(requireActivity()).apply {
            setCloseCallBack(object : DeviceBindLimitDialog.CloseCallBack {
                override fun onDeleteOtherDevices() {
                    // Opens BindingDeviceActivity with no transition animation.
                    requireActivity().startActivity(Intent(requireActivity(), BindingDeviceActivity::class.java))
                    requireActivity().overridePendingTransition(0, 0)
                }

                override fun onClose() {}
            })
        }.showDeviceBindLimitDialog()
    }

    fun showBindFail() {
        viewModel.resetBindState()
        DeviceBindFailDialog(requireActivity()).apply {
            setCloseCallBack(DeviceBindFailCloseCallback())
        }.showDeviceBindFailDialog()
    }

    fun showBindSuccess() {
        viewModel.resetBindState()
        val dialog = DeviceBindSuccessDialog(requireActivity())
        dialog.setCloseCallBack(object : DeviceBindSuccessDialog.CloseCallBack {
            override fun onClose() {}

            // 自动关闭后回到首页（或引导页）
            override fun onAutoClose() {
                (activity as? ScanDeviceActivity)?.navBack()
            }
        })
        dialog.showDeviceBindSuccessDialog()
    }
}
