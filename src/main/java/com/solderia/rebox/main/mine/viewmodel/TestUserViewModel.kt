/*
 * Checks user names and photos with the server and removes test members. The name and photo
 * methods report through a caller-supplied callback, building a ResponseMsgModel or
 * UploadImgResponseData from the server code and message. The delete publishes its ResponseWrapper
 * on deleteTestUserFlow, which holds null until the first delete finishes. upLoadUserPhoto sends a
 * local file, then passes the returned URL and its generated file name to checkUserPhoto, whose
 * answer becomes the caller's result. Name and photo verdicts are judged by comparing the response
 * data with the literal "合规".
 */
package com.solderia.rebox.main.mine.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseRequestViewModel
import com.solderia.rebox.base.BaseViewModel
import com.solderia.rebox.bean.settings.CheckUserInPhotoReq
import com.solderia.rebox.bean.settings.CheckUserInfoReq
import com.solderia.rebox.bean.settings.FileUploadResult
import com.solderia.rebox.bean.testuser.TestMemberDeleteReq
import com.solderia.rebox.bean.viewmodel.UploadImgResponseData
import com.solderia.rebox.bean.vo.ResponseWrapper
import com.solderia.rebox.main.mine.bean.TestMemberBeanData
import com.solderia.rebox.network.RequestHttp
import com.solderia.rebox.network.RequestInfoBuilder
import com.solderia.rebox.util.mkkv.SpMMKV

import java.io.File

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Extends BaseRequestViewModel, whose retrofit helper, showLoading, apiService and parseHttpError
 * are used here unqualified; the photo and upLoadUserName paths instead go through RequestHttp and
 * App.appApiService.
 */
class TestUserViewModel : BaseRequestViewModel() {

    /**
     * Backing state for delete results; it starts as null so collectors can tell that no delete
     * has completed yet, and only requestDeleteMember writes it.
     */
    private val _deleteTestUserFlow = MutableStateFlow<ResponseWrapper<Boolean>?>(null)
    val deleteTestUserFlow: StateFlow<ResponseWrapper<Boolean>?> = _deleteTestUserFlow.asStateFlow()

    /**
     * Any response with isSuccess() true is reported with isSuccess = true, whatever the verdict;
     * the verdict travels in msgDes, so a caller must compare msgDes with "合规" itself. Logic and
     * transport failures report isSuccess = false.
     */
    fun checkUserName(
        userName: String,
        userId: String,
        callBck: (BaseViewModel.ResponseMsgModel) -> Unit
    ) {
        // Both the raw name and its trimmed copy are sent, and the timestamp is taken per call, so
        // two checks of the same name produce different requests.
        val checkUserReq = CheckUserInfoReq(
            userName, System.currentTimeMillis(),
            userId, 1, "REFRESH_TEMPERATURE", userName.trim()
        )

        retrofit<String>(showLoading) {
            api { apiService.checkUserInfo(checkUserReq) }
            onSuccess {
                if (it.isSuccess()) {
                    // Both branches build the same model, so this test does not change what
                    // callBck receives.
                    if (it.data == "合规") {
                        callBck(
                            ResponseMsgModel(
                                isSuccess = true, code = it.code, msg = it.msg, msgDes = it.data
                            )
                        )
                    } else {
                        callBck(
                            ResponseMsgModel(
                                isSuccess = true, code = it.code, msg = it.msg, msgDes = it.data
                            )
                        )
                    }
                } else {
                    // 如果接口成功，但逻辑失败，直接回调失败
                    callBck(
                        ResponseMsgModel(
                            isSuccess = false,
                            code = it.code,
                            msg = it.msg,
                            msgDes = it.data
                        )
                    )
                }
            }
            // On a transport or parse failure, code comes from the attached responseWrapper when
            // there is one and is null otherwise; msgDes keeps the model's default.
            onFailed {
                callBck(
                    ResponseMsgModel(
                        isSuccess = false,
                        code = it.responseWrapper?.code,
                        msg = it.message
                    )
                )
            }
        }
    }


    /**
     * 上传图片，上传成功后再检查图片是否合规，失败时回调提示
     */
    fun upLoadUserPhoto(
        file: File, userId: String, showLoading: MutableLiveData<Boolean>? = null,
        callBck: (UploadImgResponseData) -> Unit
    ) {

        // A new CoroutineScope is not tied to the ViewModel, so clearing the ViewModel does not
        // cancel the upload; callBck runs wherever RequestHttp delivers its result, not
        // necessarily on the main thread.
        CoroutineScope(Dispatchers.IO).launch {

            val requestFile = file.asRequestBody("image/jpg".toMediaTypeOrNull())
            // The file name is the launch time in milliseconds plus .jpg, so a launch at 12345 ms
            // gives 12345.jpg; the same name is later sent to checkUserPhoto with the URL.
            val fileName = "${System.currentTimeMillis()}.jpg"
            val body =
                MultipartBody.Part.createFormData("file", fileName, requestFile)


            RequestHttp.retrofit<FileUploadResult>(showLoading) {

                api { App.appApiService.uploadFile(body) }

                // imageUrl falls back to an empty string when data is not a FileUploadResult or
                // has no fileUrl; on success that empty string still goes to checkUserPhoto, and
                // on a logic failure it is returned as the photo.
                onSuccess { response ->
                    val imageUrl = (response.data as? FileUploadResult)?.fileUrl?.toString() ?: ""
                    if (response.isSuccess()) {
                        // The callback is handed on, so on this branch the caller hears only from
                        // checkUserPhoto, with the compliance result rather than the upload
                        // result.
                        checkUserPhoto(imageUrl, fileName, userId, showLoading, callBck)
                    } else {
                        callBck(
                            UploadImgResponseData(isSuccess = false, imageUrl, response.code, response.msg)
                        )
                    }
                }
                // Upload transport failures report an empty photo URL with the exception message.
                onFailed { error ->
                    callBck(
                        UploadImgResponseData(
                            isSuccess = false,
                            "" ,
                            code = error.responseWrapper?.code,
                            msg = error.message
                        )
                    )
                }
            }
        }
    }


    /**
     * 判断用户头像是否通过 合规
     */
    fun checkUserPhoto(
        photo: String, filename: String, userId: String,
        showLoading: MutableLiveData<Boolean>? = null,
        callBck: (UploadImgResponseData) -> Unit
    ) {
        // Also launched in its own unparented IO scope; when reached from upLoadUserPhoto this
        // starts a second independent coroutine from inside the upload's success callback.
        CoroutineScope(Dispatchers.IO).launch {
            val checkUserInPhotoReq = CheckUserInPhotoReq(photo, filename)
            // The request is serialized by RequestInfoBuilder into a body here, whereas
            // checkUserInfo receives the request object directly.
            val requestBody = RequestInfoBuilder.buildRequestBody(checkUserInPhotoReq)
            RequestHttp.retrofit<String>(showLoading) {
                api { App.appApiService.checkUserImage(requestBody) }

                onSuccess { response ->
                    if (response.isSuccess()) {
                        val data = response.data
                        // Either the data or the message matching is enough to take the first
                        // branch, but both branches only log; the callback below reports success
                        // only for a photo the check answers "合规".
                        if (data == "合规" || response.msg == "成功") {
                            Log.i(
                                "TestMemberManagerAdapter",
                                "isSuccess data: $data msg: ${response.msg}"
                            )
                        } else {
                            Log.i("TestMemberManagerAdapter", "data: $data msg: ${response.msg}")
                        }



                        // isSuccess here is the compliance verdict.
                        callBck(
                            UploadImgResponseData(
                                isSuccess = data == "合规",
                                photo = photo,
                                code = response.code,
                                msg = response.msg
                            )
                        )

                    } else {
                        Log.i(
                            "TestMemberManagerAdapter",
                            "data: ${response.data} msg: ${response.msg}"
                        )
                        // A logic failure still returns the checked URL as photo, with isSuccess
                        // false and the server code and message.
                        callBck(
                            UploadImgResponseData(
                                isSuccess = false,
                                photo = photo,
                                code = response.code,
                                msg = response.msg
                            )
                        )
                    }
                }
                // Transport failure has the same shape as a logic failure, but code comes from the
                // optional responseWrapper and may be null.
                onFailed { error ->
                    Log.i(
                        "TestMemberManagerAdapter",
                        "code: ${error.responseWrapper?.code} msg: ${error.msg}"
                    )
                    callBck(
                        UploadImgResponseData(
                            isSuccess = false,
                            photo = photo,
                            code = error.responseWrapper?.code,
                            msg = error.message
                        )
                    )
                }
            }
        }
    }


    /**
     * 上传用户名称
     */
    fun upLoadUserName(
        userName: String, userId: String,
        showLoading: MutableLiveData<Boolean>? = null,
        callBck: (BaseViewModel.ResponseMsgModel) -> Unit
    ) {

        CoroutineScope(Dispatchers.IO).launch {
            // Same request fields as checkUserName, but sent through App.appApiService via
            // RequestHttp inside an IO scope, with showLoading taken from the parameter.
            val checkUserReq = CheckUserInfoReq(
                userName, System.currentTimeMillis(), userId, 1, "REFRESH_TEMPERATURE", userName.trim()
            )

            RequestHttp.retrofit<String>(showLoading) {

                api { App.appApiService.checkUserInfo(checkUserReq) }

                onSuccess {
                    // 如果接口成功，但逻辑失败，直接回调失败
                    if (it.isSuccess()) {
                        // Unlike checkUserName, a name the check does not answer "合规" is
                        // reported as failed, since the caller only reads isSuccess.
                        if (it.data == "合规") {
                            callBck(
                                ResponseMsgModel(
                                    isSuccess = true,
                                    code = it.code,
                                    msg = it.msg,
                                    msgDes = it.data
                                )
                            )
                        } else {
                            callBck(
                                ResponseMsgModel(
                                    isSuccess = false,
                                    code = it.code,
                                    msg = it.msg,
                                    msgDes = it.data
                                )
                            )
                        }
                    } else {
                        callBck(
                            ResponseMsgModel(
                                isSuccess = false,
                                code = it.code,
                                msg = it.msg,
                                msgDes = it.data
                            )
                        )
                    }
                }
                // Transport failures leave msgDes unset, so no verdict can be read from it.
                onFailed {
                    callBck(
                        ResponseMsgModel(
                            isSuccess = false,
                            code = it.responseWrapper?.code,
                            msg = it.message
                        )
                    )
                }
            }
        }
    }


    /**
     * 请求接口 解绑成员，超过15秒未返回则以超时失败结果发出
     */
    fun requestDeleteMember(testMemberBean: TestMemberBeanData) {
        // 开启协程
        viewModelScope.launch {
            // 在协程中执行网络请求
            // 使用 IO 调度器避免阻塞主线程
            val wrapper = withContext(Dispatchers.IO) {
                // The 15-second limit covers only the network call; when it expires,
                // withTimeoutOrNull yields null and the elvis substitutes a wrapper with code
                // -1001, data false and a timeout message.
                withTimeoutOrNull(15.toDuration(DurationUnit.SECONDS)) {
                    // Exceptions from the call are handed to parseHttpError, whose result becomes
                    // the wrapper, so the flow receives a value instead of the coroutine failing.
                    try {
                        // userId comes from the stored login info; when that info or its userId is
                        // null, toString() sends the text "null".
                        val result = apiService.deleteTestMember(
                            TestMemberDeleteReq(
                                id = testMemberBean.id,
                                systemType = "REFRESH_TEMPERATURE",
                                timestamp = System.currentTimeMillis(),
                                userId = SpMMKV.loginUserInfo?.userId.toString(),
                                userType = 1
                            )
                        )
                        result
                    } catch (e: Exception) {
                        // 网络异常或解析异常
                        parseHttpError(e, false)
                    }
                } ?: ResponseWrapper(
                    code = -1001,
                    msg = "解绑设备请求超时(15秒)",
                    data = false
                )
            }

            // Runs on viewModelScope's dispatcher after withContext returns; as a StateFlow,
            // collectors see only the latest value, and a wrapper equal to the current one does
            // not notify them again.
            _deleteTestUserFlow.emit(wrapper)
        }
    }
}
