/*
 * Shows the user's bound devices in a list and lets each one be unbound, re-added or deleted. Each
 * emission of App.instance.alreadyBindDeviceList is merged with the unbind list stored through
 * SpMMKV. Devices found in that stored list are marked disabled, and stored entries missing from
 * the emission are appended as disabled rows. Every row is a Pair whose first value is the
 * page-wide delete-mode flag and whose second is the device, so toggling the mode rebuilds all
 * pairs. Row actions write to the database, the stored unbind list and the view model together.
 */
package com.solderia.rebox.main.mine.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R
import com.solderia.rebox.adapter.CommonDiffAdapter
import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.databinding.ActivityDeviceBindingBinding
import com.solderia.rebox.databinding.ItemDeviceManagerBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.extensions.hide
import com.solderia.rebox.extensions.show
import com.solderia.rebox.extensions.toJson
import com.solderia.rebox.main.home.viewmodel.ScanDeviceViewModel
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.widget.dialog.DialogUtils
import kotlinx.coroutines.launch

/**
 * Acts as its own click handler for the two toolbar icons registered in initView.
 */
class BindingDeviceActivity :
    BaseVmActivity<ActivityDeviceBindingBinding, ScanDeviceViewModel>(ActivityDeviceBindingBinding::inflate, ScanDeviceViewModel::class.java), View.OnClickListener {

    /**
     * Created in initView, so nothing may submit to it before initView has run.
     */
    private lateinit var deviceAdapter: CommonDiffAdapter<Pair<Boolean, BindingDevice>, ItemDeviceManagerBinding>

    private var isDeleteMode = false     //公共模式（true 为删除模式、false 为正常模式）
    private val tag = BindingDeviceActivity::class.java.simpleName
    /**
     * Backing list that initData, the toolbar toggle and removeDeviceFromPage each clear or edit
     * in place; the adapter only ever receives copies of it.
     */
    val deviceList = mutableListOf<Pair<Boolean, BindingDevice>>()


    override fun onClick(v: View?) {
        when (v?.id) {
            binding.layoutToolbar.ivLeft.id -> {
                closeNow()
            }

            binding.layoutToolbar.ivRight.id -> {
                // The toggle is refused while offline, so the current mode stays unchanged.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong("当前无网络，不允许该操作")
                    return
                }

                // The snapshot is taken before clearing because the loop reads the old pairs while
                // deviceList is refilled; for example [(false,A),(false,B)] becomes
                // [(true,A),(true,B)].
                val tempList = deviceList.toMutableList()
                deviceList.clear()
                isDeleteMode = !isDeleteMode
                tempList.forEach {
                    deviceList.add(Pair(isDeleteMode, it.second))
                }
                // Every pair's first value has changed, so areContentsTheSame reports a difference
                // for each row and all rows are rebound with the new delete-button state.
                deviceAdapter.submitList(deviceList.toMutableList())
            }

        }
    }

    override fun initView() {
        super.initView()
        setViewsClickListener(this, binding.layoutToolbar.ivLeft, binding.layoutToolbar.ivRight)

        binding.layoutToolbar.tvTitle.text = "体温计列表"
        binding.layoutToolbar.ivRight.show()
        binding.layoutToolbar.ivRight.setImageResource(R.mipmap.ic_delete_device)

        // This must run before initData, whose collection submits lists to this adapter.
        deviceAdapter = initDiffAdapter()

        // 设置适配器
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(this@BindingDeviceActivity)
            adapter = deviceAdapter
            setHasFixedSize(true)
        }

    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // Collection runs in the activity's lifecycle scope. Each emission rebuilds the whole
            // list with the current isDeleteMode, so the mode survives refreshes.
            App.instance.alreadyBindDeviceList.collect { list ->
                AppLog.i(tag, "binding devices size = ${list.size}")

                deviceList.clear()

                // The stored list is reread on every emission, so unbind and re-add writes made by
                // the row actions show up on the next emission.
                val localUnbindList = SpMMKV.getMMKVDeviceListUnBind()

                AppLog.i(tag, "localUnbindList = ${localUnbindList.toJson()}")

                // 记录 App 中列表里的 deviceMac，方便后续判断 localUnbindList 中的设备是否已经在 App 列表里
                val appDeviceMacs = list.map { it.deviceMac }.toSet()

                // 遍历 App 中的设备列表，并根据 localUnbindList 的内容进行更新
                list.forEach { device ->
                    // 检查设备是否在本地解绑列表中
                    val isUnbound = localUnbindList.find { it.mac == device.deviceMac }

                    // A MAC found in the stored unbind list overrides whatever enable state the
                    // emitted device carries.
                    val updatedDevice = if (isUnbound != null) {
                        device.copy(isEnable = false) // 设置为未启用
                    } else {
                        device.copy(isEnable = true)  // 设置为启用
                    }

                    deviceList.add(Pair(isDeleteMode, updatedDevice))  // 添加更新后的设备
                }

                // 处理 localUnbindList 中的设备，但未出现在 App 的 list 中
                localUnbindList.forEach { unbindDevice ->
                    if (unbindDevice.mac !in appDeviceMacs) {
                        // Example: emitted A and B with stored B and C gives A enabled and B
                        // disabled, then C appended as disabled, with an empty nickname if none
                        // was stored.
                        val newDevice = BindingDevice(
                            deviceMac = unbindDevice.mac,
                            nickname = unbindDevice.nickname ?: "",  // 确保 nickname 不为空
                            isEnable = false,
                        )
                        deviceList.add(Pair(isDeleteMode, newDevice)) // 仅添加那些没有出现在列表中的设备
                    }
                }

                deviceAdapter.submitList(deviceList.toMutableList())
            }
        }
    }

    /**
     * Rows match by MAC for identity and by full Pair equality for content, so a changed
     * delete-mode flag or enable state rebinds the existing row instead of replacing it.
     */
    private fun initDiffAdapter() = object :
        CommonDiffAdapter<Pair<Boolean, BindingDevice>, ItemDeviceManagerBinding>(
            diffCallback = object : DiffUtil.ItemCallback<Pair<Boolean, BindingDevice>>() {
                override fun areItemsTheSame(
                    oldItem: Pair<Boolean, BindingDevice>,
                    newItem: Pair<Boolean, BindingDevice>
                ): Boolean {
                    return oldItem.second.deviceMac == newItem.second.deviceMac
                }

                override fun areContentsTheSame(
                    oldItem: Pair<Boolean, BindingDevice>,
                    newItem: Pair<Boolean, BindingDevice>
                ): Boolean {
                    return oldItem == newItem
                }
            }
        ) {
        override fun createBinding(
            layoutInflater: LayoutInflater, parent: ViewGroup
        ): ItemDeviceManagerBinding {
            return ItemDeviceManagerBinding.inflate(
                layoutInflater, parent, false
            )
        }

        override fun bind(
            v: ItemDeviceManagerBinding,
            item: Pair<Boolean, BindingDevice>,
            position: Int
        ) { //参数带上位置
            // The label is the MAC followed by the nickname in parentheses.
            v.tvDeviceName.text = "${item.second.deviceMac}(${item.second.nickname})"

            // Exactly one of the unbind and re-add icons is visible, chosen by the device's enable
            // state.
            if (item.second.isEnable) {
                v.ivReAdd.hide()
                v.ivUnbind.show()
            } else {
                v.ivUnbind.hide()
                v.ivReAdd.show()
            }

            v.ivUnbind.setOnClickListener {
                // Uses the item this row was bound with, so the tapped row is the one unbound.
                val localDevice = item
                // A null database id becomes 0 before it is passed to enableDevice.
                val deviceId = localDevice.second.id ?: 0
                AppLog.i(tag, "解绑id = ${localDevice.second.id}")

                DialogUtils.showTipDialog(
                    this@BindingDeviceActivity.getString(R.string.common_tip),
                    "确定解除${item.second.nickname}?",
                    getString(R.string.confirm),
                    true,
                    object : DialogUtils.DialogClickListener {
                        override fun onYes() {
                            // The icons are swapped as soon as the user confirms, before the
                            // coroutine's writes finish; the list itself is not resubmitted here.
                            v.ivUnbind.hide()
                            v.ivReAdd.show()

                            // The database row is written as disabled, then the view model is
                            // told, then the MAC and nickname are added to the stored unbind list
                            // that initData reads.
                            lifecycleScope.launch {
                                App.getDbDao().bindingDeviceDao().update(item.second.copy(isEnable = false))
                                viewModel.enableDevice(deviceId, item.second.deviceMac, item.second.deviceId, item.second)
                                SpMMKV.addMMKVDeviceListUnBind(item.second.deviceMac, item.second.nickname)
                            }
                        }

                        override fun onNo() {
                        }
                    }).show()
            }

            // Reverses the unbind without a confirmation dialog: it enables the database row,
            // drops the MAC from the stored unbind list, then asks the view model to bind the MAC
            // again.
            v.ivReAdd.setOnClickListener {

                v.ivReAdd.hide()
                v.ivUnbind.show()

                lifecycleScope.launch {
                    App.getDbDao().bindingDeviceDao().update(item.second.copy(isEnable = true))
                    SpMMKV.removeMMKVDeviceListUnBind(item.second.deviceMac)
                    viewModel.addBindingDevice(item.second.deviceMac)
                }

            }

            // Without a valid adapter position the delete-mode layout below is skipped, although
            // the icon listeners above are already set.
            if (position == RecyclerView.NO_POSITION) return@bind
            // The delete-mode state is read from the adapter's current item at this position, not
            // from item.
            val currentItem = getItem(position)
            v.ivDelete.visibility =
                if (currentItem.first) View.VISIBLE else View.INVISIBLE

            // In delete mode the row container gets a right margin of the dp_35 dimension,
            // otherwise 0. New LayoutParams replace the old ones on every bind, so the margin
            // resets when the mode turns off.
            val marginStart =
                if (currentItem.first) resources.getDimension(R.dimen.dp_35).toInt() else 0
            val layoutParams =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

            layoutParams.setMargins(0, 0, marginStart, 0)
            v.rlDevice.layoutParams = layoutParams

            // 监听删除按钮点击事件
            v.ivDelete.setOnClickListener {
                val ids = mutableListOf<Long>()
                // The single id, or 0 when it is null, is wrapped in a list because
                // deleteBindingDevice takes a list of ids.
                val deviceId = currentItem.second.id ?: 0
                ids.add(deviceId)
                DialogUtils.showTipDialog(
                    this@BindingDeviceActivity.getString(R.string.common_tip),
                    getString(R.string.devicebind_del_tip),
                    getString(R.string.confirm),
                    true,
                    object : DialogUtils.DialogClickListener {
                        override fun onYes() {
                            lifecycleScope.launch {

                                // The MAC is removed from the stored unbind list first, whether or
                                // not the device is enabled.
                                SpMMKV.removeMMKVDeviceListUnBind(item.second.deviceMac)

                                // A disabled device is only removed from this page; an enabled one
                                // is deleted through the view model with its id list and device.
                                if (!item.second.isEnable) {
                                    AppLog.i(tag, "已解绑的设备:${item.second.deviceMac}")
                                    removeDeviceFromPage(item.second.deviceMac)
                                    return@launch
                                }

                                viewModel.deleteBindingDevice(
                                    item.second.deviceMac,
                                    ids,
                                    item.second
                                )

                            }
                        }

                        override fun onNo() {
                        }

                    }).show()
            }
        }
    }

    /**
     * Drops every row with the given MAC from deviceList and submits a copy; if no row matches, an
     * unchanged copy is still submitted.
     */
    fun removeDeviceFromPage(deviceMac: String) {
        // 从原始数据列表中移除设备
        deviceList.removeAll { it.second.deviceMac == deviceMac }

        // 重新提交修改后的列表，确保数据一致性
        deviceAdapter.submitList(deviceList.toList())
    }

}
