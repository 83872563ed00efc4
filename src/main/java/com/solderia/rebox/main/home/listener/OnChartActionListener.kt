package com.solderia.rebox.main.home.listener

import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.main.home.bean.DeviceUiModel

/**
 * Home页面Chart上的交互事件回调
 */
interface OnChartActionListener {
    /** 删除事件 */
    fun onDeleteClick(device: BindingDevice)

    /** 电量显示 */
    fun onPowerClick(device: BindingDevice, battery: Int)

    /** 科普事件 */
    fun onScienceClick()

    /** 资料事件 */
    fun onInfoClick()

    /** 用户选择事件 */
    fun onUserSelected(device: DeviceUiModel, user: String)

    /** 编辑用户事件 */
    fun onEditUserClick(initialName: String = "")

    /** 添加新用户 */
    fun onAddUserClick()

    /** history-切换一小时/一天 */
    fun onHistoryTypeClick(device: BindingDevice, isOneHour: Boolean)
}
