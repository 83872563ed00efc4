/*
 * Wraps a caller payload or a list of strings in a request envelope carrying language, sequence
 * number, system type, timestamp and, for a logged-in user, user fields. Both builders fill this
 * metadata identically and share one counter, so any change to the envelope must be made in both.
 */
package com.solderia.rebox.network

import com.solderia.rebox.bean.vo.RequestInfo
import com.solderia.rebox.bean.vo.RequestInfoByDelect
import com.solderia.rebox.util.mkkv.SpMMKV
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

object RequestInfoBuilder {

    /**
     * Shared by both builders and incremented before it is read, so the first request gets "1";
     * numbering starts over when the process restarts.
     */
    private val seq = AtomicLong(0L)

    fun <T> buildRequestBody(data: T): RequestInfo<T> {
        val requestInfo = RequestInfo<T>()
        requestInfo.data = data

        val locale = Locale.getDefault()
        // Only the language code is kept, so a default locale of en_US gives "en".
        val language = locale.language
        requestInfo.language = language
        requestInfo.seq = seq.incrementAndGet().toString()
        requestInfo.systemType = "REFRESH_TEMPERATURE"
        requestInfo.timestamp = System.currentTimeMillis()

        val loginUserInfo = SpMMKV.loginUserInfo
        // Without a logged-in user, userType and userId keep whatever defaults the envelope object
        // has.
        if (loginUserInfo != null) {
            requestInfo.userType = 1
            requestInfo.userId = loginUserInfo.userId.toString()
        }

        return requestInfo
    }
    fun buildRequestBodyByDelect(list:List<String>): RequestInfoByDelect<List<String>> {
        val requestInfoByDelect = RequestInfoByDelect<List<String>>()
        requestInfoByDelect.list = list

        val locale = Locale.getDefault()
        val language = locale.language
        requestInfoByDelect.language = language
        requestInfoByDelect.seq = seq.incrementAndGet().toString()
        requestInfoByDelect.systemType = "REFRESH_TEMPERATURE"
        requestInfoByDelect.timestamp = System.currentTimeMillis()

        val loginUserInfo = SpMMKV.loginUserInfo
        if (loginUserInfo != null) {
            requestInfoByDelect.userType = 1
            requestInfoByDelect.userId = loginUserInfo.userId.toString()
        }

        return requestInfoByDelect
    }

}
