/*
 * Holds the requests behind editing a user profile: checking a nickname, uploading and checking a
 * photo, and saving the edited fields. Each method builds a request, runs it through retrofit with
 * the loading indicator, and reports to a caller callback. Photo checks and profile saves also
 * publish a numeric status on a StateFlow. Upload leads into the photo check: upLoadUserPhoto
 * sends the file, then passes the returned URL to checkUserPhoto, which calls the same callback.
 */
package com.solderia.rebox.main.mine.viewmodel

import com.solderia.rebox.base.BaseRequestViewModel
import com.solderia.rebox.bean.settings.CheckUserInPhotoReq
import com.solderia.rebox.bean.settings.CheckUserInfoReq
import com.solderia.rebox.bean.settings.FileUploadResult
import com.solderia.rebox.bean.settings.UpdateUserInfoReq
import com.solderia.rebox.bean.viewmodel.UserPhotoResponseModel
import com.solderia.rebox.network.RequestInfoBuilder
import com.solderia.rebox.util.mkkv.SpMMKV

import java.io.File
import java.lang.System.currentTimeMillis

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UserInfoViewModel : BaseRequestViewModel() {

    //0合规 1照片不合规 2失败
    private val _checkPhotoResult = MutableStateFlow(-2)
    val checkPhotoResult = _checkPhotoResult.asStateFlow()

    //0失败 1成功
    private val _updateResult = MutableStateFlow(-2)
    val updateResult = _updateResult.asStateFlow()

    /**
     * callBck's success flag follows only it.isSuccess(). Any reply the server accepts arrives as
     * true, whatever data says, and data is passed on for the caller to judge.
     */
    fun checkUserName(
        userName: String,
        userId: String,
        callBck: ((ResponseMsgModel) -> Unit)
    ) {
        // Sends both the raw and the trimmed name, with the current time in milliseconds. Unlike
        // the photo and update calls, the object goes to the API as is, without
        // RequestInfoBuilder.buildRequestBody.
        val checkReq =
            CheckUserInfoReq(
                userName, currentTimeMillis(),
                userId, 1, "REFRESH_TEMPERATURE", userName.trim()
            )
        retrofit(showLoading) {
            api {
                apiService.checkUserInfo(checkReq)
            }

            onSuccess {
                if (it.isSuccess()) {
                    if (it.data == "合规") {
                        callBck(ResponseMsgModel(true, it.code, it.msg, it.data))
                    } else {
                        callBck(ResponseMsgModel(true, it.code, it.msg, it.data))
                    }
                } else {
                    callBck(ResponseMsgModel(false, it.code, it.msg, it.data))
                }
            }
            // On a transport failure the code is null when no response wrapper exists, and no data
            // is passed.
            onFailed {
                callBck(
                    ResponseMsgModel(
                        false,
                        it.responseWrapper?.code,
                        it.message
                    )
                )
            }
        }
    }

    /**
     * Publishes 0, 1 or 2 on checkPhotoResult before callBck runs, so a collector and the callback
     * see the same outcome.
     */
    fun checkUserPhoto(
        photo: String,
        filename: String,
        userId: String,
        callBck: ((UserPhotoResponseModel) -> Unit)
    ) {
        val checkPhoto =
            CheckUserInPhotoReq(photo, filename)
        val encipherBody = RequestInfoBuilder.buildRequestBody(checkPhoto)
        retrofit(showLoading) {
            api {
                apiService.checkUserImage(encipherBody)
            }

            onSuccess {
                if (it.isSuccess()) {
                    // A photo counts as compliant only when data is "合规". Any
                    // other successful reply becomes 1, and callBck still gets success=true with
                    // the photo and filename.
                    if (it.data == "合规") {
                        _checkPhotoResult.value = 0
                    } else {
                        _checkPhotoResult.value = 1
                    }
                    callBck(UserPhotoResponseModel(true, it.code, photo, filename, it.msg))
                } else {
                    // The failure callbacks carry the message in place of photo and filename.
                    _checkPhotoResult.value = 2
                    callBck(UserPhotoResponseModel(false, it.code, it.msg))
                }
            }
            onFailed {
                _checkPhotoResult.value = 2
                callBck(
                    UserPhotoResponseModel(
                        false,
                        it.responseWrapper?.code,
                        it.message
                    )
                )
            }
        }
    }

    /**
     * Chains two requests. callBck fires once, from this upload's failure or from the
     * checkUserPhoto call that a successful upload starts. userId is only passed on to that call.
     */
    fun upLoadUserPhoto(
        file: File, userId: String,
        callBck: ((UserPhotoResponseModel) -> Unit)
    ) {
        val requestFile = file.asRequestBody("image/jpg".toMediaTypeOrNull())
        // Named from the current millisecond count; for example, 1000 gives "1000.jpg". The same
        // name is sent to the photo check.
        val fileName = "${currentTimeMillis()}.jpg"
        val body =
            MultipartBody.Part.createFormData("file", fileName, requestFile)
        retrofit(showLoading) {
            api {
                apiService.uploadFile(body)
            }

            onSuccess {
                if (it.isSuccess()) {
                    // The cast requires data to be a FileUploadResult; a null or different value
                    // throws here.
                    val uploadResult = it.data as FileUploadResult
                    checkUserPhoto("${uploadResult.fileUrl}", fileName, userId, callBck)
                } else {
                    callBck(UserPhotoResponseModel(false, it.code, it.msg))
                }
            }
            onFailed {
                callBck(
                    UserPhotoResponseModel(
                        false,
                        it.responseWrapper?.code,
                        it.message
                    )
                )
            }
        }
    }

    fun upDateUserInfo(
        photo: String,
        nickname: String,
        gender: Int,
        birthday: String,
        phone: String,
        email: String,
        city: String,
        province: String,
        callBck: ((ResponseMsgModel) -> Unit)
    ) {
        // Arguments are positional, so their order must match the UpdateUserInfoReq constructor,
        // not this method's parameter order.
        val upDate = UpdateUserInfoReq(
            birthday,
            city,
            email,
            null,
            phone,
            null,
            nickname,
            photo,
            province,
            gender
        )
        val encipherBody = RequestInfoBuilder.buildRequestBody(upDate)
        retrofit(showLoading) {
            api {
                apiService.upDateUserInfo(encipherBody)
            }

            // callBck reports success whenever the server accepts the request, even if data is
            // false. Only updateResult shows whether the change was applied (1) or not (0).
            onSuccess {
                if (it.isSuccess()) {
                    _updateResult.value = if (it.data) {
                        //更新用户信息需要 写入缓存的地方
                        SpMMKV.setMMKVCurrentUserDataBirth(birthday)
                        // Each field is written to the cache separately, so the cached profile
                        // matches what was sent only after all eight writes.
                        SpMMKV.setMMKVCurrentUserDataCity(city)
                        SpMMKV.setMMKVCurrentUserDataEmail(email)
                        SpMMKV.setMMKVCurrentUserDataMobile(phone)
                        SpMMKV.setMMKVCurrentUserDataNickname(nickname)
                        SpMMKV.setMMKVCurrentUserDataPhoto(photo)
                        SpMMKV.setMMKVCurrentUserDataProvince(province)
                        SpMMKV.setMMKVCurrentUserDataSex(gender)
                        1
                    } else {
                        0
                    }
                    callBck(ResponseMsgModel(true, it.code, it.msg))
                } else {
                    // Both this branch and onFailed publish 0, the same value as a false data
                    // reply, so updateResult cannot tell a refusal from a network failure.
                    _updateResult.value = 0
                    callBck(ResponseMsgModel(false, it.code, it.msg))
                }
            }
            onFailed {
                _updateResult.value = 0
                callBck(
                    ResponseMsgModel(
                        false,
                        it.responseWrapper?.code,
                        it.message
                    )
                )
            }
        }
    }
}
