/*
 * Drives the scan-and-bind flow for a device. Camera frames are decoded into scanResult, and a
 * scanned MAC is bound on the server, assigned to a test member and opened as a continuous
 * collection event. addBindingDevice stops early when three devices are bound or the MAC is
 * already listed. It then calls bindDevice, waits for a successful member list and runs
 * assignMember. assignMember picks a free named member or creates one with the next 未知 number,
 * then hands its id to handleAddEvent. Failed bindings are emitted by addBindingDevice and event
 * results by handleAddEvent, and every network step turns a 15-second timeout into a -1001
 * response.
 */
package com.solderia.rebox.main.home.viewmodel

import android.graphics.Rect
import android.os.Build
import androidx.camera.core.ImageProxy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseRequestViewModel
import com.solderia.rebox.bean.EventAddReq
import com.solderia.rebox.bean.EventAddResp
import com.solderia.rebox.bean.device.BindingDeviceRequest
import com.solderia.rebox.bean.testuser.TestMemberAddReq
import com.solderia.rebox.bean.testuser.UserDataInfo
import com.solderia.rebox.bean.vo.ResponseWrapper
import com.solderia.rebox.ble.data.model.TestMember
import com.solderia.rebox.ble.manager.BleScanner
import com.solderia.rebox.constant.BuriedPointType
import com.solderia.rebox.extensions.toJson
import com.solderia.rebox.extensions.verifyMac
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.main.mine.bean.TestUserBean
import com.solderia.rebox.network.RequestInfoBuilder
import com.solderia.rebox.util.BuriedPointManager
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.util.scanner.MlKitScanner
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class ScanDeviceViewModel : BaseRequestViewModel() {
    private val tag = ScanDeviceViewModel::class.java.simpleName

    /**
     * Decodes QR codes from camera frames and is used only by parseQrCode.
     */
    private val scanner = MlKitScanner()

    /**
     * Holds the latest decoded QR value, posted by parseQrCode and overwritten with an empty
     * string by resetBindState.
     */
    val scanResult = MutableLiveData<String>()

    var showLoadingState = true

    /**
     * Set to the MAC as soon as bindDevice returns without throwing, whether or not the server
     * accepted the binding.
     */
    var newBindingId = ""

    /**
     * Created with no replay, so a result emitted while nobody collects is dropped.
     */
    private val _addBindingDeviceFlow = MutableSharedFlow<ResponseWrapper<Boolean>>()
    val addBindingDeviceFlow: SharedFlow<ResponseWrapper<Boolean>> = _addBindingDeviceFlow.asSharedFlow()

    /**
     * Serializes assignMember so that picking a free member and creating its event both finish
     * before another call reads the used ids.
     */
    private val assignMutex = Mutex()

    /**
     * Read again from the app-wide list at every access.
     */
    val currentBoundCount: Int get() = App.instance.enabledDevices.value.size

    /**
     *  添加设备并assign
     */
    suspend fun addBindingDevice(mac: String) {
        // 前置拦截：检查是否超过最大绑定数量 (3个)，以及设备是否已绑定
        for (device in enabledDevices.value) {
            // Both checks sit inside the loop, so they run only when enabledDevices has at least
            // one entry, and the first hit returns before any request is sent.
            if (currentBoundCount >= 3) {
                _addBindingDeviceFlow.emit(
                    ResponseWrapper(-1, "最多只能添加3个设备", data = false)
                )
                return
            }
            if (device.deviceMac == mac) {
                ToastUtils.showLong("设备已绑定")
                return
            }
        }

        // A failed, refused or timed-out binding is emitted below; a successful one is reported
        // by the emit inside handleAddEvent.
        val result = withContext(Dispatchers.IO) {
            // The timeout covers the whole chain, including the wait for the member list and
            // assignMember. If it expires, the result is the -1001 response with data false, which
            // is then emitted below.
            withTimeoutOrNull(15.seconds) {
                try {
                    val body = BindingDeviceRequest(mac.verifyMac())
                    val bodyInfo = RequestInfoBuilder.buildRequestBody(body)
                    val response = apiService.bindDevice(bodyInfo)
                    newBindingId = mac
                    // data false means the server refused the binding, so the response is returned
                    // unchanged and emitted below.
                    if (!response.data) {
                        response
                    } else {
//                        获取用户
                        requestTestMemberList()
                        // Suspends until the member list flow holds a non-null successful value,
                        // so assignMember works on a refreshed list.
                        testUserListFlow.filterNotNull().first() { it.isSuccess() }
                        assignMember(mac)
                        response
                    }
                } catch (throwable: Exception) {
                    // Errors are converted with a false payload, so the emit below reports them.
                    parseHttpError(throwable, false)
                }
            } ?: ResponseWrapper(-1001, "绑定请求超时(15秒)", data = false)
        }
        if (!result.data) {
            _addBindingDeviceFlow.emit(result)
        }
    }

    suspend fun assignMember(mac: String) {

        assignMutex.withLock {
//        获取用户列表 选择空闲用户
//        1. 获取数据库中的所有成员
            val allValidMembers = App.dbDao.testMemberRepo.observeAllMembers().first()
                .filter { it.name.isNotEmpty() }
            AppLog.i(tag, "assignMember allValidMembers:${allValidMembers.toJson()}")

//            2. 获取已被占用的 userId 集合
            val usedUserIds =
                App.dbDao.testUserRepo.getAllUsingUserIds()

            AppLog.i(tag, "assignMember usedUserIds:${usedUserIds.toJson()}")

//            3. 查找第一个不在 usedUserIds 中的成员
            val idleMember = allValidMembers.find { member ->
                !usedUserIds.contains(member.id)
            }

            AppLog.i(tag, "assignMember idleMember:${idleMember}")

            // The first member, in repository order, whose id is not in use is chosen. If every
            // named member is in use, a new member is created on the server, and a null id means
            // that request failed, timed out or returned a non-numeric id.
            val memberId: Long? = if (idleMember != null) {
//         匹配成功
                idleMember.id
            } else {
                val nextIndex = calculateNextIndex(allValidMembers)
                val name: String = "未知$nextIndex"
                requestAddMemberAndGetId(name)
            }
            // Without an id no event is created and nothing is emitted to addBindingDeviceFlow.
            if (memberId != null) {
                AppLog.i(tag, "ScanDeviceViewModel assignMember id:$memberId")
//                创建事件
                handleAddEvent(mac, memberId)
            } else {
                AppLog.i(tag, "ScanDeviceViewModel 获取成员 ID 失败，无法创建设备")
            }
        }
    }

    /**
     * Returns one more than the largest number after the prefix 未知. For example, 未知2, 未知x and Tom
     * give 3, because 未知x counts as 0 and Tom is ignored. With no such member, or only negative
     * numbers such as 未知-5, the result is 1.
     */
    private fun calculateNextIndex(members: List<TestMember>): Int {
        // 从缓存列表中过滤出名称以“未知”开头的成员
        return members
            .filter { it.name.startsWith("未知") }
            .maxOfOrNull {
                // 提取“未知”后面的数字并转换为 Int
                it.name.removePrefix("未知").toIntOrNull() ?: 0
            }.let {
                // 如果列表中没有“未知”成员，最大值为 null，则返回 1
                // 否则返回 (当前最大值 + 1)
                (it ?: 0).coerceAtLeast(0) + 1
            }
    }

    /**
     * 串行执行：先添加成员，再存入本地数据库
     * @param name 成员名称，如“未知1”
     * @return 返回获取到的 Member Id
     */
    private suspend fun requestAddMemberAndGetId(name: String): Long? {
        // The timeout and any throwable are folded into a response carrying an empty TestUserBean,
        // so the isSuccess check below decides the result.
        val response = try {
            withTimeoutOrNull(15.seconds) {
                val testMember = UserDataInfo(name = name)
                val body = TestMemberAddReq(
                    testMember,
                    SpMMKV.loginUserInfo.userId.toString(),
                    "REFRESH_TEMPERATURE",
                    null,
                    1,
                    null,
                    System.currentTimeMillis()
                )
//            添加
                val response = apiService.addTestMember(body)
                // Maps the server member into the local entity. A non-numeric id throws here and
                // is handled by the catch below.
                val member = TestMember(
                    birth = response.data.birth,
                    createTime = response.data.createTime,
                    createUserId = response.data.createUserId,
                    id = response.data.id.toLong(),
                    name = response.data.name,
                    photo = response.data.photo,
                    sex = response.data.sex,
                    updateTime = response.data.updateTime,
                    userId = response.data.userId,
                    userType = response.data.userType,
                    vaild = response.data.vaild
                )
                // The member is stored locally as soon as the call returns, before isSuccess is
                // checked.
                DataBaseImpl.appDB.testMemberRepo.addMember(member)
                AppLog.i(tag, "ScanDeviceViewModel testMember:${member.toJson()}")
                response
            } ?: ResponseWrapper(-1001, "解绑设备请求超时(15秒)", data = TestUserBean())
        } catch (t: Throwable) {
            t.printStackTrace()
            parseHttpError(t, TestUserBean())
        }
        return if (response.isSuccess()) {
            // An id that does not parse as a number also gives null.
            response.data.id.toLongOrNull()

        } else {
            null
        }
    }

    private suspend fun handleAddEvent(mac: String, memberId: Long) {
        AppLog.i(tag, "ScanDeviceViewModel handleAddEvent memberId:${memberId}")
        val response = requestAddEvent(mac, memberId)
        // data 为 null 时只按 isSuccess 判断
        val isRealSuccess = response.isSuccess() && (response.data?.id != 0L)
        // Only a real success refreshes the bound device list, records the bound event point and
        // reports the MACs of all enabled devices. The UI, however, receives data equal to
        // isSuccess, so a successful response with id 0 is reported as true even though these
        // steps are skipped.
        if (isRealSuccess) {
            requestBindingDeviceList()
            BuriedPointManager.record(BuriedPointType.VIEW_SUCCESS_BOUND_TEMP)
            // The MACs come from the current value of the app-wide list right after the refresh is
            // requested.
            val macs = App.instance.enabledDevices.value.map { it.deviceMac }
            reportMultipleDeviceUse(macs)
        } else {
            AppLog.i(tag, "创建事件失败: ${response.msg}")
        }
        // 无论成功失败，都反馈给 UI，携带请求的 success 状态
        _addBindingDeviceFlow.emit(
            ResponseWrapper(
                code = response.code, msg = response.msg, data = response.isSuccess()
            )
        )
    }

    /**
     * Builds a continuous, in-progress event for the MAC and member, started at the current local
     * time, and posts it on the IO dispatcher. Failures and the 15-second timeout come back as
     * responses carrying an empty EventAddResp.
     */
    suspend fun requestAddEvent(mac: String, testUserId: Long): ResponseWrapper<EventAddResp> {
        return withContext(Dispatchers.IO) {
            withTimeoutOrNull(15.seconds) {
                try {
                    // The name has the form Android:brand:model, for example Android:Google:Pixel
                    // 7.
                    val collectDeviceName = "Android:${Build.BRAND}:${Build.MODEL}"
                    val params = EventAddReq().apply {
                        this.collectDeviceName = collectDeviceName
                        collectOsVersion = Build.VERSION.RELEASE
                        this.deviceMac = mac
                        eventType = EventAddReq.COLLECTOR_EVENT_ADD_API_EVENT_TYPE_CONTINUOUS
                        // Formatted with the default locale and time zone of the device.
                        startTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .format(Date(System.currentTimeMillis()))
                        status = EventAddReq.COLLECTOR_EVENT_ADD_API_STATUS_ING
                        this.testMemberId = testUserId.toLong()
                    }
                    val requestInfo = RequestInfoBuilder.buildRequestBody(params)
                    apiService.requestAddEvent(requestInfo)
                } catch (throwable: Exception) {
                    parseHttpError(throwable, EventAddResp())
                }
            } ?: ResponseWrapper(-1001, "解绑设备请求超时(15秒)", data = EventAddResp())
        }
    }

    /**
     * Runs one frame through the scanner in viewModelScope. The frame is closed on both paths, and
     * CameraX needs that before it delivers the next analysis frame.
     */
    fun parseQrCode(imageProxy: ImageProxy, cropRect: Rect) {
        viewModelScope.launch {
            val value = scanner.process(imageProxy, cropRect)
            if (value == null) {
                imageProxy.close()
            } else {
                scanResult.postValue(value)
                // Keeping the frame open for 3 seconds after a hit pauses further analysis, so the
                // same code is not posted again at once.
                delay(3000)
                imageProxy.close()
            }
        }
    }

    /**
     * 单独重置绑定状态的方法
     */
    fun resetBindState() {
        // Observers receive the empty string as a new value.
        scanResult.postValue("")
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the app-wide BleScanner singleton together with this ViewModel.
        BleScanner.instance.release()
    }

    fun stopScanUpDateView(callBck: () -> Unit) {
        // Passes the callback on unchanged, and stopScanByConnect decides when it runs.
        BleScanner.instance.stopScanByConnect(callBck)
    }

}
