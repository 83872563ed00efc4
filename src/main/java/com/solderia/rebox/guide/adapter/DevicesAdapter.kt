/*
 * RecyclerView adapter for the devices the user has bound. DiffUtil treats rows with the same
 * deviceMac as the same item and redraws a row when the entity's equals reports a difference. Each
 * row shows the MAC followed by the nickname in parentheses.
 */
package com.solderia.rebox.guide.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.solderia.rebox.adapter.CommonDiffAdapter
import com.solderia.rebox.bean.device.AppDeviceEntity
import com.solderia.rebox.databinding.DevicesBindShowItemBinding

/**
 * 准备使用：已绑定的设备列表
 */
class DevicesAdapter : CommonDiffAdapter<AppDeviceEntity, DevicesBindShowItemBinding>(
    object : DiffUtil.ItemCallback<AppDeviceEntity>() {
        override fun areItemsTheSame(oldItem: AppDeviceEntity, newItem: AppDeviceEntity) =
            oldItem.deviceMac == newItem.deviceMac

        override fun areContentsTheSame(oldItem: AppDeviceEntity, newItem: AppDeviceEntity) =
            oldItem == newItem
    }
) {
    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup) =
        DevicesBindShowItemBinding.inflate(layoutInflater, parent, false)

    override fun bind(v: DevicesBindShowItemBinding, item: AppDeviceEntity, position: Int) {
        // Example: deviceMac AA:BB:CC:DD:EE:FF with nickname Bedroom is shown as
        // AA:BB:CC:DD:EE:FF(Bedroom).
        v.tvDeviceName.text = "${item.deviceMac}(${item.nickname})"
    }
}
