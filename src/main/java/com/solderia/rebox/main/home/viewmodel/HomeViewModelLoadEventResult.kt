/*
 * Fetches the logged-in user's last events, syncs local storage with them and returns the
 * response. Any exception becomes an error wrapper with an empty list.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.base.App
import com.solderia.rebox.bean.LastEvenDataBean
import com.solderia.rebox.bean.vo.BaseRequestInfo
import com.solderia.rebox.bean.vo.ResponseWrapper
import com.solderia.rebox.util.mkkv.SpMMKV
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

suspend fun HomeViewModel.fetchEventData():ResponseWrapper<List<LastEvenDataBean>> {
    return try {

        // Only the default locale's language code is sent, for example "en" for English.
        val lang = Locale.getDefault().language

        // The sequence is always the text "0", and userType carries the logged-in user's type.
        val requestInfo = BaseRequestInfo(
            language = lang,
            seq = AtomicLong(0).toString(),
            systemType = "REFRESH_TEMPERATURE",
            timestamp = System.currentTimeMillis(),
            userType = SpMMKV.loginUserInfo.type,
            userId = SpMMKV.loginUserInfo.userId.toString()
        )

        val result = apiService.getLastUserEvent(requestInfo)

        // A non-empty list goes to the use case, and an empty one clears the stored event id data.
        if (result.data.isNotEmpty()) {
            lastEventUseCase.handleUserLastEvents(result.data)
        } else {
            App.dbDao.eventIdRepo.deleteAllData()
        }

        result
    } catch (e: Exception) {
        parseHttpError(e, emptyList())
    }
}
