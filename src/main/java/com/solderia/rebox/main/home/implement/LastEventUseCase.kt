/*
 * Reconciles the server's latest events for each device with the local database.
 * handleUserLastEvents picks one event per bound device, hands it to handleEventStatus0 or
 * updateEventStatus to rewrite local EventId rows, and calls create when a device has only ended
 * events. create goes through the time-limited requestAddEvent, then
 * updateLocalDatabaseWithNewEvent writes the new event into both the event table and the
 * binding-device row. Network failures come back as ResponseWrapper values from parseHttpError, or
 * as false from requestUpdateEvent, rather than being thrown.
 */
package com.solderia.rebox.main.home.implement

import android.os.Build
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.App
import com.solderia.rebox.bean.EventAddReq
import com.solderia.rebox.bean.EventAddResp
import com.solderia.rebox.bean.EventUpdateReq
import com.solderia.rebox.bean.LastEvenDataBean
import com.solderia.rebox.bean.vo.RequestInfo
import com.solderia.rebox.bean.vo.ResponseWrapper
import com.solderia.rebox.ble.data.model.DeviceTestUser
import com.solderia.rebox.ble.data.model.EventId
import com.solderia.rebox.ble.data.model.TestMember
import com.solderia.rebox.extensions.toJson
import com.solderia.rebox.network.ApiService
import com.solderia.rebox.network.RequestInfoBuilder
import com.solderia.rebox.util.AppUtil
import com.solderia.rebox.util.DateUtil
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.net.ssl.SSLHandshakeException

/**
 * 最近一次使用体检展示
 */
class LastEventUseCase(private val apiService: ApiService) {

    private val tag: String = LastEventUseCase::class.java.simpleName

    /**
     * Writes null fields too, so the log of the incoming list shows every field, including ones
     * the server left empty.
     */
    val fullGson : Gson =  GsonBuilder()
        .serializeNulls()
        .create()

    /**
     * 处理服务器返回的每台设备的最后事件：
     * - 每台设备优先取 status == 0 中 createTime 最大的事件，否则取 status == 2 中 createTime 最大的事件
     * - 按事件状态分别处理，服务器事件全为状态2时自动创建新事件
     * - 当前登录用户的活跃事件同步到 BindingDevice
     */
    suspend fun handleUserLastEvents(lastEvenDataBeans: List<LastEvenDataBean>) {
        AppLog.i(tag, "handleUserLastEvents lastEvenDataBeans: ${ fullGson.toJson(lastEvenDataBeans)}")
        // Falls back to 0 when no one is logged in; this id is stamped on device_test_user rows
        // and used for the member lookup.
        val userId = SpMMKV.getLoginUserInfo()?.userId ?: 0L

        // 构建映射表
        val eventMap = lastEvenDataBeans.groupBy { it.deviceMac }

        // 绑定设备表：MAC地址 -> BindingDevice
        val ownDeviceMap = DataBaseImpl.appDB.bindingDeviceDao().getAll().associateBy { it.deviceMac }

        // 使用filter进行简单过滤
        val tempEvents = lastEvenDataBeans.filter { !it.deviceMac.isNullOrBlank() }
            // 按设备MAC分组
            .groupBy { it.deviceMac }

        // Events with a blank MAC were dropped before grouping. Example: events (status 2, t=5),
        // (status 0, t=3), (status 0, t=4) yield the status 0 event at t=4. With only status 2
        // events, the latest one is taken. A device whose events all have other statuses yields
        // nothing.
        val finalEvents = tempEvents.mapNotNull { (mac, events) ->
            // 第一优先级：找 status = 0 的活跃事件（取 createTime 最大的）
            val activeEvent = events
                .filter { it.status == 0 }
                .maxByOrNull { it.createTime }

            // 第二优先级：如果没有 status = 0，找 status = 2 且 createTime 最大的
            val endedEvent = if (activeEvent == null) {
                events
                    .filter { it.status == 2 }
                    .maxByOrNull { it.createTime }
            } else null

            // 返回第一个存在的，都没有则跳过该设备
            activeEvent ?: endedEvent
        }
        AppLog.i(tag, "finalEvents=${finalEvents.toJson()}")

        // 遍历每条设备事件，处理过期事件
        finalEvents.forEach { event ->
            val deviceMac = event.deviceMac ?: return@forEach
            // 不在本地绑定设备列表中的设备，不处理
            val bindingDevice = ownDeviceMap[deviceMac]
            // Only locally bound devices are processed, so events for unbound MACs never create
            // server or local data.
            if (bindingDevice == null) {
                AppLog.i(tag, "设备列表不包含 $deviceMac，忽略该事件，防止误创建数据")
                return@forEach
            }
            // Reads eventMap, which holds every server event for the MAC. It is true only when
            // there is at least one event and every one has status 2, and in that case the chosen
            // event is the latest status 2 event.
            val isAllEnd2 = eventMap[deviceMac].orEmpty().let { events ->
                events.isNotEmpty() && events.all { it.status == 2 }
            }

            // 获取该设备最新的测试用户关联
            val localTestUser = DataBaseImpl.appDB.testUserRepo.getLastByDeviceMac(deviceMac)
            AppLog.i(tag,"handleUserLastEvents localTestUser: ${localTestUser.toJson()}")

            // 需要写入 device_test_user 表的成员id，仅状态0时赋值
            var memberIdToUpdate = 0L
            // Status 0 refreshes or expires the local row and marks its member for the
            // device_test_user write. Status 2 records the ended event locally. Other statuses are
            // only logged.
            when (event.status) {
                0 -> {
                    // 处理状态0：服务器活跃事件
                    handleEventStatus0(event)
                    // Set only here, so the device_test_user write below runs only for active
                    // events whose member id is positive.
                    memberIdToUpdate = event.testMemberId
                }

                2 -> {
                    // The server bean is passed so that a missing local row can be inserted from
                    // it.
                    updateEventStatus(event.id, event)
                }

                else ->
                    AppLog.i(tag, "未知的事件状态: ${event.status}")
            }

            // ==========所有处理完成后，如果全是2，最后判断=====================
            if (isAllEnd2) {
                AppLog.i(tag, "设备 $deviceMac 满足自动创建条件：该设备服务器事件全为状态2")
                // Runs after the status 2 row is written. The device's last local test user is
                // preferred, and the ended event's member is used when there is none.
                val finalTestUserId = localTestUser?.testUserId ?: event.testMemberId
                create(finalTestUserId, deviceMac)
            }

            // 统一更新 device_test_user 表
            if (memberIdToUpdate > 0) {
                AppLog.i(tag, "统一更新 device_test_user 表")
                // memberName is null whenever this lookup returns null, and it is stored that way.
                val member: TestMember? = DataBaseImpl.getMemberByTestID(userId, memberIdToUpdate)
                val memberName = member?.name
                val testUserEntity = if (localTestUser != null) {
                    // 更新
                    localTestUser.copy(
                        testUserId = memberIdToUpdate,
                        testUserName = memberName,
                        userId = userId
                    )
                } else {
                    // 本地没有，则创建
                    DeviceTestUser(
                        deviceMac = deviceMac,
                        testUserId = memberIdToUpdate,
                        testUserName = memberName,
                        userId = userId  // 使用当前登录用户ID
                    )
                }
                // An existing row keeps its other fields and is updated; without one, a new row is
                // inserted for this MAC.
                if (localTestUser != null) {
                    DataBaseImpl.appDB.testUserRepo.updateUser(testUserEntity) // 更新
                    AppLog.i(tag, "最新的device表1:${testUserEntity.toJson()}")
                } else {
                    DataBaseImpl.appDB.testUserRepo.insertOrUpdate(testUserEntity) // 插入/更新
                    AppLog.i(tag, "首次安装，本地无 test_user，已自动插入")
                    AppLog.i(tag, "最新的device表2:${testUserEntity.toJson()}")
                }
            }
        }

        // This second pass runs after all event rows are written and copies the logged-in user's
        // active events onto their bound device rows.
        val loginUserId = SpMMKV.getLoginUserInfo()?.userId
        finalEvents.forEach { event ->
            val deviceMac = event.deviceMac ?: return@forEach
            // 获取设备控制表设备列表
            val bindingDevice = ownDeviceMap[deviceMac]

            if (bindingDevice == null) {
                AppLog.i(tag, "设备列表不包含 ${event.deviceMac}，忽略该事件，防止误创建数据")
            } else {
                val bindingDeviceDao = DataBaseImpl.appDB.bindingDeviceDao()
                // Reloaded from the DAO rather than taken from ownDeviceMap, which was read before
                // the first pass, so changes written by create are kept. The device is skipped if
                // it is gone.
                val bindingDevice2 = bindingDeviceDao.getByDeviceMac(deviceMac) ?: return@forEach

                // A local EventId row marked 2, which handleEventStatus0 sets for expired events,
                // blocks the sync. A missing local row passes, since null differs from 2.
                if (
                    loginUserId != null &&
                    loginUserId == event.userId &&
                    event.status == 0 &&
                    DataBaseImpl.appDB.eventIdRepo.getEventIDByEventID(event.id)?.eventState != 2
                ) {
                    AppLog.i(tag, "userId == event.userId && event.status == 0")
                    // 设置会员名称
                    val member: TestMember? =
                        DataBaseImpl.getMemberByTestID(loginUserId, event.testMemberId)

                    // Copies the member, name, event id, status and create time onto the fresh
                    // device row, which update2 then persists.
                    val device = bindingDevice2.copy(
                        testUserId = event.testMemberId,
                        testUserName = String.format("%s", member?.name),
                        eventId = event.id,
                        eventStatus = event.status,
                        eventCreateTime = event.createTime
                    )
                    App.dbDao.bindingDeviceDao().update2(device)
                    AppLog.i(tag, "bindingDevice2:${bindingDevice2.toJson()}")
                }
            }
        }
    }

    /**
     * Treats an active server event as stale only when the device has no temperature reading, or
     * its last one is older than DAY_MILLIS, and the event itself was created more than DAY_MILLIS
     * ago. Otherwise, the event is written locally with state 0.
     */
    suspend fun handleEventStatus0(dataBean: LastEvenDataBean) {
        AppLog.i(tag, "requestUpdateOver1DayEvent dataBean=${dataBean.toJson()}")
        val deviceMac = dataBean.deviceMac ?: return
        // When this is null, a stale event is left untouched: nothing is written and no new event
        // is created.
        val eventId = DataBaseImpl.appDB.eventIdRepo.getEventIDByEventIDState(dataBean.id)
        val temperatureRepo = DataBaseImpl.appDB.temperatureRepo
        val findLast = temperatureRepo.getLastByMac(deviceMac)
        // Example: a reading from 30 hours ago (over 86,400,000 ms), or no reading at all, moves
        // on to the event age check. A reading from 2 hours ago keeps the event and only rewrites
        // it locally.
        if (findLast == null || (System.currentTimeMillis() - findLast.createTime > DAY_MILLIS)) {
            AppLog.i(tag, "requestUpdateOver1DayEvent 测温值或者 测温时长大于24小时")
            // Both times are compared as epoch milliseconds, so an event created within the last
            // day is kept even with no recent reading.
            if (System.currentTimeMillis() - dataBean.createTime > DAY_MILLIS) {
                if (eventId != null) {
                    AppLog.i(tag, "requestUpdateOver1DayEvent eventId != null")
                    dataBean.id.also {
                        if (it > 0){
                            // 事件已过期：本地状态改为2，结束服务器事件，成功后清理测温数据并创建新事件
                            DataBaseImpl.appDB.eventIdRepo.updateEventStateByEventID(it, 2)
                            // Temperature rows are deleted and a replacement event is created for
                            // the same member only when the server confirms the end.
                            if (requestUpdateEvent(2, it)) {
                                DataBaseImpl.appDB.temperatureRepo.deleteByEventID(it)
                                create(dataBean.testMemberId, deviceMac)
                            }
                        }
                    }
                }
            } else {
                // 新增事件
                updateDbByEventId(dataBean, 0)
                AppLog.i(tag, "新增一条全新事件数据1")
            }
        } else {
            // 新增事件
            updateDbByEventId(dataBean, 0)
            AppLog.i(tag, "新增一条全新事件数据2")
        }
    }

    /**
     * Records a server-ended event locally with state 2. An existing row is rewritten through
     * updateDbByEventId. A missing row is inserted from serverBean, and nothing happens when
     * serverBean is null.
     */
    suspend fun updateEventStatus(eventID: Long, serverBean: LastEvenDataBean? = null) {
        val eventIDRepo = App.dbDao.eventIdRepo
        val curEvent = eventIDRepo.getEventIDByEventID(eventID)
        Log.i(tag, "handleEventStatus2 curEvent?.eventId:${curEvent?.eventId}」")
        if (curEvent == null) {
            // 本地不存在，插入服务器已结束的事件
            if (serverBean != null) {
                // The new row takes the server's member and create time, plus the logged-in user
                // id, which is null when no one is logged in.
                val newEventId = EventId(
                    eventId = eventID,
                    deviceMac = serverBean.deviceMac,
                    testUserId = serverBean.testMemberId,
                    userId = SpMMKV.getLoginUserInfo()?.userId,
                    eventState = 2,
                    createTime = serverBean.createTime,
                )
                DataBaseImpl.appDB.eventIdRepo.insert(newEventId)
                AppLog.i(tag, "卸载重装：同步服务器已结束事件到本地")
            }
        } else {
            curEvent.let {
                updateDbByEventId(it, 2)
                AppLog.i(tag, "本地存在，直接更新状态")
            }
        }
    }

    /**
     * 用新的事件状态重写本地事件记录（eventId 为空时不处理）
     */
    suspend fun updateDbByEventId(event: EventId, eventState: Int? = null) {
        // A null eventState keeps the row's current state. The row is replaced by deleting and
        // reinserting on its event id, and nothing is written when eventId is null.
        val eventIdBean = event.copy(
            eventState = eventState ?: event.eventState
        )
        AppLog.i(tag, "BindingDeviceEventManager updateDbByEventId2 event=${event.toJson()} ")
        eventIdBean.eventId?.let {
            DataBaseImpl.appDB.eventIdRepo.deleteByEventId(it)
            DataBaseImpl.appDB.eventIdRepo.insert(eventIdBean)
        }
        AppLog.i(tag, "BindingDeviceEventManager updateDbByEventId2 eventIdBean=${eventIdBean.toJson()} ")
    }

    /**
     * 创建事件
     * 请求服务器创建事件，成功后更新本地数据库
     */
    suspend fun create(
        testUserId: Long?,
        deviceMac: String
    ) {
        // 1. 请求服务器创建事件
        val resp = requestAddEvent(deviceMac,  testUserId)
        // Local data is written and a toast shown only when isSuccess holds and the returned id is
        // non-zero. Otherwise, nothing local changes.
        if (resp.isSuccess() ) {
            val hasEventId= resp.data?.id != 0L
            if (hasEventId) {
                //2. 请求成功
               val eventId = resp.data!!.id
                //3. 则更新本地数据库
                updateLocalDatabaseWithNewEvent(testUserId, deviceMac, eventId)
                ToastUtils.showLong ("创建新事件成功")
            }
        }
    }

    /**
     * 请求更新事件
     * @param status 新状态
     * @return 请求是否成功
     */
    private suspend fun requestUpdateEvent(status: Int, eventID: Long): Boolean {
        // The request carries the new status, the event id, and the current time formatted as the
        // end time, wrapped by RequestInfoBuilder.
        val eventUpdateReq = EventUpdateReq()
        eventUpdateReq.endTime = DateUtil.convertLongToYMDHMS(System.currentTimeMillis())
        eventUpdateReq.status = status
        eventUpdateReq.id = eventID
        val requestBody: RequestInfo<EventUpdateReq> = RequestInfoBuilder.buildRequestBody(eventUpdateReq)
        AppLog.i(tag, "UseCase: requestUpdateEvent 结束事件:${requestBody.toJson()}")

        // Any exception, including network errors, is reported as false instead of being thrown,
        // so callers branch only on the result.
        return try {
            val response = apiService.requestUpdateEvent(requestBody)
            response.isSuccess()
        } catch (e: Exception) {
            AppLog.e("UseCase", "结束事件网络请求失败: ${e.message}")
            false
        }
    }

    /**
     * 执行 requestAddEvent
     * @param mac 设备mac
     * @param testUserId 测试用户ID
     */
    suspend fun requestAddEvent(mac: String, testUserId: Long?): ResponseWrapper<EventAddResp> {
        // Runs on the IO dispatcher. After 15000 ms the inner call is cancelled and a wrapper with
        // code -1001 and an empty EventAddResp is returned instead.
        return withContext(Dispatchers.IO) {
            withTimeoutOrNull(15000) { // 15秒超时
                // The (Long?, String) argument order resolves to the other overload, so this is
                // not a recursive call. Swapping the arguments would make it one.
                requestAddEvent(testUserId, mac)
            } ?: ResponseWrapper(
                code = -1001,
                msg = "创建事件请求超时(15秒)",
                data = EventAddResp()
            )
        }
    }

    /**
     * Writes a freshly created server event locally: an EventId row with state 0 and the current
     * time, then the bound device row with the event id, member (0 when null) and status 0. The
     * non-null assertion needs a logged-in user. When the device row is missing, only the event
     * row is written.
     */
    suspend fun updateLocalDatabaseWithNewEvent(
        testMemberId: Long?,
        deviceMac: String,
        newEventId: Long
    ) {
        // 事件1
        val loginUserInfo = SpMMKV.getLoginUserInfo()
        val eventIdBean = EventId(
            deviceMac = deviceMac,
            testUserId = testMemberId,
            eventId = newEventId,
            userId = loginUserInfo!!.userId,
            eventState = 0,
            createTime = System.currentTimeMillis()
        )
        DataBaseImpl.appDB.eventIdRepo.update(eventIdBean)
        Log.i(tag, "updateLocalDatabaseWithNewEvent eventIdBean:${eventIdBean.toJson()}」")

        // 设备2
        Log.i(tag, "updateLocalDatabaseWithNewEvent testUserId:${testMemberId}」")
        val dao = App.dbDao.bindingDeviceDao()
        val localDevice = dao.getByDeviceMac(deviceMac) ?: return
        AppLog.i(tag, "localDevice:${localDevice.toJson()} ")
        val updateIt = localDevice.copy(
            testUserId = testMemberId ?: 0L,
            eventId = newEventId,
            eventCreateTime = System.currentTimeMillis(),
            eventStatus = 0
        )
        App.dbDao.bindingDeviceDao().update(updateIt)
        AppLog.i(tag, "update it:${localDevice.toJson()} ")
    }

    /**
     * Copies a server event into the local table. A row found for its id is deleted and reinserted
     * with the server's fields; otherwise, a new row is inserted. A non-null eventState overrides
     * the server status, for example 0 from handleEventStatus0.
     */
    suspend fun updateDbByEventId(dataBean: LastEvenDataBean, eventState : Int? = null) {
        // 本地存在
        val findEventID = DataBaseImpl.appDB.eventIdRepo.getEventIDByEventIDState(dataBean.id)
        // 获取用户 id
        val userId = SpMMKV.getLoginUserInfo()?.userId

        if (findEventID != null) {
            // The copy keeps the existing row's other columns and replaces only the listed ones
            // with server values.
            findEventID.copy(
                deviceMac = dataBean.deviceMac,
                // id
                eventId = dataBean.id,
                testUserId = dataBean.testMemberId,
                userId = userId,
                eventState = eventState ?: dataBean.status,
                createTime = dataBean.createTime
            ).also {
                // 直接删除即可
                DataBaseImpl.appDB.eventIdRepo.deleteByEventId(dataBean.id)
                // 更新
                DataBaseImpl.appDB.eventIdRepo.insert(it)
                AppLog.i(tag, "updateDbByEventId eventId2=${it.toJson()} ")
            }
        } else {
            // 本地不存在，直接新增即可
            EventId(
                deviceMac = dataBean.deviceMac,
                eventId = dataBean.id,
                testUserId = dataBean.testMemberId,
                userId = userId,
                eventState = eventState ?: dataBean.status,
                createTime = dataBean.createTime
            ).also {
                DataBaseImpl.appDB.eventIdRepo.insert(it)
                AppLog.i(tag, "updateDbByEventId eventId1=${it.toJson()} ")
            }
        }
    }


    //新增一次事件
    suspend fun requestAddEvent(testUserId: Long?, mac: String): ResponseWrapper<EventAddResp> {
        // Builds an in-progress continuous event tagged with brand:model, OS release and MAC. The
        // start time is formatted in the default locale and time zone. Any exception is turned
        // into an error wrapper by parseHttpError.
        return try {
            val deviceInfo = "Android:${Build.BRAND}:${Build.MODEL}"
            val osVersion = Build.VERSION.RELEASE
            val eventReq = EventAddReq().apply {
                this.status = EventAddReq.COLLECTOR_EVENT_ADD_API_STATUS_ING
                this.testMemberId = testUserId
                this.collectDeviceName = deviceInfo
                this.collectOsVersion = osVersion
                this.deviceMac = mac
                this.eventType = EventAddReq.COLLECTOR_EVENT_ADD_API_EVENT_TYPE_CONTINUOUS
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val date = Date(System.currentTimeMillis())
                this.startTime = format.format(date)
            }
            val jsonContent = RequestInfoBuilder.buildRequestBody(eventReq)
            apiService.requestAddEvent(jsonContent)
        } catch (e: Exception) {
            parseHttpError(e, EventAddResp())
        }
    }

    /**
     * 处理HTTP错误
     */
    fun <T> parseHttpError(e: Throwable, type: T): ResponseWrapper<T> {
        // Maps the exception type to a localized message. HttpException is split by status code:
        // 404 and 504 get their own text, and other codes get a generic failure message.
        val errorMsg = when (e) {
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

        // Always returns code -1 and the current time, with the caller's placeholder as data, so
        // data is not null on failure when a non-null placeholder is passed.
        return ResponseWrapper(
            code = -1,
            msg = errorMsg,
            null,
            timestamp = System.currentTimeMillis(),
            data = type
        )
    }

    companion object {
        /**
         * One day in milliseconds (24 × 60 × 60 × 1000), the staleness limit handleEventStatus0
         * applies to both the last reading and the event age.
         */
        const val DAY_MILLIS = 86400000
    }
}
