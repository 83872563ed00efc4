/*
 * Shows a connection-timeout message for one second with the progress bar hidden, then cancels the
 * running update job and re-enables the update controls.
 */
package com.solderia.rebox.main.mine.activity

import android.view.View

import kotlinx.coroutines.delay

/**
 * 连接超时显示进度条
 * @param msg 连接超时提示信息
 */
internal suspend fun FirmwareUpdateActivity.showConnectTimeOutProgress(msg: String) {
    binding.tvProgress.text = msg
    //隐藏进度条
    binding.pbActivityHardwareUpdateProgress.visibility = View.GONE

    showProgress(msg)
    delay(1000)
    hideProgress()

    //取消升级协程
    updateJob?.cancel()
    setUpdateInteractionState(true)
}
