package com.solderia.rebox.main.dialog

import android.content.Context

// 重新搜索
class ReScanTipDialog(context: Context) : AskToContinueBluetoothTipDialog(context)
