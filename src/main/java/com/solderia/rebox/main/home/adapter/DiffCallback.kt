/*
 * Tells DiffUtil how to compare DeviceUiModel rows: identity by the device MAC, content by
 * data-class equality.
 */
package com.solderia.rebox.main.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.solderia.rebox.main.home.bean.DeviceUiModel

// 以设备 MAC 判断两个对象是否代表同一个项目，以 equals() 判断内容是否相同
class DiffCallback : DiffUtil.ItemCallback<DeviceUiModel>() {
    override fun areItemsTheSame(oldItem: DeviceUiModel, newItem: DeviceUiModel): Boolean {
        // Two items whose device is null, or whose MACs are both null, count as the same item.
        return oldItem.device?.deviceMac == newItem.device?.deviceMac
    }

    // areItemsTheSame 定义了“谁是谁”，而 areContentsTheSame 定义了“谁长得像不像”
    override fun areContentsTheSame(oldItem: DeviceUiModel, newItem: DeviceUiModel): Boolean {
        // Data-class equality compares every constructor property, so a change such as isLoading
        // alone marks the row as changed.
        return oldItem == newItem
    }
}
