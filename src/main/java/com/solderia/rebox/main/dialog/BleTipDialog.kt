package com.solderia.rebox.main.dialog

import android.content.Context

// 添加开启蓝牙提示
class BleTipDialog(context: Context) : AskToContinueBluetoothTipDialog(context)
