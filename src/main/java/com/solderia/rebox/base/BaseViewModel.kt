/*
 * Provides a base ViewModel that runs its coroutines on an IO scope backed by a supervisor job,
 * with an overridable exception hook, plus device lists and an API instance read from App. The
 * retrofit helper builds a RetrofitDSL from the caller's block and runs its api call. It routes
 * the result to onSuccess or onFailed, then in finally posts loading false and calls onComplete.
 * Thrown errors become a ResponseWrapper with code -1 and a localized message through
 * parseHttpError. onCleared cancels both scopes, so work launched here stops with the ViewModel.
 */
package com.solderia.rebox.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R
import com.solderia.rebox.bean.vo.ResponseWrapper
import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.network.ApiService
import com.solderia.rebox.network.HttpRequestException
import com.solderia.rebox.network.RetrofitDSL
import com.solderia.rebox.util.AppUtil
import com.solderia.rebox.util.log.AppLog
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Inside this class and its subclasses, the member viewModelScope takes precedence over the
 * androidx extension property of the same name, so launch and retrofit use the IO scope and
 * supervisor job declared below.
 */
open class BaseViewModel : ViewModel() {
    /** 异常处理 tag */
    private val tag: String = "BaseViewModel"

    /** viewModel 中协程 job */
    private val viewModelJob: CompletableJob = SupervisorJob()

    /** viewModel 中 作用域  */
    val viewModelScope: CoroutineScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    /** 主线程 作用域  */
    val mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /** 本地已紧邻的的设备  */
    val enabledDevices: StateFlow<List<BindingDevice>> = App.instance.enabledDevices

    /** 服务器中已经绑定的设备列表 */
    val alreadyBindingDevices: StateFlow<List<BindingDevice>> = App.instance.alreadyBindDeviceList

    /** 服务器返回通用消息  */
    data class ResponseMsgModel(
        var isSuccess: Boolean, var code: Int? = null, var msg: String? = null, var msgDes: String? = null
    )

    /** 异常捕获 */
    protected val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        handleException(exception)
    }

    /**
     * 用于重写 异常回调
     * 可以在异常时 toast 提示
     */
    protected open fun handleException(throwable: Throwable) {}

    /** 网络API实例  */
    val apiService: ApiService = App.appApiService

    /** 全局提示，网络请求时默认监听该值  */
    val showLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * 在  viewModelScope.lanch{} 基础封装   主要是包了一层异常捕获
     */
    protected fun launch(block: suspend CoroutineScope.() -> Unit) {
        // Uncaught failures reach handleException through exceptionHandler. Because the parent is
        // a SupervisorJob, one failing child does not cancel the other coroutines in the scope.
        viewModelScope.launch(exceptionHandler) { block() } // 显示错误，也不崩溃
    }

    /**
     * Cancelling the job stops every coroutine started through viewModelScope, including retrofit
     * calls; mainScope is not tied to this job and is cancelled on its own.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
        mainScope.cancel()
    }

    /**
     * 网络请求使用
     * @param showLoading 执行状态监听，为空时不通知
     */
    fun <T> retrofit(showLoading: MutableLiveData<Boolean>? = null, dsl: (RetrofitDSL<T>.() -> Unit)) {
        // This coroutine runs on Dispatchers.IO, so LiveData is updated with postValue, since
        // setValue must be called on the main thread.
        viewModelScope.launch {
            showLoading?.postValue(true)
            val retrofitDsl = RetrofitDSL<T>()
            try {
                // The caller's block configures api and the callbacks here, inside the try, so an
                // exception thrown while configuring is also reported through onFailed.
                retrofitDsl.dsl()
                // The isSuccess() result of the returned wrapper decides whether onSuccess or the
                // failure branch runs.
                val response = retrofitDsl.api()
                if (response.isSuccess()) { //成功
                    retrofitDsl.onSuccess?.invoke(response)
                } else { //失败 -- 这里需要根据实际项目进行修改 规则不同  以根据code 告诉重新登录 为例
                    // For these listed codes the user also sees a login-expired toast, but the
                    // flow still continues to onFailed like any other failure.
                    if (response.code == 1005 || response.code == 1012 || response.code == 1016 || response.code == 1017 || response.code == 1018) {
                        AppLog.i("http", "登录超时广播发送")
                        ToastUtils.showLong("登录已过期，请重新登录")
                    }
                    // The exception keeps the whole response and copies its msg, so onFailed sees
                    // the message the server returned.
                    val exception = HttpRequestException(response)
                    exception.msg = response.msg
                    retrofitDsl.onFailed.invoke(exception)
                }
            } catch (e: Throwable) {
                // Passing null as t makes the wrapper's data null. Its msg is the localized text
                // chosen in parseHttpError.
                var wrapper = parseHttpError<T>(e, null)
                var exception = HttpRequestException(e, wrapper.msg)
                exception.responseWrapper = wrapper
                retrofitDsl.onFailed.invoke(exception)
            } finally {
                // The short pause runs before the loading flag drops and onComplete fires, even
                // after a failure or cancellation.
                withContext(NonCancellable) { delay(25) }
                showLoading?.postValue(false)
                // onComplete runs after onSuccess or onFailed and after the loading flag has been
                // posted, whichever branch was taken.
                retrofitDsl.onComplete?.invoke()
            }
        }
    }


    /**
     * Branches are checked from top to bottom, and an HttpException is split further by status
     * code. For example, code 404 gives the 404 string, 504 gives the anomaly string, and 500
     * falls through to the general failure string.
     */
    fun <T> parseHttpError(e: Throwable, t: T?): ResponseWrapper<T> {
        // 具体化网络错误异常
        val msg = when (e) {
            is SocketTimeoutException -> {
                AppUtil.getString(R.string.network_request_timeout)
            }

            is ConnectException -> {
                AppUtil.getString(R.string.network_connect_exception)
            }

            is UnknownHostException -> {
                AppUtil.getString(R.string.network_unknown_host_exception)
            }

            is JsonParseException -> {
                AppUtil.getString(R.string.network_json_parse_exception)
            }

            is SSLHandshakeException -> {
                AppUtil.getString(R.string.network_ssl_handshake_exception)
            }

            is HttpException -> {
                when (e.code()) {
                    404 -> {
                        AppUtil.getString(R.string.network_request_404)
                    }

                    504 -> {
                        AppUtil.getString(R.string.network_network_anomaly)
                    }

                    else -> {
                        AppUtil.getString(R.string.network_request_failure)
                    }
                }
            }

            else -> {
                AppUtil.getString(R.string.network_other_error)
            }
        }
        // Only the exception message is logged here, not the stack trace.
        AppLog.e(tag, "retrofit request error info = ${e.message}")
        // The returned wrapper always carries code -1 and the current time in milliseconds, with t
        // as its data.
        @Suppress("UNCHECKED_CAST")
        return ResponseWrapper(-1, msg, null, System.currentTimeMillis(), t as T)
    }


}
