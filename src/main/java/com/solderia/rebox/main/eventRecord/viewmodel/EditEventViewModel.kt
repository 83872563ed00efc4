/*
 * Handles the edit and add screens for event records. It deletes and edits records on the server,
 * and mirrors edits into the local database through DataBaseImpl.appDB. It also fills temperatures
 * from stored readings, uploads and checks member photos, and loads event menus. Callers get
 * results through callbacks or by having the object they pass in changed, not through return
 * values; the one exception is initAddEventDialogModel, which builds and returns a new entity. A
 * record edit reaches updateLocalEventRecord only after the server accepts it, or at once when
 * there is no network. A photo upload chains into checkUserPhoto, which answers the caller once
 * the upload succeeds.
 */
package com.solderia.rebox.main.eventRecord.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseRequestViewModel
import com.solderia.rebox.base.BaseViewModel
import com.solderia.rebox.bean.eventrecord.DeleteRecordReq
import com.solderia.rebox.bean.eventrecord.EventRecordDataBean
import com.solderia.rebox.bean.eventrecord.EventRecordEditReq
import com.solderia.rebox.bean.login.UserInfo
import com.solderia.rebox.bean.settings.CheckUserInPhotoReq
import com.solderia.rebox.bean.settings.FileUploadResult
import com.solderia.rebox.bean.viewmodel.EventMenuEntity
import com.solderia.rebox.bean.viewmodel.UploadImgResponseData
import com.solderia.rebox.ble.data.model.EventMenuBean
import com.solderia.rebox.extensions.toJson
import com.solderia.rebox.main.eventRecord.bean.AddEventDialogEntity
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.network.RequestHttp
import com.solderia.rebox.network.RequestInfoBuilder
import com.solderia.rebox.util.DateUtil
import com.solderia.rebox.util.DecimalUtil
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.work.ControlCenterClient
import java.io.File
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Extends BaseRequestViewModel. The delete request uses its retrofit helper, showLoading and
 * apiService; every other network call goes through RequestHttp.retrofit and App.appApiService
 * instead.
 */
class EditEventViewModel : BaseRequestViewModel() {


    fun requestDeleteEventRecord(
        eventRecordDataBean: EventRecordDataBean,
        callBck: (BaseViewModel.ResponseMsgModel) -> Unit
    ) {
        // A record with a null or empty id is dropped here: no request is sent and callBck is
        // never called, so the caller gets no reply in that case.
        if (eventRecordDataBean.id.isNullOrEmpty()) {
            return
        }
        // Uses the inherited showLoading, so the base class decides whether a loading indicator
        // shows during the delete.
        retrofit<Boolean>(showLoading = showLoading)
        {
            // The non-null assertion holds because of the id check above. Language comes from the
            // device default locale and the timestamp is the current epoch millis. The user type
            // and id are set only when SpMMKV holds a logged-in user; otherwise those fields keep
            // the request's own defaults.
            val deleteRecordReq = DeleteRecordReq(id = eventRecordDataBean.id!!).apply {
                language = Locale.getDefault().language
                systemType = "REFRESH_TEMPERATURE"
                timestamp = System.currentTimeMillis()
                SpMMKV.loginUserInfo?.let {
                    userType = it.type
                    userId = it.userId.toString()
                }
            }

            api { apiService.requestDeleteEventRecord(deleteRecordReq) }

            // The isSuccess flag alone decides the first field of the model. The server's code and
            // msg pass through unchanged either way.
            onSuccess {
                if (it.isSuccess()) {
                    callBck(
                        BaseViewModel.ResponseMsgModel(true, it.code, it.msg
                        )
                    )
                } else {
                    callBck(
                        BaseViewModel.ResponseMsgModel(
                            false,
                            it.code,
                            it.msg
                        )
                    )
                }
            }
            // On failure, the code comes from the error's responseWrapper when one is present and
            // is null otherwise.
            onFailed {
                callBck(BaseViewModel.ResponseMsgModel(false, it.responseWrapper?.code, it.message))
            }
        }
    }

    /**
     * Sends eventRecordEditReq to the server and copies eventRecordDataBean into the local record.
     * The two arguments should describe the same edit, because only the request is checked by the
     * server.
     */
    fun requestUpdateEventRecord(
        eventRecordState: Int? = null,
        isMultiDevice: Boolean? = false,
        eventRecordEditReq: EventRecordEditReq,
        eventRecordDataBean: EventRecordDataBean,
        callBck: (RequestHttp.ResponseMsgModel) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // When offline, the server call is skipped and only the local record is updated.
            // callBck is not invoked on this path, so a caller waiting on it hears nothing.
            if (NetworkUtils.isConnected()) {
                RequestHttp.retrofit {
                    val requestInfoBody = RequestInfoBuilder.buildRequestBody(eventRecordEditReq)
                    api { App.appApiService.requestEditEventRecord(requestInfoBody) }
                    // The local update runs only on a successful reply. updateLocalEventRecord
                    // launches its own coroutine, so the callBck below can run before the database
                    // write has finished.
                    onSuccess { resultData ->
                        if (resultData.isSuccess()) {
                            updateLocalEventRecord(
                                eventRecordState,
                                isMultiDevice,
                                eventRecordDataBean
                            )
                            callBck(
                                RequestHttp.ResponseMsgModel(
                                    true,
                                    resultData.code,
                                    resultData.msg
                                )
                            )
                        } else {
                            callBck(
                                RequestHttp.ResponseMsgModel(
                                    false,
                                    resultData.code,
                                    resultData.msg
                                )
                            )
                        }
                    }
                    // On failure the local record is left unchanged.
                    onFailed {
                        callBck(
                            RequestHttp.ResponseMsgModel(
                                false,
                                it.responseWrapper?.code,
                                it.message
                            )
                        )
                    }
                }
            } else {
                updateLocalEventRecord(eventRecordState, isMultiDevice, eventRecordDataBean)
            }
        }
    }

    /**
     * Overwrites an existing local record with the bean's values. If the id is null or no row has
     * that id, nothing is written; this method never inserts a new row.
     */
    private fun updateLocalEventRecord(
        eventRecordState: Int? = null,
        isMultiDevice: Boolean? = false,
        eventRecordDataBean: EventRecordDataBean
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val id = eventRecordDataBean.id ?: return@launch
            // Not every field is copied straight from the bean. temp is always reset to 0, and
            // state becomes 0 when no state is given. isMultiDevice is true only for an explicit
            // true. recordTime becomes 0 when DateUtil cannot parse the bean's string, and a null
            // testMemberId is stored as 0.
            DataBaseImpl.appDB.eventRecordRepository.queryById(id)?.let { it ->
                val eventRecordItem = it.copy(
                    id = eventRecordDataBean.id,
                    eventId = eventRecordDataBean.eventId,
                    userId = eventRecordDataBean.userId,
                    temp = 0f,
                    recordTime = DateUtil.formatStringToDate(eventRecordDataBean.recordTime)?.time
                        ?: 0L,
                    state = eventRecordState ?: 0,
                    isMultiDevice = isMultiDevice == true,
                    memberStatus = eventRecordDataBean.memberStatus,
                    testMemberId = (eventRecordDataBean.testMemberId ?: "0").toLong(),
                    memberSymptom = eventRecordDataBean.memberSymptom,
                    memberCollingDeal = eventRecordDataBean.memberCollingDeal.toString(),
                    memberAppetite = eventRecordDataBean.memberAppetite.toString(),
                    ex1 = eventRecordDataBean.ex1,
                    ex2 = eventRecordDataBean.ex2,
                    ex3 = eventRecordDataBean.ex3,
                    remarks = eventRecordDataBean.remarks
                )
                DataBaseImpl.appDB.eventRecordRepository.update(eventRecordItem)
                LogUtils.i("TAG_EVENT", "updateLocalEventRecord item json = " + eventRecordItem.toJson())
            }
        }
    }

    /**
     * Sets eventRecordDataBean.temp in place from the bean's test member's stored readings, in a
     * window ending at selectCalendar's time, then calls callBck.
     */
    suspend fun updateEditEventViewModel(
        selectCalendar: Calendar,
        eventRecordDataBean: EventRecordDataBean,
        callBck: () -> Unit
    ) {
        // A missing or non-numeric testMemberId becomes 0, so the query then runs for member 0:
        // for example "12" gives 12, while "12a" gives 0.
        val testUserId = eventRecordDataBean.testMemberId?.toLongOrNull() ?: 0L

        // The window starts at what DateUtil.getBeforeTimeByMin returns for the selected millis
        // and 3, and ends at the selected millis itself.
        val startTime = DateUtil.getBeforeTimeByMin(selectCalendar.timeInMillis, 3)
        val endTime = selectCalendar.timeInMillis
        val temperatureList = DataBaseImpl.appDB.temperatureRepo
            .getByRangeTestUserId(startTime, endTime, testUserId)
        // Only the last element of the returned list counts. Its value goes through
        // DecimalUtil.formatDecimal and is parsed back to a Float, and a string that fails to
        // parse gives 0. The run branch covers an empty list or a null temperatureVal, so temp is
        // always set before callBck.
        temperatureList.lastOrNull()
            ?.temperatureVal
            ?.let { DecimalUtil.formatDecimal(it).toFloatOrNull() ?: 0f }
            ?.let { eventRecordDataBean.temp = it } ?: run {
            eventRecordDataBean.temp = 0f
        }
        callBck()

    }

    private val tag = EditEventViewModel::class.simpleName

    /**
     * Uploads the image as the multipart form part "file" with media type "image/jpg". A
     * successful upload is passed on to checkUserPhoto together with the same callBck and
     * showLoading, so the check gives the caller its answer, not this method.
     */
    fun upLoadUserPhoto(
        file: File,
        userId: String,
        showLoading: MutableLiveData<Boolean>? = null,
        callBck: (UploadImgResponseData) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val requestFile = file.asRequestBody("image/jpg".toMediaTypeOrNull())
            // The server gets a name built from the current epoch millis, not the local file's
            // name; for example 1234 gives "1234.jpg". The same name is sent on to the check.
            val fileName = "${System.currentTimeMillis()}.jpg"
            val body = MultipartBody.Part.createFormData("file", fileName, requestFile)
            RequestHttp.retrofit(showLoading) {
                api { App.appApiService.uploadFile(body) }
                onSuccess {
                    // The cast runs before isSuccess is checked, so a failed response whose data
                    // is not a FileUploadResult gives an empty URL and still reaches callBck.
                    val uploadFileInfoResp = it.data as? FileUploadResult
                    val fileUrl = uploadFileInfoResp?.let { r -> r.fileUrl.toString() } ?: ""
                    if (it.isSuccess()) {
                        checkUserPhoto(fileUrl, fileName, userId, showLoading, callBck)
                    } else callBck(
                        UploadImgResponseData(
                            false,
                            fileUrl,
                            it.code,
                            it.msg
                        )
                    )
                }
                // A failed upload reports an empty URL together with the error's code and message.
                onFailed {
                    callBck(UploadImgResponseData(false, "", it.responseWrapper?.code, it.message))
                }
            }
        }
    }

    /**
     * Asks the server whether the uploaded photo at URL photo, named filename, passes its check.
     * Each branch below calls callBck with that same photo URL.
     */
    fun checkUserPhoto(
        photo: String,
        filename: String,
        userId: String,
        showLoading: MutableLiveData<Boolean>? = null,
        callBck: (UploadImgResponseData) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val checkUserInPhotoReq = RequestInfoBuilder.buildRequestBody(CheckUserInPhotoReq(photo, filename))
            RequestHttp.retrofit(showLoading) {
                api { App.appApiService.checkUserImage(checkUserInPhotoReq) }
                onSuccess {
                    if (it.isSuccess()) {
                        // Both branches only log. The caller is told of success only for a photo
                        // the check answers "合规".
                        if (it.data == "合规" || it.msg == "成功") {
                            Log.i("TestMemberManagerAdapter", "isSuccess data: ${it.data} msg: ${it.msg}")
                        } else {
                            Log.i("TestMemberManagerAdapter", "data: ${it.data} msg: ${it.msg}")
                        }
                        callBck(UploadImgResponseData(it.data == "合规", photo, it.code, it.msg))
                    } else {
                        // A reply that is not successful is reported as failed, with the server's
                        // code and msg.
                        Log.i("TestMemberManagerAdapter", "data: ${it.data} msg: ${it.msg}")
                        callBck(UploadImgResponseData(false, photo, it.code, it.msg))
                    }
                }
                onFailed {
                    Log.i("TestMemberManagerAdapter", "code: ${it.responseWrapper?.code} msg: ${it.msg}")
                    callBck(UploadImgResponseData(false, photo, it.responseWrapper?.code, it.message))
                }
            }
        }
    }


    //刷新温度
    suspend fun updateTemperature(
        macValue: String?, testUserId: Long = 0L, selectCalendar: Calendar,
        addEventDialogEntity: AddEventDialogEntity
    ) {
        // Stays false on every miss: a null mac, no event for the mac, login user and test user, a
        // null eventId, or no readings in the window. In each of those cases the entity ends with
        // temperature "0.0".
        var isDataValid = false
        // The mac is written to the entity only when one is given; a null macValue leaves the
        // entity's earlier mac in place.
        macValue?.let {
            addEventDialogEntity.mac = it
            val loginUserInfo: UserInfo? = SpMMKV.loginUserInfo
            val loginUserId = loginUserInfo?.userId ?: 0L
            val eventEntity =
                DataBaseImpl.appDB.eventIdRepo.getEventByIdentifiers(it, loginUserId, testUserId)
            if (eventEntity != null) {
                val deviceTestUsers =
                    DataBaseImpl.appDB.testMemberRepo.getMembersByUserId(loginUserId, testUserId)
                // Only the first matching member's name is used; with no members, the entity keeps
                // its existing name.
                if (deviceTestUsers.isNotEmpty()) {
                    addEventDialogEntity.testMemberName = deviceTestUsers[0].name
                }
                // Same window as in updateEditEventViewModel, anchored at selectCalendar's millis.
                val startTime = DateUtil.getBeforeTimeByMin(selectCalendar.timeInMillis, 3)
                val endTime = selectCalendar.timeInMillis
                eventEntity.eventId?.let { eventId ->
                    val temperatureList = DataBaseImpl.appDB.temperatureRepo.getAllTemperatureData(
                        loginUserId,
                        startTime,
                        endTime,
                        it,
                        eventId,
                        testUserId
                    )
                    temperatureList.lastOrNull()?.let {
                        isDataValid = true
                        addEventDialogEntity.temperature =
                            DecimalUtil.formatDecimal(it.temperatureVal)
                    }
                }
            }
        }
        if (!isDataValid) {
            addEventDialogEntity.temperature = "0.0"
        }
    }

    /**
     * Loads the logged-in user's menu entries of menuType, passing the user id as a string (0 when
     * nobody is logged in). callBck runs from the IO coroutine and only when the query returns
     * rows; an empty result produces no call.
     */
    fun loadMenuData(
        menuType: Int,
        callBck: (menuList: MutableList<EventMenuEntity>) -> Unit
    ) {
        // 在IO线程中查询菜单数据
        CoroutineScope(Dispatchers.IO).launch {
            val loginUserInfo: UserInfo? = SpMMKV.loginUserInfo
            val loginUserId = loginUserInfo?.userId ?: 0L
            val stateEntityList: List<EventMenuBean> =
                DataBaseImpl.appDB.eventMenuRepository.getEventUserIdAndType(
                    menuType,
                    loginUserId.toString()
                )
            if (stateEntityList.isNotEmpty()) {
                val activePartyProfileData = mutableListOf<EventMenuEntity>()
                // Each EventMenuBean is copied into an EventMenuEntity, with its isVaild value
                // stored as isValid. Entries whose isValid is false are dropped, while null counts
                // as valid. If every row is invalid, callBck still runs with an empty list.
                activePartyProfileData.addAll(stateEntityList.map { EventMenuEntity().apply {
                    id = it.id
                    name = it.name
                    resId = it.resId
                    this.stateId = it.stateId
                    this.isEdit = it.isEdit
                    this.type = it.type
                    this.ex1 = it.ex1
                    this.ex2 = it.ex2
                    this.isValid = it.isVaild
                } }.filter { bean -> bean.isValid!= false}.toMutableList()
                )
                callBck(activePartyProfileData)
            }
        }
    }

    /**
     * Builds a new dialog entity and returns early as soon as a lookup fails. Fields set before a
     * return stay set, and temperature stays "0.0" unless the last step finds a usable reading.
     */
    suspend fun initAddEventDialogModel(eventRecordDataBean: EventRecordDataBean?): AddEventDialogEntity {
        val addEventDialogEntity = AddEventDialogEntity()
        // recordTime is the value DateUtil gives for the bean's time string and anchors the
        // temperature window below; recordTimeDes keeps the raw string.
        val recordTime = DateUtil.formatStringToLong(eventRecordDataBean?.recordTime)
        addEventDialogEntity.recordTime = recordTime

        addEventDialogEntity.recordTimeDes = eventRecordDataBean?.recordTime

        // isMultiDevice is true only when two or more devices are bound, so a single bound device
        // gives false. The full test-user list is loaded before any device check.
        addEventDialogEntity.isMultiDevice = ControlCenterClient.bindingDeviceList.size > 1
        addEventDialogEntity.temperature = "0.0"
        val userList = DataBaseImpl.appDB.testUserRepo.getAllTestUsersByAsc()
        addEventDialogEntity.deviceTestUsers = userList
        if (ControlCenterClient.bindingDeviceList.isEmpty()) return addEventDialogEntity
        // Only the first bound device is consulted. Its mac is stored on the entity even when
        // null, and a null mac then ends the build.
        val macValue = ControlCenterClient.bindingDeviceList[0].deviceMac
        addEventDialogEntity.mac = macValue
        if (macValue == null) return addEventDialogEntity
        val testUser = DataBaseImpl.appDB.testUserRepo.getLastByDeviceMac(macValue)
        val loginUserInfo: UserInfo? = SpMMKV.loginUserInfo
        val loginUserId = loginUserInfo?.userId ?: 0L
        // Without a test user for this mac, the event lookup runs with test user id 0 and
        // testMemberId stays unset.
        val testUserId = testUser?.testUserId ?: 0L
        testUser?.testUserId?.let {
            addEventDialogEntity.testMemberId = it.toString()

        }
        val eventEntity =
            DataBaseImpl.appDB.eventIdRepo.getEventByIdentifiers(macValue, loginUserId, testUserId)
        if (eventEntity == null) return addEventDialogEntity
        val deviceTestUsers =
            DataBaseImpl.appDB.testMemberRepo.getMembersByUserId(loginUserId, testUserId)
        if (deviceTestUsers.isNotEmpty()) {
            addEventDialogEntity.testMemberName = deviceTestUsers[0].name
        }
        val startTime = DateUtil.getBeforeTimeByMin(recordTime, 3)
        val endTime = recordTime
        // eventId is copied to the entity only after the temperature query, so returning here
        // leaves it unset.
        val eventId = eventEntity.eventId ?: return addEventDialogEntity
        val temperatureList = DataBaseImpl.appDB.temperatureRepo.getAllTemperatureData(
            loginUserId,
            startTime,
            endTime,
            macValue,
            eventId,
            testUserId
        )

        addEventDialogEntity.eventId = eventEntity.eventId
        // A NaN reading counts as no reading and gives "0.0", the same result as an empty list.
        val temperatureVal = temperatureList.lastOrNull()?.temperatureVal
        addEventDialogEntity.temperature =
            if (temperatureVal != null && !temperatureVal.isNaN()) {
                DecimalUtil.formatDecimal(temperatureVal)
            } else {
                "0.0"
            }
        return addEventDialogEntity
    }
}
