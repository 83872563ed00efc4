package com.solderia.rebox.main.dialog

import android.content.Context

// 无信号，弹出靠近弹窗
class NotSignalTipDialog(context: Context) : AskToContinueBluetoothTipDialog(context)
