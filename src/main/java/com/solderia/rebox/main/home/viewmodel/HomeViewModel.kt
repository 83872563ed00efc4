/*
 * Drives the home screen: it turns the bound-device and test-member tables into one UI list, runs
 * the startup network sequence, and fills in missing temperature history. The init block combines
 * three database-backed flows and collects the result for the whole life of the view model, which
 * keeps those flows subscribed. requestHomeInit fetches and stores the home data, then stored
 * events, then signals homeInitFlow and starts Bluetooth connections, and finally backfills
 * history by the hour and then by the minute. Member naming, event creation and status updates run
 * on separate IO coroutines and report back through callbacks.
 */
package com.solderia.rebox.main.home.viewmodel

import android.util.Log
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseRequestViewModel
import com.solderia.rebox.base.BaseViewModel
import com.solderia.rebox.bean.LastEvenDataBean
import com.solderia.rebox.bean.settings.CheckUserInfoReq
import com.solderia.rebox.bean.testuser.TestMemberUpDateReq
import com.solderia.rebox.bean.eventrecord.CustomDataBeanResp
import com.solderia.rebox.bean.viewmodel.AddEventData
import com.solderia.rebox.bean.viewmodel.NetHistoryResponseBean
import com.solderia.rebox.bean.vo.BaseRequestInfo
import com.solderia.rebox.bean.vo.ResponseWrapper
import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.ble.data.model.EventId
import com.solderia.rebox.ble.data.model.TemperatureValueBean
import com.solderia.rebox.main.home.bean.DeviceUiModel
import com.solderia.rebox.main.home.bean.HomeEvent
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.main.mine.bean.OtaType
import com.solderia.rebox.network.RequestHttp
import com.solderia.rebox.util.StringUtils
import com.solderia.rebox.util.MacFormatUtil
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.util.temperature.MissingHourUtil
import com.solderia.rebox.util.temperature.MissingMinuteUtil
import com.solderia.rebox.work.ControlCenterClient
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Requests go through the retrofit/api/onSuccess/onFailed builder from BaseRequestViewModel, and
 * loading is shown through the inherited showLoading LiveData.
 */
class HomeViewModel : BaseRequestViewModel() {

    internal val TAG = HomeViewModel::class.java.simpleName
    // 生成单调递增的序列号
    private val seq = AtomicLong(0)

    // 首页初始化完成通知（保留最近一次）
    private val _homeInitFlow = MutableSharedFlow<Unit>(replay = 1)
    /**
     * replay = 1 keeps the last completion signal, so a collector that subscribes after
     * requestHomeInit has emitted still receives it at once.
     */
    val homeInitFlow: SharedFlow<Unit> = _homeInitFlow.asSharedFlow()

    // 绑定设备列表流
    val _devices: StateFlow<List<BindingDevice>> =
        App.dbDao.bindingDeviceDao().getAllFlow()
            .map { it.toList() }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = emptyList()
            )

    // 用户 memberId->memberName 映射流
    val usersMapFlow: StateFlow<Map<Long, String>> =
        App.dbDao.testMemberRepo.getAllMembersFlow()
            .map { members -> members.associate { it.id to it.name } }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = emptyMap()
            )

    // 用户名列表流（供下拉菜单使用）
    val usersFlow: StateFlow<List<String>> =
        App.dbDao.testMemberRepo.getAllMembersFlow()
            .map { members -> members.map { it.name } }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = emptyList()
            )


    fun postTrigger() {
        retrofit(showLoading) {
            val info = BaseRequestInfo()
            info.language = Locale.getDefault().language
            info.seq = seq.incrementAndGet().toString()
            info.systemType = "REFRESH_TEMPERATURE"
            info.timestamp = System.currentTimeMillis()

            SpMMKV.getLoginUserInfo()?.let {
                info.userType = it.type
                info.userId = it.userId.toString()
            }
            api {
                postTriggerApi(info)
            }
            onSuccess {
                if (it.isSuccess()) {
                    Log.i(TAG, "postTrigger success")
                } else {
                    Log.i(TAG, "postTrigger fail")
                }
            }
            onFailed {
                Log.i(TAG, "postTrigger fail")
            }
        }
    }

    /**
     * The branches are tried from the top, so 100 matches the first range, not the second. For
     * example, 75 gives the 75 icon, 20 gives the 25 icon, and 0 or any negative value gives the 0
     * icon.
     */
    fun chanceBatteryRes(view: ImageView, battery: Int) {
        view.setImageResource(
            when (battery) {
                in 100..Int.MAX_VALUE -> R.mipmap.home_power_100_ic
                in 76..100 -> R.mipmap.home_power_100_ic
                in 51..75 -> R.mipmap.home_power_75_ic
                in 21..50 -> R.mipmap.home_power_50_ic
                in 1..20 -> R.mipmap.home_power_25_ic
                else -> R.mipmap.home_power_0_ic
            }
        )
    }

    /**
     * 校验测试人员名称或添加新测试人员
     */
    fun verifyMemberName(
        userName: String,
        type: Int,
        userId: String? = null,
        mac: String? = null,
        showLoading: MutableLiveData<Boolean>? = this.showLoading,
        callBack: TestUserAddCallBack?
    ) {
        // This scope is not viewModelScope, so leaving the screen does not cancel the check, and
        // callbacks are called from this IO coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            runVerifyMemberName(callBack, userName, showLoading, type, userId)
        }
    }

    /**
     * The checks run in a fixed order and the first failure returns: no logged-in user id (null or
     * 0), an empty name, special characters or emoji, more than 4 characters, or a name this user
     * already has. Only then is the server asked. The special-character case shows a toast and
     * does not call the callback.
     */
    private suspend fun runVerifyMemberName(
        callback: TestUserAddCallBack?,
        userName: String,
        showLoading: MutableLiveData<Boolean>?,
        type: Int,
        memberId: String?
    ) {
            val userId = SpMMKV.loginUserInfo?.userId
            if (userId == null || userId == 0L) {callback?.addUserFailed("请求失败,请稍后重试");return }

            if (userName.isEmpty()) {callback?.addUserFailed("添加用户名不能为空");return}

            if(StringUtils.isSpecialChar(userName) || StringUtils.containsEmoji(userName)){
                ToastUtils.showLong("禁止输入特殊字符！")
                return
            }

            // The length is measured before trimming, so leading and trailing spaces count toward
            // the 4-character limit. Only the last request field is trimmed.
            if (userName.length > 4) {callback?.addUserFailed("请输入4个字符内的昵称");return}


            val testMember = DataBaseImpl.appDB.testMemberRepo.getByUserIdAndName(userId,userName)
            testMember?.let {
                callback?.addUserFailed("昵称已存在！")
                return
            }
            val req = CheckUserInfoReq(userName, System.currentTimeMillis(),userId.toString(),1, "REFRESH_TEMPERATURE",userName.trim())

            RequestHttp.retrofit(showLoading) {
                api { checkUserInfoRequest(req) }

                onSuccess { wrapper ->
                    if (wrapper.isSuccess()) {
                        // Only the exact server answer "合规" counts as passing. Then type 1 adds a
                        // new member, and any other type renames the member given by memberId.
                        if (wrapper.data == "合规"){
                            if(type == 1){
                                requestAddMember(userName)
                            }else{
                                val req = TestMemberUpDateReq()
                                req.id = memberId
                                req.name = userName
                                requestUpdateMember(req)
                            }
                        }else{
                            callback?.addUserFailed("昵称不合规")
                        }
                    }else{
                        callback?.addUserFailed("昵称验证失败")
                    }
                }
                onFailed { e ->
                    callback?.addUserFailed("请求失败,请稍后重试")
                }
            }
    }


    /**
     * Filled by UiListCollector from the combined device and member flows. Exposed read-only as
     * uiState.
     */
    internal val _uiList = MutableStateFlow<List<DeviceUiModel>>(emptyList())
    val uiState: StateFlow<List<DeviceUiModel>> = _uiList.asStateFlow()

    init {
        viewModelScope.launch {
            // A new emission from any of the three flows rebuilds the whole device UI list from
            // the latest value of each.
            combine(_devices, usersFlow, usersMapFlow) { devices, users, usersMap ->
                combineDeviceUi(devices, users, usersMap)
            }.collect(UiListCollector(this@HomeViewModel))
        }
    }

    /** 查询设备在 1 小时或全部时间内的最高温度，并格式化 */
    suspend fun queryHighestTemperature(device: BindingDevice, isOneHour: Boolean): String {
        // The one-hour path goes through formatTemperature, so readings below 25 are raised to 25.
        // The all-time path below only replaces null with 25. For example, an all-time maximum of
        // 9.5 formats as "09.50", but a last-hour 9.5 shows "25.00".
        if (isOneHour) {
            return formatTemperature(
                App.dbDao.temperatureRepo
                    .queryHighestTemperatureInLastHour(
                        device.userId,
                        device.testUserId,
                        device.deviceMac,
                        device.eventId
                    )
            )
        }
        val max = App.dbDao.temperatureRepo
            .queryMaxTemperatureAllTime(
                device.userId,
                device.testUserId,
                device.deviceMac,
                device.eventId
            )
        return DecimalFormat("##00.00").format(max ?: 25f)
    }

    /**
     * With no replay and no extra buffer, emit suspends until every current subscriber has taken
     * the event. With no subscribers, the event is dropped.
     */
    internal val _event: MutableSharedFlow<HomeEvent> = MutableSharedFlow(extraBufferCapacity = 0)
    val event: SharedFlow<HomeEvent> = _event.asSharedFlow()

    /**
     * A null bean or a null reading counts as 25. Anything under 25 is raised to 25, and the
     * pattern keeps at least two integer digits and exactly two decimals. For example, 23.4 gives
     * "25.00" and 38.456 gives "38.46".
     */
    fun formatTemperature(bean: TemperatureValueBean?): String {
        val temp = bean?.temperatureVal ?: 25f
        val valueToFormat = if (temp < 25f) 25f else temp
        val df = DecimalFormat("##00.00")
        return df.format(valueToFormat)
    }

    fun checkMember(device: BindingDevice?, selectedUserName: String) {
        viewModelScope.launch {
           runCheckMember(device, selectedUserName)
        }
    }

    /**
     * A null device ends the coroutine without doing anything. A null name is passed on as an
     * empty string.
     */
    internal fun updateBindingDeviceEvent(device: BindingDevice?, name: String?) {
        viewModelScope.launch {
            runUpdateBindingDeviceEvent(device ?: return@launch, name ?: "")
        }
    }

    fun updateEventStatusHome(
        status: Int,
        eventId: Long,
        msgCallBck: (BaseViewModel.ResponseMsgModel) -> Unit
    ) {
        // This coroutine is not tied to the view model, so the work and msgCallBck can still run
        // after the screen is gone.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            runUpdateEventStatusHome(status, eventId, msgCallBck)
        }
    }

    suspend fun updateDbByEventIdHome(event: EventId?, eventState: Int? = null) {
        withContext(Dispatchers.IO) {
            // Nothing is written when event is null. eventState is passed on unchanged, including
            // null.
            event?.let { updateEventDb(it, eventState) }
        }
    }

    fun createNewEvent(deviceMac: String, testMemberId: Long, callBck: (AddEventData) -> Unit) {
        // An unscoped IO coroutine, as in updateEventStatusHome, so callBck is not cancelled with
        // the view model.
        val scope = CoroutineScope(Dispatchers.IO)

        scope.launch {
            runCreateNewEvent(testMemberId, deviceMac, callBck)
        }
    }

    internal fun updateBindingDeviceDaoEvent(
        device: BindingDevice?,
        eventData: AddEventData? = null,
        name: String?
    ) {
        viewModelScope.launch {
            runUpdateBindingDeviceDaoEvent(eventData, device ?: return@launch, name)
        }
    }


    /**
     * Holds the coroutine for the current requestHomeInit run, so a new run or stopRequstData can
     * cancel it.
     */
    var dataJob: Job? = null

    /**
     * 是否首次请求首页数据
     */
    var isFristRequst = true

    /**
     * 请求失败重试次数
     */
    private val MAX_RETRY = 3
    /**
     * Reset to 0 at the start of every requestHomeInit.
     */
    private var eventRetryCount = 0

    /**
     * Each call cancels the run still in progress before starting a new one, so only the latest
     * sequence keeps writing to the database. Only the first call shows the loading indicator
     * right away. Later calls wait 1.5 s first, so several calls made close together start only
     * one sequence, because each call cancels the one before it during that wait.
     */
    fun requestHomeInit() {
        eventRetryCount = 0 // 每次新开启请求都重置重试次数
        dataJob?.cancel() // 取消上一次的请求
        dataJob = viewModelScope.launch {
            try {
                if (isFristRequst) {
                    showLoading.postValue(true)
                }

                // 非首次进入：延迟 1.5 秒再发请求
                if (!isFristRequst) {
                    delay(1500)
                }

                // 标记已进入过
                isFristRequst = false


                // getLoginUserInfo() is asserted non-null twice. Without a logged-in user this
                // throws, and the catch block below handles it.
                val info = BaseRequestInfo(
                    language = Locale.getDefault().language,
                    seq = AtomicLong().toString(),
                    "REFRESH_TEMPERATURE",
                    System.currentTimeMillis(),
                    SpMMKV.getLoginUserInfo()!!.userId.toString(),
                    SpMMKV.getLoginUserInfo()!!.type
                )
                // 1. 位于 IO 线程 请求首页全链路数据
                val initResponse = withContext(Dispatchers.IO) {
                    fetchHomeInit(info)
                }

                // Each part of the response is stored only when present, and a null data skips all
                // of them. The firmware info is saved even when the OTA fields are null.
                initResponse.data?.apply {

                    // 解析成员信息并存入 数据库
                    this.tempTestMemberPos?.let {
                        DataBaseImpl.parseTestMember(it)
                    }

                    // 解析设备信息并存入数据库
                    this.deviceTemps?.let {
                        DataBaseImpl.parseDeviceByUser(it)
                    }

                    // 保存症状数据（类型 2）
                    this.memberSymptom?.let {
                        saveEvenMenuList(it, 2)
                    }

                    // 保存冷却措施数据（类型 3）
                    this.coolingMeasures?.let {
                        saveEvenMenuList(it, 3)
                    }

                    // 保存各设备类型的版本信息
                    SpMMKV.saveFirmwareInfo(OtaType.P20_HD, this.otaP20HD)
                    SpMMKV.saveFirmwareInfo(OtaType.P20_XTC, this.otaP20XTC)
                    SpMMKV.saveFirmwareInfo(OtaType.P22, this.otaP22)
                }

                // 2. 位于 IO 线程  请求首页事件
                getEventData()

                // The events step does not stop the sequence on failure, so this point is reached
                // whether or not events were loaded.
                AppLog.i("蓝牙日志 网络请求 全部事件处理成功, 开始蓝牙扫描工作")
                delay(500)
                // Sent only after members, devices and events are stored, so collectors can read
                // them from the database.
                _homeInitFlow.emit(Unit)


                // 3.....启动蓝牙工作

                ControlCenterClient.startConnectAll()

                // Loading is hidden before the history backfill, so the sync does not block the
                // screen. The finally block hides it again on any outcome.
                showLoading.postValue(false)
                // 补拉缺失的历史温度数据
                requestNetHistoryList()

            } catch (e: Exception) {
                // 网络或系统异常
                AppLog.e(TAG, "requestHomeInit error: ${e.message}")
                // Errors from any step, including the forced login-user lookup, end here, and the
                // remaining steps are skipped.
                parseHttpError(e, false)
            } finally {
                showLoading.postValue(false)
            }
        }


    }


    // 请求首页事件数据，最多等待 15 秒
    private suspend fun getEventData() {
        // A timeout becomes a synthetic response with code -1001 and an empty list instead of an
        // exception. The result is only logged, so a slow request delays home init by at most 15
        // s.
        val result = withContext(Dispatchers.IO) {
            // 超时未返回时构造失败结果
            withTimeoutOrNull(15.seconds) {
                fetchEventData()
            } ?: ResponseWrapper<List<LastEvenDataBean>>(
                code = -1001,
                msg = "解绑设备请求超时(15秒)",
                data = emptyList()
            )
        }

        if (!result.isSuccess()) {
            AppLog.i(TAG, "网络请求 事件处理失败")
        }
    }

    fun hisTest() {
        viewModelScope.launch {
            // When 15 s pass, withTimeout cancels this coroutine with a
            // TimeoutCancellationException. runHisTest stops, and the app does not crash.
            withTimeout(15000L) {
                runHisTest()
            }
        }
    }

    /**
     * 补拉各设备缺失小时及分钟缺口的历史温度数据
     */

    private suspend fun requestNetHistoryList() {
        // Reused for both passes: first one entry per missing hour, then, after clear(), one entry
        // per minute-level gap.
        val list = arrayListOf<TimeModel>()
        // 1. 收集各设备当前整点及缺失的小时
        // Read from the table requestHomeInit has just written: the enabledDevices flow may not show it yet.
        val devices = DataBaseImpl.appDB.bindingDeviceDao().getAll().filter { it.isEnable }
        devices.forEach {
            // Only devices whose event started within the 20-day window checked by isWithinTenDays
            // are backfilled.
            if (isWithinTenDays(it.eventCreateTime)) {
                val emptyHours = MissingHourUtil.findMissingHours(
                    dao = DataBaseImpl.appDB.temperatureValueDao(),
                    startTime = it.eventCreateTime,
                    endTime = System.currentTimeMillis(),
                    userId = it.userId,
                    testUserId = it.testUserId,
                    mac = MacFormatUtil.macRemoveDelimiter(it.deviceMac),
                    eventId = it.eventId
                )
                // The current hour, rounded down, is always requested for each device, along with
                // the hours the utility reports as missing.
                list.add(
                    TimeModel(
                        MissingMinuteUtil.floorToHour(System.currentTimeMillis()),
                        it
                    )
                )
                // Inside this lambda, it is still the device from the outer forEach, so each
                // missing hour is paired with its own device.
                emptyHours.forEach {hour->
                    list.add(TimeModel(hour,it))
                }
            }
        }
        // 2. 按时间从新到旧排序
        if (list.size > 1) {
            // The newest hours are requested first, across all devices mixed together.
            list.sortByDescending { it.time }
        }
        // 逐个调用请求
        list.forEach {
            // The requests run one after another, each waiting for the one before it to finish,
            // not at the same time.
            withContext(Dispatchers.IO){ syncNetHistory(it)}
        }
        list.clear()
        // The minute gaps are computed only after every hourly sync has finished, so they reflect
        // whatever those syncs stored.
        devices.forEach {
            if (isWithinTenDays(it.eventCreateTime)) {
                val ranges = MissingMinuteUtil.findDataGaps(
                    dao = DataBaseImpl.appDB.temperatureValueDao(),
                    startTime = it.eventCreateTime,
                    endTime = System.currentTimeMillis(),
                    userId = it.userId,
                    testUserId = it.testUserId,
                    mac = MacFormatUtil.macRemoveDelimiter(it.deviceMac),
                    eventId = it.eventId,
                    gapThreshold = 7 * 60 * 1000L // 缺口阈值：7 分钟
                )
                ranges.forEach {value->
                    list.add(TimeModel(value, it))
                }
            }
        }
        // 2. 按时间从新到旧排序
        if (list.size > 1) {
            list.sortByDescending { it.time }
        }
        // 逐个调用请求
        list.forEach {
            withContext(Dispatchers.IO){
                syncNetHistory(it)
            }
        }
    }


    // 检查目标时间是否在最近 20 天内
    fun isWithinTenDays(targetTime: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val rangeInMillis = 20 * 24 * 60 * 60 * 1000L // 20天的毫秒数

        // Returns true for any time up to 20 days old, and also for any time in the future,
        // because the difference is then negative.
        return (currentTime - targetTime) <= rangeInMillis
    }


    /**
     * Pairs a time to fetch (an hour start or a gap value) with the device it belongs to. Sorting
     * uses time only.
     */
    data class TimeModel(val time: Long, val device: BindingDevice)

    /**
     * runVerifyMemberName calls only addUserFailed. Success paths go through requestAddMember or
     * requestUpdateMember instead.
     */
    interface TestUserAddCallBack {
        fun addUserFailed(msg: String)
        fun addUserSuccess()
        fun updateMembers()
    }

    /**
     * Type 2 is for symptom lists and type 3 for cooling measures, as requestHomeInit uses them.
     */
    private suspend fun saveEvenMenuList(eventMenuList: List<CustomDataBeanResp>, type: Int) {
        withContext(Dispatchers.IO) {
            saveEventMenus(eventMenuList, type)
        }
    }


    fun stopRequstData() {

        // Cancels only the home init sequence, including any history backfill still running inside
        // it. The unscoped IO coroutines are not affected.
        dataJob?.cancel()
    }

    internal fun NetHistoryResponseBean.toTemperatureValueBean(
        userId: String,
        testUserId: Long,
        eventID: Long,
        mac: String
    ): TemperatureValueBean {
        // The timestamp is parsed from x's string form, and recordDate keeps that same string. A
        // null x is turned into the string "null" before parsing.
        val timestamp = MissingHourUtil.dateStringToTimestamp(x.toString())
        // A null y is stored as 0. The MAC is saved without delimiters, matching the form used in
        // history lookups, and dataSource "net" marks values fetched from the network.
        return TemperatureValueBean(
            userId = userId,
            testUserId = testUserId,
            temperatureVal = y?.toFloat() ?: 0f,
            recordTime = timestamp,
            createTime = timestamp,
            recordDate = x.toString(),
            eventID = eventID,
            mac = MacFormatUtil.macRemoveDelimiter(mac),
            dataSource = "net"
        )
    }
}
