/*
 * Stands in for the app's server: the state and the 41 POST endpoints of network/ApiService.kt
 * (sign-in, accounts, test members, devices, events, records, readings, reports, shares, feedback,
 * files) and the outside text/image censor service, which passes everything (pictures unless a
 * test sets imageVerdict).
 */
package com.solderia.rebox.stub.server

import com.solderia.rebox.bean.CollectorDataBean
import com.solderia.rebox.bean.EventAddReq
import com.solderia.rebox.bean.EventAddResp
import com.solderia.rebox.bean.EventUpdateReq
import com.solderia.rebox.bean.LastEvenDataBean
import com.solderia.rebox.bean.device.AppDeviceEntity
import com.solderia.rebox.bean.device.BindingDeviceRequest
import com.solderia.rebox.bean.device.EnableDeviceRequest
import com.solderia.rebox.bean.eventrecord.CustomDataBeanResp
import com.solderia.rebox.bean.eventrecord.EventMenuAddReq
import com.solderia.rebox.bean.eventrecord.EventRecordAddReq
import com.solderia.rebox.bean.eventrecord.EventRecordDataBean
import com.solderia.rebox.bean.eventrecord.EventRecordEditReq
import com.solderia.rebox.bean.login.LoginReq
import com.solderia.rebox.bean.login.RegisterReq
import com.solderia.rebox.bean.login.UserInfo
import com.solderia.rebox.bean.login.UserInfoReq
import com.solderia.rebox.bean.login.VerificationCodeReq
import com.solderia.rebox.bean.remoteshare.RemoteShareReq
import com.solderia.rebox.bean.remoteshare.RemoteShareResp
import com.solderia.rebox.bean.report.RefreshTotalReportRequest
import com.solderia.rebox.bean.settings.FileUploadResult
import com.solderia.rebox.bean.settings.UpdateUserInfoReq
import com.solderia.rebox.bean.testuser.TestMemberUpDateReq
import com.solderia.rebox.bean.testuser.UserDataInfo
import com.solderia.rebox.bean.viewmodel.DeviceFindEventRequestBean
import com.solderia.rebox.bean.viewmodel.DeviceFindEventResponseBean
import com.solderia.rebox.bean.viewmodel.FeedbackRequestBean
import com.solderia.rebox.bean.viewmodel.FirmwareUpgradeInfo
import com.solderia.rebox.bean.viewmodel.HomeInitResponse
import com.solderia.rebox.bean.viewmodel.NetHistoryRequestBean
import com.solderia.rebox.bean.viewmodel.NetHistoryResponseBean
import com.solderia.rebox.main.mine.bean.TestUserBean
import com.solderia.rebox.main.report.bean.ReportByYearResponse
import com.solderia.rebox.main.report.bean.ReportDataResponse
import com.solderia.rebox.util.DESUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.SecureRandom
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal class Fail(val code: Int, msg: String) : Exception(msg)

internal class Upload(val name: String, val type: String, val bytes: ByteArray)

/** One API call: its JSON body, the signed-in account (null on the open endpoints), an uploaded file. */
internal class Req(val gson: Gson, val body: JsonObject, val user: Account?, val file: Upload? = null) {
    val me get() = user!!
    inline fun <reified T> bean(): T = gson.fromJson(body, T::class.java)
    /** The payload of a RequestInfo envelope. */
    inline fun <reified T> data(): T = gson.fromJson(body["data"] ?: JsonObject(), T::class.java)
    fun str(name: String): String? = body[name]?.takeIf { it.isJsonPrimitive }?.asString
}

internal class Account(val id: Long, val account: String, var password: String?, var wx: String?, var profile: UserInfo)
internal class Session(val userId: Long, val access: String, val refresh: String, val accessUntil: Long, val refreshUntil: Long)
internal class Binding(val id: Long, val userId: Long, val deviceId: Long, val mac: String, val nickname: String, var enabled: Boolean = true)
internal class Event(
    val id: Long, val userId: Long, val deviceId: Long, val mac: String, val memberId: Long, val start: Long,
    var end: Long?, var status: Int, val type: Int, val phone: String?, val os: String?, val created: Long, var updated: Long
)
internal class Reading(val userId: Long, val eventId: Long?, val mac: String, val memberId: Long?, val time: Long, val temp: Float, val battery: String?)
internal class MenuItem(val id: Long, val userId: Long, val type: String, val value: String, var valid: Boolean = true)

internal class Api(private val baseUrl: String, private val log: (String) -> Unit) {
    /** Lifetimes of the tokens; an expired access token answers 1005, which makes the app refresh it. */
    var accessTtl = 2 * 3600_000L
    var refreshTtl = 30 * 86400_000L
    /** The image censor's answer for every picture. */
    var imageVerdict = "合规"
    /** What the SMS gateway sent last, by phone number. */
    val smsSent = ConcurrentHashMap<String, String>()

    private var nextId = 1000L
    private fun id() = ++nextId
    private val random = SecureRandom()
    private val codes = HashMap<String, Pair<String, Long>>()      // account as sent -> code, valid until
    private val deviceIds = HashMap<String, Long>()                // by MAC

    // The state; tests read it for what reached the server. It changes on the server's thread only.
    val accounts = LinkedHashMap<Long, Account>()
    val sessions = HashMap<String, Session>()                      // by access token
    val members = LinkedHashMap<Long, TestUserBean>()
    val bindings = ArrayList<Binding>()
    val events = LinkedHashMap<Long, Event>()
    val readings = LinkedHashMap<String, Reading>()                // by MAC and time: uploads may repeat
    val collected = ArrayList<Pair<String?, Any>>()                // other uploaded data (device status, usage points)
    val records = LinkedHashMap<String, EventRecordDataBean>()
    val menu = ArrayList<MenuItem>()
    val shares = ArrayList<RemoteShareResp>()
    val feedback = ArrayList<Pair<Long, FeedbackRequestBean>>()
    val files = HashMap<Long, Upload>()
    val firmware = HashMap<String, FirmwareUpgradeInfo>()          // newest package by OTA type key (otaP22, otaP20HD, otaP20XTC)

    fun now() = System.currentTimeMillis()
    private fun norm(mac: String?) = mac.orEmpty().replace(":", "").uppercase()
    private fun phoneOf(account: String?) = DESUtils.decrypt(account)

    /** The account the request's access token belongs to; fails as the interceptors expect. */
    fun user(token: String?): Account {
        val s = sessions[token] ?: throw Fail(1012, "未登录或登录已失效")
        if (now() > s.accessUntil) throw Fail(1005, "token已过期")
        return accounts[s.userId] ?: throw Fail(1012, "账号不存在")
    }

    val open = setOf(
        "/auth/v1/user/app/account/verification_code", "/auth/v1/user/app/login", "/auth/v1/user/app/add",
        "/auth/v1/user/app/exit/account", "/auth/v1/user/app/resetPwd", "/auth/v1/app/bearer_token/refresh",
        "/message_push/v1/baidu/content_censor/text_censor", "/message_push/v1/baidu/content_censor/img_censor",
        "/base_images/v1/file/upload"
    )

    val routes: Map<String, (Req) -> Any?> = mapOf(
        // accounts
        "/auth/v1/user/app/account/verification_code" to { r -> sendCode(r.bean<VerificationCodeReq>()) },
        "/auth/v1/user/app/login" to { r -> login(r.bean<LoginReq>()) },
        "/auth/v1/user/app/add" to { r -> register(r.bean<RegisterReq>()) },
        "/auth/v1/user/app/exit/account" to { r -> r.bean<RegisterReq>().account.let { a -> accounts.values.any { it.account == a || it.wx == a } } },
        "/auth/v1/user/app/resetPwd" to { r -> resetPassword(r) },
        "/auth/v1/app/bearer_token/refresh" to { r -> refresh(r.data<UserInfo>()) },
        "/auth/v1/user/app/edit" to { r -> editUser(r.me, r.data<UpdateUserInfoReq>()) },
        "/auth/v1/user/app/list" to { r -> r.me.takeIf { r.bean<UserInfoReq>().list?.contains(it.id) != false }?.let { listOf(it.profile) }.orEmpty() },
        "/auth/v1/user_system/app/delete" to { r -> deleteAccount(r.me) },
        // home
        "/business_temp/v1/app/system_deal/home_init" to { r ->
            HomeInitResponse(otaP20HD = firmware["otaP20HD"], otaP20XTC = firmware["otaP20XTC"], otaP22 = firmware["otaP22"],
                coolingMeasures = menuOf(r.me, "2"), memberSymptom = menuOf(r.me, "1"), deviceTemps = devicesOf(r.me), tempTestMemberPos = membersOf(r.me))
        },
        "/business_temp/v1/app/system_deal/trigger" to { _ -> true },
        // test members
        "/business_temp/v1/app/test_member/list" to { r -> membersOf(r.me) },
        "/business_temp/v1/app/test_member/add" to { r -> addMember(r.me, r.data<UserDataInfo>()) },
        "/business_temp/v1/app/test_member/edit" to { r -> editMember(r.me, r.data<TestMemberUpDateReq>()) },
        "/business_temp/v1/app/test_member/delete" to { r -> members.remove(member(r.me, r.str("id")).id.toLong()) != null },
        // devices
        "/business_temp/v1/app/device/temp/user_list" to { r -> devicesOf(r.me) },
        "/business_temp/v1/app/device/temp/user_add" to { r -> bind(r.me, r.data<BindingDeviceRequest>()) },
        "/business_temp/v1/app/device/temp/user_enable" to { r -> r.data<EnableDeviceRequest>().let { q -> binding(r.me, q.id).enabled = q.enable; true } },
        "/business_temp/v1/app/device/temp/user_delete" to { r ->
            val ids = r.body["list"]?.asJsonArray?.map { it.asLong }.orEmpty()
            bindings.removeAll { it.userId == r.me.id && it.id in ids }
        },
        // events and readings
        "/business_temp/v1/app/collector/event_add" to { r -> addEvent(r.me, r.data<EventAddReq>()) },
        "/business_temp/v1/app/collector/event/update_status" to { r -> updateEvent(r.me, r.data<EventUpdateReq>()) },
        "/business_temp/v1/app/collector/last_user_event" to { r -> lastEvents(r.me) },
        "/business_temp/v1/app/collector/device_find_event" to { r -> findEvent(r.me, r.data<DeviceFindEventRequestBean>()) },
        "/business_temp/v1/app/collector/list" to { r -> history(r.me, r.data<NetHistoryRequestBean>()) },
        "/collector_receive/v1/data" to { r -> receive(r.me, r.data<CollectorDataBean>()) },
        // event records and their menus
        "/business_temp/v1/app/test_member/record/add" to { r -> addRecord(r.me, r.data<EventRecordAddReq>()) },
        "/business_temp/v1/app/test_member/record/list" to { r -> records.values.filter { it.userId == r.me.id.toString() }.sortedByDescending { it.recordTime } },
        "/business_temp/v1/app/test_member/record/edit" to { r -> editRecord(r.me, r.data<EventRecordEditReq>()) },
        "/business_temp/v1/app/test_member/record/delete" to { r -> records.remove(record(r.me, r.str("id")).id) != null },
        "/business_temp/v1/app/sys_base_data/undefine_data/list" to { r -> menuOf(r.me, r.str("data")) },
        "/business_temp/v1/app/sys_base_data/undefine_data/add" to { r -> addMenuItem(r.me, r.data<EventMenuAddReq>()) },
        "/business_temp/v1/app/sys_base_data/undefine_data/batch_delete" to { r ->
            val ids = r.body["list"]?.asJsonArray?.map { it.asString }.orEmpty()
            menu.filter { it.userId == r.me.id && it.id.toString() in ids }.onEach { it.valid = false }.isNotEmpty()
        },
        // reports
        "/business_temp/v2/app/collector/report/list" to { r -> reportList(r.me) },
        "/business_temp/v2/app/collector/member_year_report/list" to { r -> yearList(r.me) },
        "/business_temp/v1/app/collector/event/report_deal" to { r -> event(r.me, r.data<RefreshTotalReportRequest>().eventId.toLongOrNull()).let { null } },
        // share, feedback, files, censor
        "/business_temp/v1/app/share_record/add" to { r -> share(r.me, r.data<RemoteShareReq>()) },
        "/business_temp/v1/app/feedback/add" to { r -> feedback.add(r.me.id to r.data<FeedbackRequestBean>()).let { null } },
        "/base_images/v1/file/upload" to { r -> upload(r.user, r.file ?: throw Fail(1001, "没有收到文件")) },
        "/message_push/v1/baidu/content_censor/text_censor" to { _ -> "合规" },
        "/message_push/v1/baidu/content_censor/img_censor" to { _ -> imageVerdict },
    )

    // ---- accounts

    private fun sendCode(q: VerificationCodeReq): Boolean {
        val account = q.account ?: throw Fail(1001, "缺少手机号")
        val code = "%06d".format(random.nextInt(1_000_000))
        codes[account] = code to now() + 5 * 60_000
        smsSent[phoneOf(account)] = code
        log("SMS to ${phoneOf(account)}: verification code $code (type ${q.buinessType})")
        return true
    }

    private fun checkCode(account: String?, code: String?) {
        val sent = codes[account]
        if (sent == null || sent.first != code || now() > sent.second) throw Fail(1013, "验证码错误")
        codes.remove(account)
    }

    private fun byAccount(account: String?) = accounts.values.firstOrNull { it.account == account }

    private fun create(account: String, password: String?): Account {
        val phone = phoneOf(account)
        val id = id()
        val profile = UserInfo(userId = id, nickname = "用户${phone.takeLast(4)}", mobile = phone, account = phone, type = 1, createTime = time(now()))
        return Account(id, account, password, null, profile).also { accounts[id] = it; log("account $id created for $phone") }
    }

    /** An account as registering makes it, for runs that start with one. */
    fun addAccount(phone: String, password: String) = create(DESUtils.encrypt(phone), DESUtils.encrypt(password)).id

    private fun login(q: LoginReq): UserInfo {
        val a = when (q.loginType) {
            2 -> byAccount(q.account)?.also { if (it.password == null || it.password != q.password) throw Fail(1015, "密码错误") }
                ?: throw Fail(1001, "账号不存在")
            3 -> byAccount(q.account)?.also { checkCode(q.account, q.code) } ?: throw Fail(1001, "账号不存在，请先注册")
            1 -> accounts.values.firstOrNull { it.wx == q.account } ?: run {
                // a WeChat account not bound yet: bound to the phone whose code it brings
                if (q.mobile == null || q.mobile == q.account) throw Fail(1001, "微信账号未绑定手机号")
                checkCode(q.mobile, q.code)
                (byAccount(q.mobile) ?: create(q.mobile!!, null)).also {
                    it.wx = q.account
                    it.profile = it.profile.copy(wxAccount = phoneOf(q.account))
                }
            }
            else -> throw Fail(1001, "不支持的登录方式")
        }
        return signIn(a)
    }

    private fun signIn(a: Account): UserInfo {
        val now = now()
        val s = Session(a.id, token(), token(), now + accessTtl, now + refreshTtl)
        sessions[s.access] = s
        log("account ${a.id} signed in")
        return a.profile.copy(
            accessToken = s.access, refreshToken = s.refresh, refreshTime = now,
            expireTime = (refreshTtl / 86400_000).toString(), expireTimeStr = time(s.refreshUntil)
        )
    }

    private fun token() = UUID.randomUUID().toString().replace("-", "")

    private fun register(q: RegisterReq): Boolean {
        val account = q.account ?: throw Fail(1001, "缺少账号")
        if (byAccount(account) != null) throw Fail(1001, "账号已被注册")
        if (q.password.isNullOrEmpty() || q.password != q.againPwd) throw Fail(1001, "两次输入的密码不一致")
        checkCode(account, q.verificationCode)
        create(account, q.password)
        return true
    }

    /** ResetPasswordReq: its fields are read under the names the V2 reset call and the V3 caller give them. */
    private fun resetPassword(r: Req): Boolean {
        val a = byAccount(r.str("account") ?: r.str("accountNo")) ?: throw Fail(1001, "用户不存在")
        val password = r.str("password")
        if (password.isNullOrEmpty() || password != (r.str("againPwd") ?: r.str("confirmPassword"))) throw Fail(1001, "两次输入的密码不一致")
        checkCode(a.account, r.str("code") ?: r.str("verificationCode") ?: r.str("smsVerifyCode"))
        a.password = password
        return true
    }

    private fun refresh(q: UserInfo): UserInfo {
        val s = sessions.values.firstOrNull { it.refresh == q.refreshToken && it.access == q.accessToken }
        if (s == null || now() > s.refreshUntil) throw Fail(1017, "登录已过期，请重新登录")
        sessions.remove(s.access)
        return signIn(accounts[s.userId] ?: throw Fail(1017, "账号不存在"))
    }

    private fun editUser(a: Account, q: UpdateUserInfoReq): Boolean {
        val p = a.profile
        a.profile = p.copy(
            birth = q.birth ?: p.birth, city = q.city ?: p.city, email = q.email.ifEmpty { p.email },
            height = q.height ?: p.height, mobile = q.mobile.ifEmpty { p.mobile }, name = q.name ?: p.name,
            nickname = q.nickname ?: p.nickname, photo = q.photo ?: p.photo, province = q.province ?: p.province,
            sex = q.sex, weight = q.weight ?: p.weight
        )
        return true
    }

    private fun deleteAccount(a: Account): String? {
        accounts.remove(a.id)
        sessions.values.removeAll { it.userId == a.id }
        bindings.removeAll { it.userId == a.id }
        members.values.removeAll { it.userId == a.id.toString() }
        log("account ${a.id} deleted")
        return null
    }

    // ---- members and devices

    private fun membersOf(a: Account) = members.values.filter { it.userId == a.id.toString() }

    private fun member(a: Account, id: String?) =
        members[id?.toLongOrNull()]?.takeIf { it.userId == a.id.toString() } ?: throw Fail(1001, "成员不存在")

    private fun addMember(a: Account, q: UserDataInfo): TestUserBean {
        val id = id()
        val t = time(now())
        return TestUserBean(
            id.toString(), a.id.toString(), 1, q.name.orEmpty(), q.sex ?: 0, q.birth.orEmpty(), q.photo.orEmpty(),
            1, t, a.id.toString(), t, a.id.toString()
        ).also { members[id] = it }
    }

    private fun editMember(a: Account, q: TestMemberUpDateReq): Boolean {
        val m = member(a, q.id)
        q.name?.let { m.name = it }
        q.sex?.let { m.sex = it }
        q.birth?.let { m.birth = it }
        q.photo?.let { m.photo = it }
        m.updateTime = time(now())
        return true
    }

    private fun devicesOf(a: Account) =
        bindings.filter { it.userId == a.id && it.enabled }.map { AppDeviceEntity(it.id, it.deviceId, it.mac, it.nickname) }

    private fun binding(a: Account, id: Long) = bindings.firstOrNull { it.userId == a.id && it.id == id } ?: throw Fail(1001, "设备不存在")

    private fun bind(a: Account, q: BindingDeviceRequest): Boolean {
        val mac = q.deviceMac?.takeIf { it.isNotBlank() } ?: throw Fail(1001, "缺少设备MAC")
        val existing = bindings.firstOrNull { it.userId == a.id && norm(it.mac) == norm(mac) }
        if (existing != null) existing.enabled = true
        else bindings += Binding(id(), a.id, deviceIds.getOrPut(norm(mac)) { id() }, mac, "体温计-${norm(mac).takeLast(4)}")
        return true
    }

    // ---- events and readings

    private fun event(a: Account, id: Long?) = events[id]?.takeIf { it.userId == a.id } ?: throw Fail(1001, "事件不存在")

    private fun addEvent(a: Account, q: EventAddReq): EventAddResp {
        val mac = q.deviceMac ?: throw Fail(1001, "缺少设备MAC")
        val now = now()
        val deviceId = q.deviceId ?: bindings.firstOrNull { it.userId == a.id && norm(it.mac) == norm(mac) }?.deviceId ?: 0L
        val e = Event(id(), a.id, deviceId, mac, q.testMemberId ?: 0, parse(q.startTime) ?: now, parse(q.endTime), q.status ?: 0,
            q.eventType ?: 1, q.collectDeviceName, q.collectOsVersion, now, now)
        events[e.id] = e
        return EventAddResp(e.phone, e.os, time(e.created), a.id.toString(), e.deviceId, e.mac, e.end?.let(::time), e.type, e.id,
            time(e.start), e.status, time(e.updated), a.id.toString(), a.id.toString(), 1, "1", e.memberId)
    }

    private fun updateEvent(a: Account, q: EventUpdateReq): Boolean {
        val e = event(a, q.id)
        e.status = q.status ?: e.status
        e.end = parse(q.endTime) ?: e.end ?: if (e.status == 2) now() else null
        e.updated = now()
        return true
    }

    /** The latest event of each device the account has. */
    private fun lastEvents(a: Account) = events.values.filter { it.userId == a.id }.groupBy { norm(it.mac) }.values
        .map { es -> es.maxBy { it.created } }
        .map { LastEvenDataBean(it.id, it.deviceId, it.mac, a.id, 1, it.memberId, it.start, it.end ?: 0, time(it.start), a.id.toString(),
            it.updated, a.id.toString(), it.type, it.status, "", it.phone.orEmpty(), it.os.orEmpty(), 1, it.created) }

    private fun findEvent(a: Account, q: DeviceFindEventRequestBean): DeviceFindEventResponseBean? {
        val t = parse(q.startDataTime) ?: throw Fail(1001, "缺少时间")
        val e = events.values.filter { it.userId == a.id && norm(it.mac) == norm(q.deviceMac) && it.start <= t && (it.end ?: Long.MAX_VALUE) >= t }
            .maxByOrNull { it.start } ?: return null
        return DeviceFindEventResponseBean(time(e.start), e.phone, e.os, e.created, a.id.toString(), e.deviceId, e.mac, e.type, e.id, "",
            e.start, e.status, e.memberId, e.updated, a.id.toString(), a.id.toString(), 1, 1)
    }

    private fun history(a: Account, q: NetHistoryRequestBean): List<NetHistoryResponseBean> {
        val e = event(a, q.eventId?.toLongOrNull())
        val from = parse(q.startTime) ?: 0
        val to = parse(q.endTime) ?: Long.MAX_VALUE
        return readingsOf(e).filter { it.time in from..to }.map { NetHistoryResponseBean(time(it.time), "%.2f".format(it.temp), it.battery) }
    }

    fun readingsOf(e: Event) = readings.values.filter { it.eventId == e.id }.sortedBy { it.time }

    private fun receive(a: Account, q: CollectorDataBean): Boolean {
        for (d in q.receiveData.orEmpty()) {
            if (q.dataType != "COLLECTOR-DATA-TYPE-TEMPERATURE") { collected += q.dataType to d; continue }
            val start = parse(d.dataTime) ?: now()
            d.dataList.orEmpty().forEachIndexed { i, v ->
                val temp = v.toFloatOrNull() ?: return@forEachIndexed
                val r = Reading(a.id, d.eventId, norm(d.deviceMac), d.testMemberId, start + i.toLong() * d.dataInterval, temp, d.batteryLevel)
                readings["${r.mac}/${r.time}"] = r
            }
        }
        log("account ${a.id} uploaded ${q.receiveData.orEmpty().size} ${q.dataType}" + if (q.dataType != "COLLECTOR-DATA-TYPE-TEMPERATURE") ""
            else q.receiveData.orEmpty().joinToString(", ", ": ") { "${norm(it.deviceMac)} " + it.dataList.orEmpty().joinToString(" ") + "℃" })
        return true
    }

    // ---- records and menus

    private fun record(a: Account, id: String?) = records[id]?.takeIf { it.userId == a.id.toString() } ?: throw Fail(1001, "记录不存在")

    private fun addRecord(a: Account, q: EventRecordAddReq): EventRecordDataBean {
        val now = now()
        val uid = a.id.toString()
        return EventRecordDataBean(
            now, uid, q.eventId, id().toString(), q.imageList.orEmpty().joinToString(","), q.imageList.orEmpty().toMutableList(),
            q.memberAppetite.toIntOrNull() ?: 0, q.memberCollingDeal, q.memberStatus, q.memberSymptom, q.recordTime, q.remarks,
            q.temp?.toFloatOrNull() ?: 0f, q.testMemberId, now, uid, uid, 1, vaild = 1
        ).also { records[it.id!!] = it }
    }

    private fun editRecord(a: Account, q: EventRecordEditReq): Boolean {
        val r = record(a, q.id)
        q.eventId?.let { r.eventId = it }
        q.memberAppetite?.let { r.memberAppetite = it.toIntOrNull() ?: 0 }
        q.memberCollingDeal?.let { r.memberCollingDeal = it }
        q.memberSymptom?.let { r.memberSymptom = it }
        q.imageList?.let { r.imageList = it; r.images = it.joinToString(",") }
        q.recordTime?.let { r.recordTime = it }
        q.remarks?.let { r.remarks = it }
        r.temp = q.temp
        r.memberStatus = q.memberStatus
        if (q.testMemberId != 0L) r.testMemberId = q.testMemberId.toString()
        r.ex1 = q.ex1; r.ex2 = q.ex2; r.ex3 = q.ex3
        r.updateTime = now()
        return true
    }

    /** The account's own symptom ("1") or cooling ("2") menu items; deleted ones stay, marked not valid. */
    private fun menuOf(a: Account, type: String?) = menu.filter { it.userId == a.id && it.type == type }
        .map { CustomDataBeanResp(it.id, it.id.toString(), it.value, it.valid, true) }

    private fun addMenuItem(a: Account, q: EventMenuAddReq): Boolean {
        val value = q.defineData?.takeIf { it.isNotBlank() } ?: throw Fail(1001, "名称不能为空")
        if (menu.any { it.userId == a.id && it.type == q.dataType && it.valid && it.value == value }) throw Fail(1001, "已存在")
        menu += MenuItem(id(), a.id, q.dataType ?: "1", value)
        return true
    }

    // ---- reports: one per event that has readings, computed from them

    fun report(e: Event): ReportDataResponse.ReportDataItemResponse {
        val s = Summary(readingsOf(e))
        val start = time(e.start)
        return ReportDataResponse.ReportDataItemResponse(
            id = e.id.toString(), reportType = if (e.status == 2) 2 else 1, createTime = time(e.created), createUserId = e.userId.toString(),
            endTime = time(e.end ?: s.last), feverTotalTime = "${s.fever}", heatPeakNum = s.peaks,
            highFeverTotalTime = "${s.high}", lowFeverTotalTime = "${s.low}", maxHeatPeak = s.maxText, maxHeatPeakTime = s.maxTime?.let(::time),
            maxTemp = s.maxText, maxTempTime = s.maxTime?.let(::time), memberName = members[e.memberId]?.name,
            middleFeverTotalTime = "${s.middle}", month = start.substring(5, 7).toInt(), normalTotalTime = "${s.normal}",
            startTime = start, startTimestamp = "${e.start}", tempTotalNum = s.count, tempTotalTime = "${s.total}",
            testMemberId = "${e.memberId}", ultraHighFeverTotalTime = "${s.ultra}", updateTime = time(e.updated),
            updateUserId = e.userId.toString(), vaild = true, year = start.take(4).toInt(), yearMonth = start.take(7),
            deviceMacs = mutableListOf(e.mac)
        )
    }

    fun reportedEvents(userId: Long) = events.values.filter { e -> e.userId == userId && readings.values.any { it.eventId == e.id } }

    private fun reportList(a: Account) = reportedEvents(a.id).sortedByDescending { it.start }.map(::report)
        .groupBy { it.yearMonth!! }.map { (ym, items) -> ReportDataResponse(items[0].year, items[0].month, ym, items.toMutableList()) }

    private fun yearList(a: Account) = reportedEvents(a.id).groupBy { it.memberId }.map { (id, es) ->
        ReportByYearResponse(id.toString(), members[id]?.name.orEmpty(), es.map { time(it.start).take(4) }.distinct().toMutableList())
    }

    // ---- shares and files

    private fun share(a: Account, q: RemoteShareReq): RemoteShareResp {
        val t = time(now())
        val mac = q.deviceMac ?: throw Fail(1001, "缺少设备MAC")
        return RemoteShareResp(t, a.id.toString(), mac, q.deviceId, q.eventId, id(), 1, t, a.id.toString(), a.id, 1).also { shares += it }
    }

    private fun upload(a: Account?, f: Upload): FileUploadResult {
        val id = id()
        files[id] = f
        val path = "/files/$id/${URLEncoder.encode(f.name, "UTF-8")}"
        return FileUploadResult(Date(), a?.id?.toString(), "app", f.name, path, f.bytes.size.toLong(), f.type, baseUrl + path, id, Date(), a?.id?.toString(), 1)
    }

    /**
     * Publishes a firmware package of [key] (an OTA type key) at [version]; the home init offers it. The Nordic
     * type (otaP22) gets a DFU distribution ZIP as nrfutil makes it: manifest.json naming the application image
     * (the bytes) and its init packet. The init packet is this stand-in's own: version code, image size and the
     * image's CRC32, each 4 bytes little endian (the simulated thermometer reads it). The others get a plain file.
     */
    fun publishFirmware(key: String, version: Int, bytes: ByteArray): FirmwareUpgradeInfo {
        val file = if (key != "otaP22") Upload("$key-$version.bin", "application/octet-stream", bytes) else {
            val init = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(version).putInt(bytes.size).putInt(CRC32().apply { update(bytes) }.value.toInt()).array()
            val zip = ByteArrayOutputStream()
            ZipOutputStream(zip).use { z ->
                mapOf("manifest.json" to """{"manifest":{"application":{"bin_file":"application.bin","dat_file":"application.dat"}}}""".toByteArray(),
                    "application.bin" to bytes, "application.dat" to init).forEach { (name, data) -> z.putNextEntry(ZipEntry(name)); z.write(data) }
            }
            Upload("$key-$version.zip", "application/zip", zip.toByteArray())
        }
        val url = upload(null, file).fileUrl!!
        return FirmwareUpgradeInfo(swCode = key, swName = key, swVersion = version, swSize = file.bytes.size.toDouble(), swUrl = url)
            .also { firmware[key] = it; log("firmware $key $version published at $url") }
    }

    fun memberName(id: String?) = members[id?.toLongOrNull()]?.name
    fun ownerOf(e: Event, userId: String?) = e.userId.toString() == userId
}
