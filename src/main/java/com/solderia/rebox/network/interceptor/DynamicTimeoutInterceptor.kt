/*
 * Lets a single request override OkHttp's connect, read and write timeouts through headers named
 * in TimeOut. Each header that is present is parsed as whole seconds and clamped. The result is
 * applied to a derived chain, and the header is then stripped from the request. The three
 * adjustments build on newChain, so the final proceed uses the adjusted chain together with the
 * stripped request.
 */
package com.solderia.rebox.network.interceptor

import android.util.Log

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 支持单次请求动态设置 connect、read、write 超时
 */
class DynamicTimeoutInterceptor : Interceptor {
    /**
     * Must run as an application interceptor, because OkHttp refuses to adjust timeouts on a chain
     * that already has a connection, as a network interceptor's chain does.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        var newChain = chain
        var request = chain.request()
        if (request.headers[TimeOut.CONNECT_TIMEOUT] != null) {
            try {
                val connectSec = request.headers[TimeOut.CONNECT_TIMEOUT]!!.toInt()
                // 限制连接超时为 120 秒最大值
                val safeConnectSec = if (connectSec in 0..TimeOut.TIMEOUT_MAX) connectSec else TimeOut.TIMEOUT_MAX
                newChain = newChain.withConnectTimeout(safeConnectSec, TimeUnit.SECONDS)
                // 移除自定义头，避免传递到后端服务器
                request = request.newBuilder().removeHeader(TimeOut.CONNECT_TIMEOUT).build()
            } catch (e: NumberFormatException) {
                // A non-numeric value such as "abc" lands here; the error is only logged, and the
                // chain's existing connect timeout stays in force.
                Log.e("http", "设置 connectTimeout 异常", e)
            }
        }

        if (request.headers[TimeOut.READ_TIMEOUT] != null) {
            try {
                val readSec = request.headers[TimeOut.READ_TIMEOUT]!!.toInt()
                // 限制读取超时为 120 秒最大值
                val safeReadSec = if (readSec in 0..TimeOut.TIMEOUT_MAX) readSec else TimeOut.TIMEOUT_MAX
                newChain = newChain.withReadTimeout(safeReadSec, TimeUnit.SECONDS)
                // 移除自定义头
                request = request.newBuilder().removeHeader(TimeOut.READ_TIMEOUT).build()
            } catch (e: NumberFormatException) {
                Log.e("http", "设置 readTimeout 异常", e)
            }
        }

        if (request.headers[TimeOut.WRITE_TIMEOUT] != null) {
            try {
                val writeSec = request.headers[TimeOut.WRITE_TIMEOUT]!!.toInt()
                // 限制写入超时为 120 秒最大值
                val safeWriteSec = if (writeSec in 0..TimeOut.TIMEOUT_MAX) writeSec else TimeOut.TIMEOUT_MAX
                newChain = newChain.withWriteTimeout(safeWriteSec, TimeUnit.SECONDS)
                // 移除自定义头
                request = request.newBuilder().removeHeader(TimeOut.WRITE_TIMEOUT).build()
            } catch (e: NumberFormatException) {
                Log.e("http", "设置 writeTimeout 异常", e)
            }
        }
        return newChain.proceed(request)
    }
}
