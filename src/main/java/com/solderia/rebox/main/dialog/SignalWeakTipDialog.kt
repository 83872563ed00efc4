package com.solderia.rebox.main.dialog

import android.content.Context

// 弱信号，弹出靠近弹窗
class SignalWeakTipDialog(context: Context) : AskToContinueBluetoothTipDialog(context)
