/*
 * Close callback for the bind-failure dialog; closing it triggers no further action.
 */
package com.solderia.rebox.main.home.fragment

import com.solderia.rebox.widget.DeviceBindFailDialog

class DeviceBindFailCloseCallback : DeviceBindFailDialog.CloseCallBack {
    override fun onClose() {} // 绑定失败关闭回调
}
