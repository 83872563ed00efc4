/*
 * Bundles the app's network calls into one open ViewModel base: refreshing the bound-device list
 * and then the user's last events, reporting device use, deleting and enabling devices, updating
 * event status, and listing, adding and updating test members. Most requests run on Dispatchers.IO
 * and publish their result through a private mutable flow exposed read-only.
 * requestBindingDeviceList always ends by calling requestUserLastEvent, so both caches are
 * refreshed together. reportJob is shared state: each new device-use report cancels the previous
 * one.
 */
package com.solderia.rebox.base

import androidx.lifecycle.viewModelScope
import com.solderia.rebox.bean.device.DevicesListReq
import com.solderia.rebox.bean.testuser.TestMemberUpDateReq
import com.solderia.rebox.bean.vo.BaseRequestInfo
import com.solderia.rebox.bean.vo.ResponseWrapper
import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.ble.data.model.EventId
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.main.home.implement.LastEventUseCase
import com.solderia.rebox.main.mine.bean.TestUserBean
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 继承此类表示各种联网方法只集成在了此类中，可以一站式获取到数据接口请求返回数据
 */
open class BaseRequestViewModel : BaseViewModel() {

    private val tag = "BaseRequestViewModel"

    /**
     * Holds the latest launched device-use report so the next call can cancel it first.
     */
    private var reportJob: Job? = null

    val lastEventUseCase: LastEventUseCase = LastEventUseCase(App.apiService)

    suspend fun requestBindingDeviceList() {
        // On a 15-second timeout the block yields null, and any exception is passed to
        // parseHttpError with an empty-list default; either way the result is discarded, because
        // this function returns Unit.
        withTimeoutOrNull(15.seconds){
            try {
                // userType is fixed at 1 here, while requestUserLastEvent takes it from the stored
                // login info.
                val params = DevicesListReq(
                    userId = SpMMKV.loginUserInfo.userId.toString(),
                    timestamp = System.currentTimeMillis(),
                    userType = 1,
                    systemType = "REFRESH_TEMPERATURE"
                )
                val response = apiService.getUserDevicesList(params)
                // The device list is parsed into the local store before the response is returned.
                DataBaseImpl.parseDeviceByUser(response.data)
                response
            } catch (e: Exception) {
                parseHttpError(e, emptyList())
            }
        }
        // Runs after the timeout block whether the device request succeeded, failed or timed out.
        requestUserLastEvent()
    }

    suspend fun requestUserLastEvent() {
        withTimeoutOrNull(15.seconds){
            try {
                val params = BaseRequestInfo(
                    language = Locale.getDefault().language,
                    seq = AtomicLong(0L).toString(),
                    systemType = "REFRESH_TEMPERATURE",
                    timestamp = System.currentTimeMillis(),
                    userType = SpMMKV.loginUserInfo.type,
                    userId = SpMMKV.loginUserInfo.userId.toString()
                )
                val response = apiService.getLastUserEvent(params)
                AppLog.i(tag, "requestUserLastEvent response.data:${response.data}")
                // A non-empty list goes to the use case; an empty one clears the stored events so
                // stale ones don't remain.
                if (response.data.isNotEmpty()) lastEventUseCase.handleUserLastEvents(response.data)
                else App.dbDao.eventIdRepo.deleteAllData() //没有数据则清除数据库
                response
            } catch (e: Exception) {
                parseHttpError(e, emptyList())
            }
        }
    }

    /**
     * 多设备开始使用
     * @param macList 上报的设备MAC地址列表
     * @param needDelay 是否需要延时
     */
    fun reportMultipleDeviceUse(macList: List<String?>, needDelay: Boolean = true) {
        val nonNullMacList = macList.filterNotNull()
        // When every MAC is null or the list is empty, it returns before cancelling, so a running
        // report continues.
        if (nonNullMacList.isEmpty()) return
        reportJob?.cancel()
        // Launched in App.appScope rather than viewModelScope, so the report is not tied to this
        // ViewModel's lifecycle; the package-level function is called by its full path.
        reportJob = App.appScope.launch {
            com.solderia.rebox.base.reportMultipleDeviceUse(needDelay, nonNullMacList)
        }
    }

    fun deleteBindingDevice(mac : String, idList : List<Long>, bindingDevice: BindingDevice) {
        viewModelScope.launch {
            // The result is computed on IO and then emitted; as with any StateFlow, a value equal
            // to the current one causes no new emission.
            _deleteResultFlow.emit(withContext(Dispatchers.IO) { deleteBindingDeviceResult(idList, mac, bindingDevice) })
        }
    }

    private val _deleteResultFlow = MutableStateFlow<ResponseWrapper<Boolean>?>(null)
    val deleteResultFlow: StateFlow<ResponseWrapper<Boolean>?> = _deleteResultFlow.asStateFlow()

    private val _deletedInfoFlow = MutableStateFlow<String?>(null)
    val deletedInfoFlow: StateFlow<String?> = _deletedInfoFlow.asStateFlow()

    fun enableDevice(id: Long, mac: String, deviceId: Long, bindingDevice: BindingDevice) {
        viewModelScope.launch { enableDeviceBlock(id, deviceId, mac, bindingDevice) }
    }


    /**
     * Looks up the device's event in state 0 for this user and test user; if one exists, it
     * reports status 2 to the server and updates the database only on success. If none exists,
     * nothing happens.
     */
    suspend fun updateEventStatus(userId: Long, testUserId: Long, deviceMac: String) {
        val curEvent = App.dbDao.eventIdRepo.getEventByIdentifiersState(deviceMac, userId, testUserId, 0)
        AppLog.i(tag,"handleEventStatus2 curEvent?.eventId:${curEvent?.eventId}」")
        curEvent?.eventId?.let {
            updateEventStatus(2,it){
                if (it.isSuccess) CoroutineScope(Dispatchers.IO).launch { updateEventDbStatus(curEvent) }
                else AppLog.i(tag, "updateEventStatus失败")
            }
        }
    }

    fun updateEventStatus(status: Int, eventId: Long, msgCallBck:(ResponseMsgModel)->Unit) {
        // Fire-and-forget: the work runs in a new IO scope, and msgCallBck is handed to
        // runUpdateEventStatus.
        CoroutineScope(Dispatchers.IO).launch { runUpdateEventStatus(status, eventId,msgCallBck) }
    }


    suspend fun updateDbByEventId(event: EventId, eventState: Int? = null) {
        // A null eventState keeps the current one: for an event in state 0, null leaves it at 0,
        // while passing 2 stores 2.
        val updatedEvent = event.copy(eventState = eventState ?: event.eventState)
        // An event without an eventId is left unchanged in the database.
        val eventId = updatedEvent.eventId ?: return
        DataBaseImpl.appDB.eventIdRepo.apply {
            // The row is replaced by deleting by eventId first and then inserting the copy,
            // instead of updating it in place.
            deleteByEventId(eventId)
            DataBaseImpl.appDB.eventIdRepo.insert(updatedEvent)
        }
    }


    /**
     * 请求测试全员
     */
    private val _testUserListFlow = MutableSharedFlow<ResponseWrapper<List<TestUserBean>>>()
    /**
     * With no replay, only collectors already subscribed receive a list; an emission made while
     * none are subscribed is lost.
     */
    val testUserListFlow: SharedFlow<ResponseWrapper<List<TestUserBean>>> = _testUserListFlow.asSharedFlow()

    fun requestTestMemberList() {
        viewModelScope.launch {
            _testUserListFlow.emit(withContext(Dispatchers.IO){ runRequestTestMemberList() })
        }
    }

    /**
     * 请求增加成员
     */
    private val _addTestUserFlow = MutableStateFlow<ResponseWrapper<TestUserBean>?>(null)
    val addTestUserFlow: StateFlow<ResponseWrapper<TestUserBean>?> = _addTestUserFlow.asStateFlow()

    fun requestAddMember(name: String) {
        viewModelScope.launch {
            _addTestUserFlow.emit(withContext(Dispatchers.IO){ runRequestAddMember(name) })
        }
    }


    /**
     * 请求更新成员
     */
    private val _updateTestUserFlow = MutableStateFlow<ResponseWrapper<Boolean>?>(null)
    val updateTestUserFlow: StateFlow<ResponseWrapper<Boolean>?> = _updateTestUserFlow.asStateFlow()

    fun requestUpdateMember(testMemberUpReq: TestMemberUpDateReq) {
        viewModelScope.launch {
            // The local member name is changed only when the server update returns and reports
            // success; the result, which may be null, is emitted either way.
            val memberUpdate = withContext(Dispatchers.IO){ updateMemberWithTimeout(testMemberUpReq) }
            if (memberUpdate != null && memberUpdate.isSuccess()) withContext(Dispatchers.IO) { updateMemberName(testMemberUpReq)}
            _updateTestUserFlow.emit(memberUpdate)
        }
    }


}
