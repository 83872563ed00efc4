/*
 * Sends user-info, image-upload, photo-check, feedback and collector-data requests and hands the
 * outcomes back to callers. Most calls go through a retrofit block: its api lambda makes the call,
 * and its onSuccess and onFailed lambdas handle the reply or the error. User info is published
 * through a read-only StateFlow. Every other result goes to callbacks supplied by the caller, with
 * failures wrapped in ResponseMsgModel carrying a success flag, code, message and, where
 * available, seq. The methods share no state beyond that flow, so they can be called in any order.
 */
package com.solderia.rebox.main.mine.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseRequestViewModel
import com.solderia.rebox.bean.CollectorDataBean
import com.solderia.rebox.bean.login.UserInfo
import com.solderia.rebox.bean.login.UserInfoReq
import com.solderia.rebox.bean.settings.CheckUserInPhotoReq
import com.solderia.rebox.bean.settings.FileUploadResult
import com.solderia.rebox.bean.viewmodel.FeedbackRequestBean
import com.solderia.rebox.bean.viewmodel.UploadImgResponseData
import com.solderia.rebox.network.RequestHttp
import com.solderia.rebox.network.RequestInfoBuilder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class MineViewModel : BaseRequestViewModel() {
    private val tag = MineViewModel::class.simpleName

    /**
     * Starts empty and is replaced by each successful getUserInfo reply; a failure only logs, so
     * the last list stays in place.
     */
    private val _userInfoData = MutableStateFlow<List<UserInfo>>(emptyList())
    val userInfoData = _userInfoData.asStateFlow()

    fun getUserInfo(userId: Long) {
        // The same id is sent twice, once as a string and once as the only element of the id list,
        // along with the device's current language code such as "en".
        val reportReq = UserInfoReq(
            userId.toString(),
            "REFRESH_TEMPERATURE", java.util.Locale.getDefault().language, 1, null,
            listOf(userId),
            0
        )
        retrofit(showLoading) {
            api {
                apiService.getUserInfo(reportReq)
            }
            onSuccess {
                // Overwrites rather than merges, so collectors only ever see the latest reply.
                _userInfoData.value = it.data
            }
            onFailed {
                Log.i(tag, "getUserInfo fail ${it.responseWrapper?.msg}")
            }
        }

    }

    fun uploadImage(
        file: File,
        onSuccess: (FileUploadResult) -> Unit,
        onFailure: (ResponseMsgModel) -> Unit
    ) {
        val requestFile = file.asRequestBody("image/jpg".toMediaTypeOrNull())
        // The millisecond timestamp becomes the upload's file name, so 1234567 gives
        // "1234567.jpg"; two uploads in the same millisecond get the same name.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        // The image is sent under the form field "file".
        val multipartFile = MultipartBody.Part.createFormData("file", fileName, requestFile)
        retrofit(showLoading) {
            api {
                apiService.uploadFile(
                    multipartFile
                )
            }
            onSuccess {
                // A reply that arrives but reports failure is turned into a ResponseMsgModel for
                // onFailure, so callers handle both kinds of failure through one callback.
                if (it.isSuccess()) {
                    onSuccess(it.data)
                } else {
                    onFailure(
                        ResponseMsgModel(
                            false,
                            it.code,
                            it.msg,
                            it.seq
                        )
                    )
                }

            }
            // There is no reply body in this branch, so code and seq come from the wrapped
            // response if there is one and may be null.
            onFailed {
                onFailure(
                    ResponseMsgModel(
                        false,
                        it.responseWrapper?.code,
                        it.msg,
                        it.responseWrapper?.seq
                    )
                )
            }
        }
    }

    fun censorUserPhoto(
        name: String,
        url: String,
        onSuccess: (UploadImgResponseData) -> Unit,
        onFailure: (ResponseMsgModel) -> Unit
    ) {
        // Runs in a new scope on the IO dispatcher rather than in viewModelScope, so building the
        // request body happens off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val checkPhotoReq = CheckUserInPhotoReq(name, url)
            val requestBody = RequestInfoBuilder.buildRequestBody(checkPhotoReq)
            RequestHttp.retrofit(showLoading) {
                api {
                    App.appApiService.checkUserImage(requestBody)
                }
                onSuccess {
                    // onSuccess fires only when the request succeeded and the data equals the
                    // expected verdict; a successful request with any other verdict still goes to
                    // onFailure, with the success flag set to true.
                    if (it.isSuccess()) {
                        // The photo passes when the check reports it as compliant
                        if (it.data == "合规") {
                            onSuccess(UploadImgResponseData(true, name, it.code, it.msg))
                        } else {
                            onFailure(
                                ResponseMsgModel(
                                    it.isSuccess(),
                                    it.code,
                                    it.msg,
                                    it.seq
                                )
                            )
                        }
                    } else {
                        onFailure(
                            ResponseMsgModel(
                                it.isSuccess(),
                                it.code,
                                it.msg,
                                it.seq
                            )
                        )
                    }

                }
                onFailed {
                    onFailure(
                        ResponseMsgModel(
                            false,
                            it.responseWrapper?.code,
                            it.msg,
                            it.responseWrapper?.seq
                        )
                    )
                }
            }
        }

    }

    fun requestAddFeedBack(
        feedbackRequestBean: FeedbackRequestBean,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // Body building and the call run on the IO dispatcher, and the callbacks run after
        // withContext returns, back on viewModelScope's dispatcher.
        viewModelScope.launch {
            try {
                val requestBean = withContext(Dispatchers.IO) {
                    val requestBody = RequestInfoBuilder.buildRequestBody(feedbackRequestBean)
                    apiService.requestAddFeedBack(
                        requestBody
                    )
                }
                onSuccess()
            } catch (e: Exception) {
                // Any exception from building the body or making the call ends up here, and the
                // caller learns nothing about the cause.
                onFailure()
            }
        }
    }

    /**
     * Unlike the other methods this one suspends, so the caller chooses the coroutine; the
     * showLoading parameter defaults to null and is the one handed to the request.
     */
    suspend fun requestUploadCollectorData(
        showLoading: MutableLiveData<Boolean>? = null,
        dataBean: CollectorDataBean,
        callBck: (ResponseMsgModel) -> Unit
    ) {
        val requestBody = RequestInfoBuilder.buildRequestBody(dataBean)

        RequestHttp.retrofit(showLoading) {
            api {
                App.appApiService.requestCollectorData(
                    requestBody
                )
            }
            onSuccess {
                if (it.isSuccess()) {
                    // Both branches drop seq, so only the flag, code and message reach the caller.
                    callBck(ResponseMsgModel(true, it.code, it.msg))
                } else {
                    callBck(ResponseMsgModel(false, it.code, it.msg))
                }
            }
            onFailed {
                callBck(ResponseMsgModel(false, it.responseWrapper?.code, it.message))
            }
        }
    }
}
