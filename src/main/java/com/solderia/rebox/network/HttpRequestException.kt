/*
 * Throwable built either from a failed ResponseWrapper, keeping the wrapper and its msg, or by
 * wrapping another throwable with an optional message.
 */
package com.solderia.rebox.network

import com.solderia.rebox.bean.vo.ResponseWrapper

class HttpRequestException: Throwable {
    var responseWrapper: ResponseWrapper<*>?=null
    var msg:String?=null
    constructor(responseInfo: ResponseWrapper<*>): super(responseInfo.msg) {
        this.responseWrapper = responseInfo
        this.msg=responseInfo.msg
    }
    constructor(t: Throwable, message: String? = t.message): super(message,t) {
        this.msg=message
    }
}
