/*
 * Keeps the app's persistent settings in several MMKV key-value stores inside one singleton: login
 * and onboarding flags, the logged-in user as JSON, per-user alarm options, reminder timestamps,
 * unbound devices and firmware upgrade records. Per-user keys are built by prefixing the stored
 * user's id, so they only point at a user's entries after putLoginUserInfo has saved that user.
 * getLoginUserInfo re-parses the stored JSON on every call and never returns null. logout stops
 * sound, scanning and BLE work, removes the login record and all reminder timestamps, then
 * relaunches the app in a fresh task.
 */
package com.solderia.rebox.util.mkkv

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.solderia.rebox.base.App
import com.solderia.rebox.bean.login.UserInfo
import com.solderia.rebox.bean.viewmodel.FirmwareUpgradeInfo
import com.solderia.rebox.main.highTemp.manager.TemperatureReminderManager
import com.solderia.rebox.main.highTemp.util.SoundPlayer
import com.solderia.rebox.main.mine.bean.OtaType
import com.solderia.rebox.main.mine.bean.UnBindDevice
import com.solderia.rebox.services.BleScanForegroundService
import com.solderia.rebox.util.AppUtil
import com.solderia.rebox.util.MacFormatUtil
import com.solderia.rebox.ble.util.GsonUtil
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.work.ControlCenterClient
import com.solderia.rebox.work.KickBlanManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/**
 * The first three stores are opened with a third argument, which MMKV takes as the crypt key, so
 * those files are encrypted. The stores opened with only an ID use MMKV's default mode.
 */
object SpMMKV {

    /**
     * Kotlin runs object initializers in declaration order, so this block runs before the store
     * properties below call MMKV.mmkvWithID, which needs the library initialized first.
     */
    init {
        MMKV.initialize(App.sContext)
    }

    /**
     * Alarm
     */
    private val mmkvAlarMSettingsData: MMKV = MMKV.mmkvWithID(
        "ALARM_SETTINGS_DATA", MMKV.SINGLE_PROCESS_MODE, "ALARM_SETTINGS_DATA"
    )

    /**
     * App设置相关的参数
     */
    private val mmkvSettingsData: MMKV = MMKV.mmkvWithID(
        "APP_SETTINGS_DATA", MMKV.SINGLE_PROCESS_MODE, "APP_SETTINGS_DATA"
    )

    /**
     * UserInfo
     */
    private val mmkvCurrentUserData: MMKV = MMKV.mmkvWithID(
        "CURRENT_USER_DATA", MMKV.SINGLE_PROCESS_MODE, "CURRENT_USER_DATA"
    )

    /**
     * 登录信息
     */
    private val loginMMKV: MMKV = MMKV.mmkvWithID(
        "LOGIN_MODEL_DATA", MMKV.SINGLE_PROCESS_MODE, "LOGIN_MODEL_DATA"
    )

    /**
     * 提醒
     */
    private val mmkvReminderData: MMKV = MMKV.mmkvWithID("time_reminder_data")

    /**
     * 已解除绑定的设备
     */
    private val mmkvDeviceListUnBind: MMKV = MMKV.mmkvWithID("device_unbind_data")

    /**
     * 固件升级信息
     */
    private val firmwareUpgradeInfoMMKV: MMKV = MMKV.mmkvWithID("firmware_upgrade_info")


    /**
     * 当前登录用户信息
     */
    val loginUserInfo: UserInfo
        /**
         * JvmName lets Java callers use loginUserInfo(); every access re-reads and re-parses
         * storage through getLoginUserInfo.
         */
        @JvmName("loginUserInfo") get() = getLoginUserInfo()

    /**
     * 上一次登录的用户
     */
    fun putLastUseId(userId: String) {
        loginMMKV.encode("mmkv_login_data_user_id", userId)
    }

    fun getLastUseId(): String? {
        // Returns "" rather than null when no user id has been stored yet.
        return loginMMKV.decodeString("mmkv_login_data_user_id", "")
    }

    /**
     * 上一次登录用户的密码
     */
    fun putLastUseIdPassword(userId: String) {
        // The argument is stored unchanged under the password key, whatever its parameter name
        // says.
        loginMMKV.encode("mmkv_login_data_user_id_pass_word", userId)
    }

    fun getLastUseIdPassword(): String? {
        return loginMMKV.decodeString("mmkv_login_data_user_id_pass_word", "")
    }

    /**
     * 是否第一次使用APP
     */
    fun putFirsUseApp(isFirstUse: Boolean) {
        loginMMKV.encode("mmkv_first_use_app", isFirstUse)
    }

    fun getFirsUseApp(): Boolean {
        // Reads false when the key was never written, as the other login flags below do.
        return loginMMKV.decodeBool("mmkv_first_use_app", false)
    }

    /**
     * APP是否同意隐私政策
     */
    fun putAgreePrivacy(isAgreePrivacy: Boolean) {
        loginMMKV.encode("mmkv_agree_privacy", isAgreePrivacy)
    }

    fun getAgreePrivacy(): Boolean {
        return loginMMKV.decodeBool("mmkv_agree_privacy", false)
    }

    /**
     * 产品概述
     */
    fun putProductOverviewPassed(isAutoLogin: Boolean) {
        // The argument is written to the product-overview guidance flag, one of three guidance
        // steps, each kept under its own key.
        loginMMKV.encode(
            "mmkv_guidance_manual_data_product_overview_passed", isAutoLogin
        )
    }

    fun getProductOverviewPassed(): Boolean {
        return loginMMKV.decodeBool(
            "mmkv_guidance_manual_data_product_overview_passed", false
        )
    }

    /**
     * APP设置
     */
    fun putAppSettingPassed(isAppSettingPassed: Boolean) {
        loginMMKV.encode(
            "mmkv_guidance_manual_data_app_setting_passed", isAppSettingPassed
        )
    }

    fun getAppSettingPassed(): Boolean {
        return loginMMKV.decodeBool(
            "mmkv_guidance_manual_data_app_setting_passed", false
        )
    }

    /**
     *  准备使用
     */
    fun putReadyUsePassed(isReadyUsePassed: Boolean) {
        loginMMKV.encode(
            "mmkv_guidance_manual_data_ready_use_passed", isReadyUsePassed
        )
    }

    fun getReadyUsePassed(): Boolean {
        return loginMMKV.decodeBool("mmkv_guidance_manual_data_ready_use_passed", false)
    }

    /**
     * 是否自动登录
     */
    fun putIsAutoLogin(isAutoLogin: Boolean) {
        // logout removes this key, so getIsAutoLogin reads false after a logout.
        loginMMKV.encode(
            "mmkv_login_model_data_is_auto_login", isAutoLogin
        )
    }

    fun getIsAutoLogin(): Boolean {
        return loginMMKV.decodeBool("mmkv_login_model_data_is_auto_login", false)
    }

    /**
     * 是否保存密码
     */
    fun putIsSavePassword(isAutoLogin: Boolean) {
        loginMMKV.encode(
            "mmkv_login_model_data_is_save_password", isAutoLogin
        )
    }

    fun getIsSavePassword(): Boolean {
        return loginMMKV.decodeBool("mmkv_login_model_data_is_save_password", false)
    }

    /**
     * 是否第一次安装App ,false 第一次安装
     */
    fun putFirstGuide(isShow: Boolean) {
        loginMMKV.encode("mmkv_guide_first", isShow)
    }

    fun getFirstGuide(): Boolean {
        // The doc says false means a first install; an absent key also reads false, so a fresh
        // install stays false until putFirstGuide(true).
        return loginMMKV.decodeBool("mmkv_guide_first", false)
    }


    // 保存设备版本号
    fun putDeviceVersion(mac: String, version: Int) {
        // The key uses macRemoveDelimiter(mac), and getDeviceVersion applies the same call, so a
        // read finds the entry only through that same form.
        loginMMKV.encode(
            "MMKV_REMINDE_MAC_VERSION" + MacFormatUtil.macRemoveDelimiter(mac), version
        )
    }

    // 通过mac 获取设备版本号
    fun getDeviceVersion(mac: String): Int {
        // With no default given, MMKV returns 0 for a device whose version was never saved.
        return loginMMKV.decodeInt("MMKV_REMINDE_MAC_VERSION" + MacFormatUtil.macRemoveDelimiter(mac))
    }

    // 保存是否弹出Trip
    fun putShowTrip(mac: String) {
        // Saves the current time under the mac exactly as passed, with no delimiter removal.
        loginMMKV.encode("MMKV_REMINDE_MAC_TRIP" + mac, System.currentTimeMillis())
    }

    // 通过mac 获取是否弹出
    fun getShowTrip(mac: String): Boolean {
        // A never-written key decodes as 0, so the time difference is huge and the method returns
        // true for a device never shown.
        val showTrip = loginMMKV.decodeLong("MMKV_REMINDE_MAC_TRIP" + mac)
        val currentTimeMillis = System.currentTimeMillis()
        // The window is 86,400,000 ms, which fits in Int. Example: a trip shown at time t reads
        // false at t+23h and true after t+24h.
        return currentTimeMillis - showTrip > 24 * 60 * 60 * 1000
    }

    /**
     * 清除指定设备的MMKV_REMINDE_MAC_TRIP缓存
     * @param mac 设备mac地址，会进行格式化处理
     */
    fun clearShowTripByMac(mac: String) {
        val macRemoveDelimiter = MacFormatUtil.macRemoveDelimiter(mac)
        // 尝试使用两种格式的key清除，确保能清除到已保存的数据
        loginMMKV.removeValueForKey("MMKV_REMINDE_MAC_TRIP" + macRemoveDelimiter)
        // putShowTrip keys on the raw mac, so this second removal catches entries written with
        // delimiters.
        loginMMKV.removeValueForKey("MMKV_REMINDE_MAC_TRIP" + mac)
    }

    /**
     * 清除所有MMKV_REMINDE_MAC_TRIP缓存
     */
    fun clearAllShowTrips() {
        // allKeys() may return null, and then nothing happens; otherwise every trip key is
        // removed, whatever its mac.
        loginMMKV.allKeys()?.forEach { key ->
            if (key.startsWith("MMKV_REMINDE_MAC_TRIP")) {
                loginMMKV.removeValueForKey(key)
                AppLog.i("SpMMKV", "清除提醒时间clearAllShowTrips:${key}")
            }
        }
    }

    /**
     * 获取当前登录用户的 id
     * @return String, 用户 id
     */
    private fun getLoginUserId(): String {
        // The id comes from a fresh parse of the stored login JSON on each call.
        return getLoginUserInfo().userId.toString()
    }

    /**
     * 获取用户信息的 key
     * @param key String, 用户信息字段名
     * @return String, 用户信息 key
     */
    private fun getUserKey(key: String): String {
        // Example: id "42" and "IS_ALARM_CLOSED" give the key "42IS_ALARM_CLOSED", so each user's
        // settings stay apart.
        return getLoginUserId() + key
    }

    // 锁对象
    private val lock = Any()
    /**
     * Assigned on every read and write, but getLoginUserInfo always returns freshly parsed data
     * rather than this field.
     */
    private lateinit var _userInfo: UserInfo
    private var loginUserInfoCache: UserInfo? = null // 登录用户信息缓存

    /**
     * 获取登录用户信息
     * @return UserInfo
     */
    fun getLoginUserInfo(): UserInfo {
        val loginUserInfoMMKV = loginMMKV.decodeString("loginUserInfo", "")
        // Missing or empty JSON falls through to a default UserInfo.
        if (!loginUserInfoMMKV.isNullOrEmpty()) {
            _userInfo = GsonUtil.createGson().fromJson(
                loginUserInfoMMKV, UserInfo::class.java
            )
            return _userInfo
        }
        // Callers always get an object; after logout this default is what per-user keys are built
        // from.
        return UserInfo()
    }

    /**
     * 登录成功时，保存用户信息
     * @param userInfo UserInfo, 用户信息
     */
    fun putLoginUserInfo(userInfo: UserInfo) {
        // 更新currentUserData中的数据
        setMMKVCurrentUserDataBirth(userInfo.birth ?: "")
        // These profile copies, like the birth copy above, map null to "" and run before the lock
        // is taken.
        setMMKVCurrentUserDataCity(userInfo.city ?: "")
        setMMKVCurrentUserDataEmail(userInfo.email ?: "")
        setMMKVCurrentUserDataMobile(userInfo.mobile ?: "")
        setMMKVCurrentUserDataNickname(userInfo.nickname ?: "")
        setMMKVCurrentUserDataPhoto(userInfo.photo ?: "")
        setMMKVCurrentUserDataProvince(userInfo.province ?: "")
        setMMKVCurrentUserDataSex(userInfo.sex)

        // Shares the lock with logout, so a logout cannot interleave with this encode and sync.
        synchronized(lock) {
            // 记录刷新时间
            userInfo.run {
                // Writes refreshTime into the caller's own object before serializing, so the
                // caller and the stored JSON carry the same time.
                refreshTime = System.currentTimeMillis()
            }
            val gson = GsonUtil.createGson()
            // getLoginUserInfo reads this key and logout removes it.
            loginMMKV.encode("loginUserInfo", gson.toJson(userInfo))
            // 同步写入
            loginMMKV.sync()
            _userInfo = userInfo
        }
    }

    /**
     * 退出登陆，清空登陆用户信息
     */
    fun logout(context: Context) {
        // The whole teardown holds the same lock as putLoginUserInfo.
        synchronized(lock) {
            SoundPlayer.instance.stopPlayRing()
            try {
                // A failure here is caught and printed, so the rest of the teardown still runs.
                context.stopService(
                    Intent(
                        context, BleScanForegroundService::class.java
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ControlCenterClient.stopAllBleConnect()
            TemperatureReminderManager.instance.release()
            KickBlanManager.getInstance()?.clareMap()
            loginUserInfoCache = null
            // After this removal, getLoginUserInfo returns a default UserInfo, so per-user keys
            // change prefix.
            loginMMKV.removeValueForKey("loginUserInfo")
            loginMMKV.removeValueForKey("mmkv_login_model_data_is_auto_login")
            // 清除所有提醒相关缓存
            clearAllShowTrips()
            // Clears every reminder toast timestamp in the reminder store, for all devices.
            clearAllLastToastTimes()
            // 使用同步写入，确保立即生效
            loginMMKV.sync()

            // 退出登录后，需要重启应用才能正确跳转到登录页面
            // 方式1：使用 Intent.FLAG_ACTIVITY_CLEAR_TASK 清除整个任务栈并重新启动
            try {
                // getLaunchIntentForPackage can return null; then nothing is started, and an
                // Activity context is still finished below.
                val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                intent?.let {
                    // NEW_TASK allows starting from a non-Activity context; CLEAR_TASK drops the
                    // existing back stack so the app starts fresh.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    context.startActivity(it)
                }

                // 如果是Activity，调用 finishAffinity() 结束所有任务栈
                if (context is Activity) {
                    context.finishAffinity()
                }
            } catch (e: Exception) {
                // 如果上面方式失败，使用方式2：重启应用
                AppUtil.restartApplication(context)
                // Fallback path: restart, then kill the current process so no old state survives.
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        }
    }

    /**
     * 是否V3首次使用首页
     */
    var isV3FirstUseHomePage: Boolean
        get() = mmkvSettingsData.decodeBool("MMKV_FIRST_USE_HOME_PAGE", true)
        set(value) {
            // Defaults to true, so the home page counts as first use until something sets it
            // false.
            mmkvSettingsData.encode("MMKV_FIRST_USE_HOME_PAGE", value)
        }

    /**
     * 是否V3首次使用我的页面
     */
    var isV3FirstUseMinePage: Boolean
        get() = mmkvSettingsData.decodeBool("MMKV_FIRST_USE_MINE_PAGE", true)
        set(value) {
            mmkvSettingsData.encode("MMKV_FIRST_USE_MINE_PAGE", value)
        }

    /**
     * 是否允许后台操作提示
     */
    fun putAllowBackendOperationTip(isShow: Boolean) {
        // Saved per user through getUserKey.
        mmkvSettingsData.encode(
            getUserKey(
                "allowBackendOperationTip"
            ), isShow
        )
    }

    fun getAllowBackendOperationTip(): Boolean {
        return mmkvSettingsData.decodeBool(getUserKey("allowBackendOperationTip"), false)
    }


    /**
     * 是否静音
     */
    fun putIsAlarmClosed(isClose: Boolean) {
        // Per-user key; defaults to false (not muted) when absent.
        mmkvAlarMSettingsData.encode(
            getUserKey(
                "IS_ALARM_CLOSED"
            ), isClose
        )
    }

    fun getIsAlarmClosed(): Boolean {
        return mmkvAlarMSettingsData.decodeBool(getUserKey("IS_ALARM_CLOSED"), false)
    }

    /**
     * 使用震动报警
     */
    fun putAlarmWithVibrate(isVibrate: Boolean) {
        mmkvAlarMSettingsData.encode(
            getUserKey(
                "ALARM_WITH_VIBRATE"
            ), isVibrate
        )
    }

    fun getAlarmWithVibrate(): Boolean {
        // Vibration defaults to on for a user who has never set it.
        return mmkvAlarMSettingsData.decodeBool(getUserKey("ALARM_WITH_VIBRATE"), true)
    }

    /**
     * 使用铃声和震动报警
     */
    fun putAlarmWithRingVibrate(isRingVibrate: Boolean) {
        mmkvAlarMSettingsData.encode(
            getUserKey(
                "ALARM_WITH_RING_VIBRATE"
            ), isRingVibrate
        )
    }

    fun getAlarmWithRingVibrate(): Boolean {
        return mmkvAlarMSettingsData.decodeBool(getUserKey("ALARM_WITH_RING_VIBRATE"), true)
    }

    /**
     * 选择的默认铃声
     */
    fun putDefaultRingtone(stringResId: String) {
        // Global rather than per user, unlike the alarm flags above.
        mmkvAlarMSettingsData.encode("default_ringtone", stringResId)
    }

    fun getDefaultRingtone(): String {
        // The elvis covers MMKV's nullable return, so the result is never null.
        return mmkvAlarMSettingsData.decodeString("default_ringtone", "ringstone02") ?: "ringstone02"
    }

    /**
     * 是否默认闹钟音
     */
    fun putAlarmIsDefaultType(isDefaultType: Boolean) {
        // Kept in loginMMKV rather than the alarm store, and logout does not remove it.
        loginMMKV.encode("CODE_ALARM_CURRENT_ALARM_IS_DEFAULT_TYPE", isDefaultType)
    }

    fun getAlarmIsDefaultType(): Boolean {
        return loginMMKV.decodeBool("CODE_ALARM_CURRENT_ALARM_IS_DEFAULT_TYPE", true)
    }

    /**
     * 默认报警温度，38.5
     */
    fun putAlarmDefaultTemp(temp: Float) {
        mmkvAlarMSettingsData.encode("ALARM_DEFAULT_TEMP", temp)
    }

    fun getAlarmDefaultTemp(): Float {
        // Falls back to 38.5 when never saved.
        return mmkvAlarMSettingsData.decodeFloat("ALARM_DEFAULT_TEMP", 38.5f)
    }

    /**
     * 闹钟设置温度，37.5
     */
    fun putAlarmTemp(temp: Float) {
        mmkvAlarMSettingsData.encode(
            "CODE_ALARM_TEMP", temp
        )
    }

    fun getAlarmTemp(): Float {
        // Falls back to 37.5, which is separate from the 38.5 default alarm temperature.
        return mmkvAlarMSettingsData.decodeFloat(
            "CODE_ALARM_TEMP", 37.5f
        )
    }

    /**
     * 缓存APP设置中，针对电池白名单的设置按钮显示状态。
     */
    val appSettingSkipIgnoreBattery: Boolean
        get() = mmkvSettingsData.decodeBool("MMKV_APP_SETTING_SKIP_IGNORE_BATTERY", false)

    fun putAppSettingSkipIgnoreBattery(): Boolean {
        // Only ever writes true and returns encode's success flag; no method here resets it.
        return mmkvSettingsData.encode("MMKV_APP_SETTING_SKIP_IGNORE_BATTERY", true)
    }

    /**
     * 是否开启深色模式
     */
    var onDarkMode: Boolean
        get() = mmkvSettingsData.decodeBool("MMKV_APPSETTINGVALUEDATA_ONDARKMODE", false)
        set(value) {
            // Defaults to false.
            mmkvSettingsData.encode("MMKV_APPSETTINGVALUEDATA_ONDARKMODE", value)
        }

    /**
     * 是否点击了提示清除后台应用
     */
    var viewTipEnterBackPer: Boolean
        get() = mmkvSettingsData.decodeBool(
            "MMKV_APP_SETTING_VALUE_DATA_TIP_ENTER_BACK_PER", true
        )
        set(value) {
            // Defaults to true until set.
            mmkvSettingsData.encode("MMKV_APP_SETTING_VALUE_DATA_TIP_ENTER_BACK_PER", value)
        }

    /**
     * 生日
     */
    fun getMMKVCurrentUserDataBirth(): String? {
        // The birth, city, email, mobile and nickname getters return "" when absent.
        return mmkvCurrentUserData.decodeString("MMKV_CURRENTUSERDATA_BIRTH", "")
    }

    fun setMMKVCurrentUserDataBirth(birth: String) {
        mmkvCurrentUserData.encode("MMKV_CURRENTUSERDATA_BIRTH", birth)
    }

    /**
     * 城市
     */
    fun getMMKVCurrentUserDataCity(): String? {
        return mmkvCurrentUserData.decodeString("MMKV_CURRENTUSERDATA_CITY", "")
    }

    fun setMMKVCurrentUserDataCity(city: String) {
        mmkvCurrentUserData.encode("MMKV_CURRENTUSERDATA_CITY", city)
    }

    /**
     * 邮箱
     */
    fun getMMKVCurrentUserDataEmail(): String? {
        return mmkvCurrentUserData.decodeString("MMKV_CURRENTUSERDATA_EMAIL", "")
    }

    fun setMMKVCurrentUserDataEmail(email: String) {
        mmkvCurrentUserData.encode("MMKV_CURRENTUSERDATA_EMAIL", email)
    }

    /**
     * 手机号
     */
    fun getMMKVCurrentUserDataMobile(): String? {
        return mmkvCurrentUserData.decodeString("MMKV_CURRENTUSERDATA_MOBILE", "")
    }

    fun setMMKVCurrentUserDataMobile(mobile: String) {
        mmkvCurrentUserData.encode("MMKV_CURRENTUSERDATA_MOBILE", mobile)
    }

    /**
     * 呢称
     */
    fun getMMKVCurrentUserDataNickname(): String? {
        return mmkvCurrentUserData.decodeString("MMKV_CURRENTUSERDATA_NICKNAME", "")
    }

    fun setMMKVCurrentUserDataNickname(nickname: String) {
        mmkvCurrentUserData.encode("MMKV_CURRENTUSERDATA_NICKNAME", nickname)
    }

    /**
     * 用户头像
     */
    fun getMMKVCurrentUserDataPhoto(): String? {
        // With no default, an absent photo reads as null rather than "".
        return mmkvCurrentUserData.decodeString("MMKV_CURRENTUSERDATA_PHOTO")
    }

    fun setMMKVCurrentUserDataPhoto(photo: String) {
        mmkvCurrentUserData.encode("MMKV_CURRENTUSERDATA_PHOTO", photo)
    }

    /**
     * 省份
     */
    fun getMMKVCurrentUserDataProvince(): String? {
        // Like photo, an absent province reads as null.
        return mmkvCurrentUserData.decodeString("MMKV_CURRENTUSERDATA_PROVINCE")
    }

    fun setMMKVCurrentUserDataProvince(province: String) {
        mmkvCurrentUserData.encode("MMKV_CURRENTUSERDATA_PROVINCE", province)
    }

    /**
     * 用户性别
     */
    fun getMMKVCurrentUserDataSex(): Int {
        // Reads 0 when never set.
        return mmkvCurrentUserData.decodeInt("MMKV_CURRENTUSERDATA_SEX")
    }

    fun setMMKVCurrentUserDataSex(sex: Int) {
        mmkvCurrentUserData.encode("MMKV_CURRENTUSERDATA_SEX", sex)
    }

    /**
     * 告警体温间隔时间(毫秒)(默认5分钟)
     */
    var reminderIntervalTime: Long
        get() = mmkvReminderData.decodeLong("MMKV_REMINDER_INTERVAL_TIME", 5 * 60 * 1000L)
        set(value) {
            mmkvReminderData.encode("MMKV_REMINDER_INTERVAL_TIME", value)
        }

    /**
     * 获取上次提示时间
     * @param macAndValue 设备mac与提醒类型拼接的标识
     */
    fun getLastTostTime(macAndValue: String): Long {
        // The key is the prefix plus the caller's mac-and-type string, for example prefix + mac +
        // type.
        return mmkvReminderData.decodeLong(
            "MMKV_REMINDER_LAST_TOAST_TIME" + macAndValue,
            0L
        )
    }

    /**
     * 设置上次提示时间
     * @param macAndValue 设备mac与提醒类型拼接的标识
     */
    fun setLastTostTime(macAndValue: String, time: Long) {
        mmkvReminderData.encode("MMKV_REMINDER_LAST_TOAST_TIME" + macAndValue, time)
    }

    /**
     * 清除指定设备的上次提示时间缓存
     * @param mac 设备mac地址
     */
    fun clearLastToastTimeByMac(mac: String) {
        // Removes every reminder type recorded for this mac, by matching the prefix with the raw
        // mac appended.
        mmkvReminderData.allKeys()?.forEach { key ->
            // 检查key是否以MMKV_REMINDER_LAST_TOAST_TIME + mac开头
            val prefix = "MMKV_REMINDER_LAST_TOAST_TIME" + mac
            if (key.startsWith(prefix)) {
                mmkvReminderData.removeValueForKey(key)
            }
        }
    }

    /**
     * 清除所有上次提示时间缓存
     */
    fun clearAllLastToastTimes() {
        // logout calls this to drop every device's timestamps.
        mmkvReminderData.allKeys()?.forEach { key ->
            if (key.startsWith("MMKV_REMINDER_LAST_TOAST_TIME")) {
                mmkvReminderData.removeValueForKey(key)
            }
        }
    }

    /**
     * 自定义高温告警阈值
     */
    var customHighTemp: Float
        get() = mmkvReminderData.decodeFloat("MMKV_CUSTOM_HIGH_TEMP", 37.5f)
        set(value) {
            // Defaults to 37.5.
            mmkvReminderData.encode("MMKV_CUSTOM_HIGH_TEMP", value)
        }

    /**
     * 自定义高温告警是否开启
     */
    var isHighTempWarningEnabled: Boolean
        get() = mmkvReminderData.decodeBool("MMKV_CUSTOM_HIGH_ENABLED", false)
        set(value) {
            // Off until set.
            mmkvReminderData.encode("MMKV_CUSTOM_HIGH_ENABLED", value)
        }

    /**
     * 是否开启绑定提示
     */
    fun putViewTipToBind(isAutoLogin: Boolean) {
        loginMMKV.encode("MMKV_APP_SETTING_VALUE_DATA_TIP_TO_BIND", isAutoLogin)
    }

    fun getIsViewTipToBind(): Boolean {
        // Reads false until set.
        return loginMMKV.decodeBool("MMKV_APP_SETTING_VALUE_DATA_TIP_TO_BIND", false)
    }

    fun getMMKVDeviceListUnBind(): MutableList<UnBindDevice> {
        // The whole unbound list is stored as one JSON string.
        val value = mmkvDeviceListUnBind.decodeString("MMKV_DEVICE_LIST_UNBIND", "")
        return if (value?.isNotEmpty() == true) {
            // The TypeToken keeps the element type, so Gson builds UnBindDevice objects rather
            // than maps.
            Gson().fromJson(
                value, object : TypeToken<MutableList<UnBindDevice>>() {}.type
            )
        } else {
            // Returns a new, empty, mutable list when nothing is stored, so callers can add to it
            // directly.
            mutableListOf()
        }
    }

    fun addMMKVDeviceListUnBind(mac: String, nickname: String?) {
        // Read, modify, then write back; concurrent callers are not coordinated here.
        val list = getMMKVDeviceListUnBind()
        // Drops any earlier entry for this mac, so the list holds at most one per mac, and the new
        // entry goes to the end.
        list.removeAll { it.mac == mac }
        val device = UnBindDevice(mac, nickname)
        list.add(device)
        val json = Gson().toJson(list)
        mmkvDeviceListUnBind.encode("MMKV_DEVICE_LIST_UNBIND", json)
    }

    fun removeMMKVDeviceListUnBind(mac: String) {
        val list = getMMKVDeviceListUnBind()
        // A mac that is not in the list leaves it unchanged, but the list is still rewritten.
        list.removeAll { it.mac == mac }
        val json = Gson().toJson(list)
        mmkvDeviceListUnBind.encode("MMKV_DEVICE_LIST_UNBIND", json)
    }

    fun saveFirmwareInfo(otaType: OtaType, info: FirmwareUpgradeInfo?) {
        // Passing null does the same as clearFirmwareInfo.
        if (info == null) {
            firmwareUpgradeInfoMMKV.removeValueForKey(otaType.key)
            return
        }
        // One record per OTA type, keyed by otaType.key, so a later save replaces the earlier one.
        firmwareUpgradeInfoMMKV.encode(otaType.key, GsonUtil.createGson().toJson(info))
    }

    fun getFirmwareInfo(otaType: OtaType): FirmwareUpgradeInfo? {
        // runCatching turns a JSON parse failure into null.
        return runCatching {
            val cache = firmwareUpgradeInfoMMKV.decodeString(otaType.key)
            // runCatching is inline, so this returns null from getFirmwareInfo itself.
            if (cache.isNullOrBlank()) return null
            GsonUtil.createGson().fromJson(cache, FirmwareUpgradeInfo::class.java)
        }.getOrNull()
    }

    fun clearFirmwareInfo(otaType: OtaType) {
        firmwareUpgradeInfoMMKV.removeValueForKey(otaType.key)
    }


    /**
     * 夜间模式生效开始时间(毫秒)
     */
    fun putNightModeStartTime(time: Long) {
        loginMMKV.encode("MMKV_NIGHT_MODE_START_TIME", time)
    }

    fun getNightModeStartTime(): Long {
        // Reads 0 when never set.
        return loginMMKV.decodeLong("MMKV_NIGHT_MODE_START_TIME", 0L)
    }

    /**
     * Defaults to false.
     */
    var viewRSSI: Boolean
        get() = mmkvSettingsData.decodeBool("MMKV_AppSettingValueData_ViewRSSI", false)
        set(value) {
            mmkvSettingsData.encode("MMKV_AppSettingValueData_ViewRSSI", value)
        }

}
