/*
 * Sets up logging, key-value storage and a utility library at process start, registers a process
 * lifecycle observer, and publishes itself through a static reference read by every companion
 * accessor. The database, both API services and the IWXAPI client are built lazily on first
 * access. The two device lists are StateFlows over the binding device table, collected in appScope
 * for the life of the process, and startBleScan and stopBleScan drive the foreground scan service.
 */
package com.solderia.rebox.base

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.Utils
import com.solderia.rebox.base.xlog.XLogInit
import com.solderia.rebox.ble.data.database.AppDatabase
import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.network.ApiService
import com.solderia.rebox.network.AppRetrofitClient
import com.solderia.rebox.network.RetrofitClient
import com.solderia.rebox.services.BleScanForegroundService
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class App : Application() {

    /** 服务器中已经绑定的设备列表（本地 binding_device 表） */
    val alreadyBindDeviceList: StateFlow<List<BindingDevice>> by lazy {
        // Eager sharing starts collecting at first access and keeps value at the latest rows,
        // starting from an empty list until the first rows arrive.
        dbDao.bindingDeviceDao().getAllFlow().stateIn(appScope, SharingStarted.Eagerly, emptyList())
    }

    /** 已启用的设备，按 index 排序 */
    val enabledDevices: StateFlow<List<BindingDevice>> by lazy {
        // Reads the same table flow as alreadyBindDeviceList, but as a second, separate
        // collection.
        EnabledDevicesFlow(dbDao.bindingDeviceDao().getAllFlow())
            .stateIn(appScope, SharingStarted.Eagerly, emptyList())
    }

    /**
     * Forwards to the companion's lazy client, so every access yields the same instance.
     */
    val wxApi: IWXAPI get() = Companion.wxApi

    override fun onCreate() {
        super.onCreate()
        // Set first, because the companion accessors and lazy values read it; touching them before
        // onCreate throws for the uninitialised lateinit.
        application = this
        startRunTime = System.currentTimeMillis()
        XLogInit.init(this)
        MMKV.initialize(this)
        Utils.init(this)
        // 初始化 BleManager
        FastBleImpl(this)
        // 进程进入后台/回到前台：记录 stopTime、重连设备、上报数据中断
        ProcessLifecycleOwner.get().lifecycle.addObserver(DeviceReportObserver(Ref.IntRef(), Ref.ObjectRef<Job?>()))
    }

    /**
     * 开始全局蓝牙扫描（前台服务）；服务已在运行时不重复启动。登录后的首页、添加设备等处调用，退出登录时停止。
     */
    fun startBleScan() {
        if (BleScanForegroundService.isRunning) return
        // startForegroundService obliges the service to call startForeground soon after it starts.
        ContextCompat.startForegroundService(this, Intent(this, BleScanForegroundService::class.java))
    }

    fun stopBleScan() {
        stopService(Intent(this, BleScanForegroundService::class.java))
    }

    companion object {
        const val WX_APP_ID = "WX_APP_ID_PLACEHOLDER"

        private lateinit var application: App

        /**
         * The JvmName annotations give Java the getters instance(), app() and sContext(), which
         * would otherwise clash on the JVM with the getInstance-style functions below.
         */
        @get:JvmName("instance")
        val instance: App get() = application

        @get:JvmName("app")
        val app: App get() = application

        @get:JvmName("sContext")
        val sContext: Context get() = application

        fun getInstance(): App = application

        fun getApp(): App = application

        fun getSContext(): Context = application

        /** Room 数据库及其 repositories */
        @get:JvmName("dbDao")
        val dbDao: AppDatabase by lazy { AppDatabase.getDatabase(application) }

        /**
         * Built on first use from application, so that use must come after onCreate.
         */
        fun getDbDao(): AppDatabase = dbDao

        @get:JvmName("appApiService")
        val appApiService: ApiService by lazy { AppRetrofitClient.getService(ApiService::class.java) }

        fun getAppApiService(): ApiService = appApiService

        @get:JvmName("apiService")
        val apiService: ApiService by lazy { RetrofitClient.instance.create(ApiService::class.java) }

        fun getApiService(): ApiService = apiService

        /**
         * Created and registered with WX_APP_ID once, on first access.
         */
        val wxApi: IWXAPI by lazy {
            WXAPIFactory.createWXAPI(application, WX_APP_ID, true).apply { registerApp(WX_APP_ID) }
        }

        /** 应用级协程作用域，不随页面销毁 */
        val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        /** 进程进入后台的时间，0 表示未记录 */
        var stopTime: Long = 0L

        /** 本次启动的时间 */
        var startRunTime: Long = 0L
            /**
             * Written only by onCreate, from the wall clock at process start.
             */
            private set
    }
}
