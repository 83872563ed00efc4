/*
 * Wraps a required payload with a status code, a message and an optional sequence and timestamp.
 */
package com.solderia.rebox.bean.vo

data class ResponseWrapper<T>(

    var code: Int = -99,
    var msg: String = "",
    var seq: String? = null,
    var timestamp: Long? = null,
    var data: T
) {

    /**
     * 返回结果是否成功
     */
    fun isSuccess(): Boolean {
        // Only code 1000 counts as success, so the default of -99 reads as failure.
        return this.code == 1000
    }
}
