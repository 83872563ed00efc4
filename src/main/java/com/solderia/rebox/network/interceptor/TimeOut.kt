/*
 * Holds the header names that DynamicTimeoutInterceptor reads, its 120-second cap, and
 * name:seconds strings for declaring those headers on individual requests.
 */
package com.solderia.rebox.network.interceptor

object TimeOut {
    const val CONNECT_TIMEOUT = "connectTimeout"
    const val READ_TIMEOUT = "readTimeout"
    const val WRITE_TIMEOUT = "writeTimeout"

    const val TIMEOUT_MAX = 120 // 最大时长120秒，拦截器里面限制了

    // 连接超时
    const val CONNECT_TIMEOUT_120 = "$CONNECT_TIMEOUT:120"
    const val CONNECT_TIMEOUT_100 = "$CONNECT_TIMEOUT:100"
    const val CONNECT_TIMEOUT_60 = "$CONNECT_TIMEOUT:60"
    /**
     * Each string pairs a header name with a value in seconds; sent as a header,
     * "connectTimeout:15" gives that request a 15-second connect timeout.
     */
    const val CONNECT_TIMEOUT_DEF = "$CONNECT_TIMEOUT:15" // 默认的超时时间15sec
    // 读取超时
    const val READ_TIMEOUT_120 = "$READ_TIMEOUT:120"
    const val READ_TIMEOUT_100 = "$READ_TIMEOUT:100"
    const val READ_TIMEOUT_60 = "$READ_TIMEOUT:60"
    const val READ_TIMEOUT_DEF = "$READ_TIMEOUT:30" // 默认的超时时间30sec
    // 写入超时
    const val WRITE_TIMEOUT_120 = "$WRITE_TIMEOUT:120"
    const val WRITE_TIMEOUT_100 = "$WRITE_TIMEOUT:100"
    const val WRITE_TIMEOUT_60 = "$WRITE_TIMEOUT:60"
    const val WRITE_TIMEOUT_DEF = "$WRITE_TIMEOUT:30" // 默认的超时时间30sec
}
