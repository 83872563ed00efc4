/*
 * Runs one suspending API call described through a RetrofitDSL builder and routes its outcome to
 * that builder's callbacks. The builder is configured first and its api block is awaited. A
 * successful wrapper goes to onSuccess, while an unsuccessful one is wrapped in
 * HttpRequestException for onFailed. Any thrown error is mapped to a localized message and also
 * reaches onFailed. The optional loading flag is raised before the call and cleared afterwards,
 * with onComplete always running last.
 */
package com.solderia.rebox.network

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.solderia.rebox.R
import com.solderia.rebox.bean.vo.ResponseWrapper
import com.solderia.rebox.util.AppUtil
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.HttpException

object RequestHttp {

    data class ResponseMsgModel(
        var isSuccess: Boolean,
        var code: Int? = null,
        var msg: String? = null,
        var msgDes: String? = null
    )

    suspend fun <T> retrofit(
        showLoading: MutableLiveData<Boolean>? = null,
        dsl: RetrofitDSL<T>.() -> Unit
    ) {
        /**
         * postValue lets the flag be set from any thread.
         */
        showLoading?.postValue(true)
        val retrofitDSL = RetrofitDSL<T>()
        try {
            // Configuring inside try means a throw from the DSL block itself also reaches
            // onFailed.
            dsl.invoke(retrofitDSL)
            val responseWrapper = retrofitDSL.api.invoke()
            if (responseWrapper.isSuccess()) {
                retrofitDSL.onSuccess?.invoke(responseWrapper)
            } else {
                when (responseWrapper.code) {
                    1005, 1012, 1016, 1017, 1018 -> {
                        Log.i("http", "登录超时广播发送")
                    }
                }
                val httpRequestException = HttpRequestException(responseWrapper)
                // The server's msg is copied onto the exception so onFailed can show it.
                httpRequestException.msg = responseWrapper.msg
                retrofitDSL.onFailed.invoke(httpRequestException)
            }
        } catch (ex: Throwable) {
            val errorMsg = when (ex) {
                is SocketTimeoutException -> AppUtil.getString(R.string.network_request_timeout)
                is ConnectException -> AppUtil.getString(R.string.network_connect_exception)
                is SSLHandshakeException -> AppUtil.getString(R.string.network_ssl_handshake_exception)
                is retrofit2.HttpException -> {
                    // Only 504 and 404 get their own messages, so a 500 falls to the generic
                    // failure text.
                    when (ex.code()) {
                        504 -> {
                            AppUtil.getString(R.string.network_network_anomaly)
                        }
                        404 -> {
                            AppUtil.getString(R.string.network_request_404)
                        }
                        else -> {
                            AppUtil.getString(R.string.network_request_failure)
                        }
                    }
                }
                is UnknownHostException -> AppUtil.getString(
                    R.string.network_unknown_host_exception
                )
                is JsonParseException -> AppUtil.getString(
                    R.string.network_json_parse_exception
                )
                else -> {
                    Log.e("http", "请求接口异常", ex)
                    AppUtil.getString(R.string.network_other_error)
                }
            }
            val httpException = HttpRequestException(ex, errorMsg)
            // Code -1 with the current time gives onFailed a wrapper shaped like a server error.
            httpException.responseWrapper = ResponseWrapper(
                -1,
                errorMsg,
                null,
                System.currentTimeMillis(),
                null
            )
            retrofitDSL.onFailed.invoke(httpException)
        } finally {
            // NonCancellable lets the delay finish even after cancellation, so the flag is still
            // cleared and onComplete still runs.
            withContext(NonCancellable) { delay(25) }
            showLoading?.postValue(false)
            retrofitDSL.onComplete?.invoke()
        }

    }
}
