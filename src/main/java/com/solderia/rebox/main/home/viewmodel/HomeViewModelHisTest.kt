/*
 * Requests the network history list for one fixed event id over a fixed window, converting both
 * epoch-millisecond bounds to date strings first.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.bean.viewmodel.NetHistoryRequestBean
import com.solderia.rebox.network.RequestInfoBuilder
import com.solderia.rebox.util.temperature.MissingHourUtil

suspend fun HomeViewModel.runHisTest() {
    val testBean = NetHistoryRequestBean()
    testBean.startTime = MissingHourUtil.timestampToDateString(1780300380000)
    testBean.endTime = MissingHourUtil.timestampToDateString(1780305300000)
    testBean.eventId = "2061292859426902017"



    apiService.requestNetHistoryList(RequestInfoBuilder.buildRequestBody(testBean)).data
}
