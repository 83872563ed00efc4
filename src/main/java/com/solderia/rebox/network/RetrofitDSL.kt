/*
 * Holds a suspend request and success, failure and completion callbacks, which are set through the
 * builder functions and read by internal code.
 */
package com.solderia.rebox.network

import android.util.Log
import com.solderia.rebox.bean.vo.ResponseWrapper

class RetrofitDSL<T> {

    /**
     * Must be set through api() before it is read, or an UninitializedPropertyAccessException is
     * thrown.
     */
    internal lateinit var api: suspend () -> ResponseWrapper<T>
        private set
    internal var onSuccess: ((responseBase: ResponseWrapper<T>) -> Unit)? = null
        private set
    internal var onComplete: (() -> Unit)? = null
        private set
    /**
     * The default only logs, and it reads showToast when it runs, so the flag's value at the time
     * of failure applies.
     */
    internal var onFailed: (error: HttpRequestException) -> Unit = {
        Log.w("okHttp", it.message.toString(), it)
        if (showToast) {
            Log.w("okHttp", "show toast")
        }
    }
        private set
    internal var showToast = true

    /**
     * 进行api接口请求
     */
    fun api(block: suspend () -> ResponseWrapper<T>) {
        this.api = block
    }

    fun onSuccess(block: ((responseBase: ResponseWrapper<T>) -> Unit)) {
        this.onSuccess = block
    }

    fun onFailed(block: (error: HttpRequestException) -> Unit) {
        this.onFailed = block
    }

    fun onComplete(block: () -> Unit) {
        this.onComplete = block
    }

}
