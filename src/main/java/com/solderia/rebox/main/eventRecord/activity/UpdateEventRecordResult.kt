/*
 * Reacts to the server's reply to an event-record update: a failed reply only shows a retry toast,
 * while a successful one also saves the chosen time locally.
 */
package com.solderia.rebox.main.eventRecord.activity

import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.base.App
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.network.RequestHttp

internal suspend fun updateEventRecordResult(
    model: RequestHttp.ResponseMsgModel,
    activity: EditEventActivity
) {
        when {
            // Request fail
            !model.isSuccess -> ToastUtils.showLong("更新事件记录失败，请重试！")

            // Request Success
            else -> {
                ToastUtils.showLong("更新事件记录成功")

                //更新本地记录日期
                App.dbDao.eventRecordDao().updateRecordTimeById(
                    activity.eventRecordDataBean?.id.toString(),
                    activity.selectCalendar.timeInMillis
                )
                // This runs only after the local database write, so the stored time is updated
                // before closeNow is called.
                activity.closeNow()
            }
        }
}
