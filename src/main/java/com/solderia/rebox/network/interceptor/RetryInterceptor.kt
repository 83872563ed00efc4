/*
 * Re-sends a request, with no delay, until a response is successful or maxRetry attempts, counting
 * the first one, are used up.
 */
package com.solderia.rebox.network.interceptor

import android.util.Log

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor(private val maxRetry: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response? = null
        var exception: IOException? = null

        // With maxRetry 3, unsuccessful responses from attempts 0 and 1 are closed, and attempt
        // 2's response is kept and returned. If that last attempt throws, or maxRetry is 0 or
        // less, nothing is kept and an IOException is thrown.
        for (i in 0 until maxRetry) {
            try {
                response = chain.proceed(request)
                if (response.isSuccessful) {
                    return response // 成功直接返回，外部 流程自己处理 close
                }
                // 请求不成功，还有重试机会时关闭这次的响应体，准备下一次重试
                if (i < maxRetry - 1) {
                    response.closeQuietly()
                    response = null
                }
            } catch (e: IOException) {
                exception = e
                Log.w("RetryInterceptor", "Request failed, retrying ${i + 1}/$maxRetry")
            }
        }

        // 如果累积完 maxRetry 次仍然没有成功
        // 要么抛出异常，那要么返回最后的非成功响应
        if (response == null) {
            throw exception ?: IOException("Max retries exceeded without success")
        }
        return response
    }
}

private fun Response?.closeQuietly() {
    this?.close()
}
