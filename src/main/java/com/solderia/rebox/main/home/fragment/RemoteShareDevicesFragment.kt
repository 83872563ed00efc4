/*
 * When the share icon is tapped, the fragment requests a share record id from the server for each
 * bound device's MAC, launching one coroutine per device, and collects the replies in shareIdMap.
 * Each request is built from the latest event id, the device id and the test member id, all read
 * from the local database on the IO dispatcher. Once the map holds as many entries as there are
 * bound devices, sendRemoteShare pairs each device's test user name with its record id. It then
 * hands the numbered set to WeChat.
 */
package com.solderia.rebox.main.home.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.coroutineScope
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseFragment
import com.solderia.rebox.bean.remoteshare.RemoteShareReq
import com.solderia.rebox.bean.remoteshare.RemoteShareResp
import com.solderia.rebox.constant.BuriedPointType
import com.solderia.rebox.databinding.RemoteShareMainFragmentBinding
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.network.ApiService
import com.solderia.rebox.network.RequestHttp
import com.solderia.rebox.network.RequestInfoBuilder
import com.solderia.rebox.network.RetrofitClient
import com.solderia.rebox.util.BuriedPointManager
import com.solderia.rebox.util.MacFormatUtil
import com.solderia.rebox.util.WxKitUtil
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.work.ControlCenterClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**异地服务共享名单
 * */
class RemoteShareDevicesFragment :
    BaseFragment<RemoteShareMainFragmentBinding>() {

    companion object {
        const val TAG = "RemoteShareDevicesFragment_TAG"
    }

    private val apiService: ApiService = RetrofitClient.instance.create(ApiService::class.java)

    /**
     * Keyed by the MAC string the server returns; sendRemoteShare looks entries up by the MAC with
     * delimiters removed, so a lookup only hits when the two forms match.
     */
    private var shareIdMap = mutableMapOf<String, Long>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RemoteShareMainFragmentBinding {
        return RemoteShareMainFragmentBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        initClickListener()
    }

    fun initClickListener() {
        mBinding.ivRemoteshareBack.setOnClickListener {
        }
        mBinding.ivRemoteshareShare.setOnClickListener {
            // Cleared first so that the size check in obtainShareId counts replies from this tap.
            shareIdMap.clear()
            ControlCenterClient.bindingDeviceList.forEach { device ->
                device.deviceMac?.let { mac ->
                    obtainShareId(mac)
                }
            }
        }
    }

    /**
     * 获取对应mac测试人的分享Id
     * */
    private fun obtainShareId(deviceMac: String) {
        lifecycle.coroutineScope.launch {
            // Falls back to 0 when no user is logged in, so the database queries run with userId
            // 0.
            val userId = SpMMKV.getLoginUserInfo()?.userId ?: 0L
            // The three reads run off the main thread, and any of them may return null.
            var (eventCode, deviceInfoEntity, testUserId) = withContext(Dispatchers.IO) {
                var eventCode = DataBaseImpl.appDB.eventIdRepo.getLastByMacAndId(deviceMac, userId)
                var deviceInfoEntity = DataBaseImpl.appDB.bindingDeviceRepo.getDeviceByMac(deviceMac)
                var testUserId = DataBaseImpl.appDB.testUserRepo.getTestUserId(userId, deviceMac)
                Triple(eventCode, deviceInfoEntity, testUserId)
            }
            // A field whose lookup returned null keeps RemoteShareReq's default value.
            val req = RemoteShareReq().apply {
                this.deviceMac = deviceMac
                eventCode?.eventId?.let {
                    eventId = it
                }
                deviceInfoEntity?.let {
                    deviceId = it.deviceId
                }
                testUserId?.let {
                    testMemberId = it
                }
            }
            val info = RequestInfoBuilder.buildRequestBody(req)
            RequestHttp.retrofit<RemoteShareResp> {
                api{
                    apiService.requestRemoteShare(info)
                }
                onSuccess {
                    if (it.isSuccess()){
                        val resp = it.data as RemoteShareResp
                        val mac = resp.deviceMac
                        val recordId = resp.id
                        // A reply without a MAC or an id adds nothing, so the count cannot reach
                        // the device total from that reply.
                        if (mac != null && recordId  != null){
                            shareIdMap[mac] = recordId
                        }
                        // With 3 bound devices, the reply that makes the third distinct MAC entry
                        // triggers the send; a repeated MAC overwrites its entry and does not
                        // raise the count.
                        if (shareIdMap.size >= ControlCenterClient.bindingDeviceList.size ){
                            sendRemoteShare()
                        }
                    }
                }
                onFailed {
                    ToastUtils.showLong("服务器器繁忙，请稍后重试")
                }
            }
        }
    }

    /**
     * 汇总各设备测试人及分享Id，通过微信发送异地共享
     * */
    private fun sendRemoteShare() {
        // Runs in a new IO scope that is not tied to the fragment's lifecycle, so the name lookups
        // below stay off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            if (!App.wxApi.isWXAppInstalled) {
                ToastUtils.showLong("未安装微信！")
                return@launch
            }

            val userId = SpMMKV.getLoginUserInfo()?.userId ?: 0L
            val shareMap = mutableMapOf<Int?, RemoteShareData>()
            // Keys start at 1 and advance only when a name is found; for devices A, B and C where
            // B has no name, A gets 1 and C gets 2.
            var index = 1
            ControlCenterClient.bindingDeviceList.forEach { device ->
                device.deviceMac?.let { mac ->
                    val macWithoutDelimiter = MacFormatUtil.macRemoveDelimiter(mac)
                    val testUserName =
                        DataBaseImpl.appDB.testUserRepo.getTestUserName(userId, macWithoutDelimiter)
                    val shareId = shareIdMap[macWithoutDelimiter]
                    // A single device without a record id ends the whole launch, so WeChat is not
                    // called and no point is recorded.
                    if (shareId == null) return@launch
                    testUserName?.let {
                        shareMap[index] = RemoteShareData(macWithoutDelimiter, it, "$shareId")
                        index += 1
                    }
                }
            }
            WxKitUtil.remoteShare(shareMap)
            BuriedPointManager.record(BuriedPointType.WX_TEMP_REMOTE_SHARE_OPEN)
        }
    }

    /**
     * Holds one entry per shared device; the record id is the text form of the Long returned by
     * the server.
     */
    data class RemoteShareData(val deviceMac: String, val testUserName: String, val shareRecordId: String)
}
