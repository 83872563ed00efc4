/*
 * Holds app-wide mutable state in one Kotlin object, created once on first access and shared by
 * every caller. Most fields are maps keyed by a device string, tracking per-device time setting,
 * history retrieval and send lengths, firmware codes, Bluetooth handles, connection times and
 * receive progress. The rest are flags, counters and strings for screens, ringtone and test-member
 * ids. Every field is a public var, so any caller can replace a whole map as well as change its
 * entries.
 */
package com.solderia.rebox.work

import android.bluetooth.BluetoothDevice
import com.solderia.rebox.bean.DeviceTestState
import com.solderia.rebox.bean.history.DataProgress
import com.solderia.rebox.interfaceIml.OnSingleDeviceStatusAndOperationCallback

object BusinessManager {

var testMemberId: Long = 0

//是否是从重新登陆新用户启动的
var isReLoginFirstUse: Boolean = true


/**
 * Maps a key to an Int position; looking up a missing key gives null, not 0.
 */
var devicePosition = HashMap<String, Int>()

/**
 * Holds one callback per key; putting a second callback under the same key replaces the first.
 */
var onCallbackMap: MutableMap<String, OnSingleDeviceStatusAndOperationCallback> = mutableMapOf()

//只设置时间的id
var onlySetTime: MutableList<String> = mutableListOf()

//需要设置时间的数据
var needSetTimeMap: MutableMap<String, Long> = mutableMapOf()

//设置时间 错误时间和次数
var errorTimeTimes: MutableMap<String, Int> = mutableMapOf()

//设置时间成功
var setTimeSuccessMap: MutableMap<String, Long> = mutableMapOf()

//所有需要获取的历史数据
var needGetHistoryMap: MutableMap<String, Long> = mutableMapOf()

//所有需要发送的历史数据 设备编号和长度
var needSendReceiveHisDataSumNumMap: MutableMap<String, Long> = mutableMapOf()

//设备Id 固件版本
var deviceFirmwareCodeMap: MutableMap<String, Int> = mutableMapOf()

//所有蓝牙设备
var bluetoothDeviceMap: MutableMap<String, BluetoothDevice> = mutableMapOf()

var deviceValueHisValueStartTime: MutableMap<String, Long> = mutableMapOf()

var deviceValueHisValueStartTimeDeviceTestState: MutableMap<String, DeviceTestState> = mutableMapOf()

//设备编号和设置时间
var devicedSettingTimeMap: MutableMap<String, Long> = mutableMapOf()

//mac地址 建立连接时间
var deviceConnDeviceTimeMap: MutableMap<String, Long> = mutableMapOf()

//数据接收进度
var dataProgressMap: MutableMap<String, DataProgress> = mutableMapOf()

//固件升级界面是否正在显示
var isShowingFirmwareUpdateActivity = false

var deviceTimeMap: MutableMap<String, Long> = mutableMapOf()

//最后接收到数据的时间
var lastReceiveDataTime: MutableMap<String, Long> = mutableMapOf()


var isToGuidanceManual = false

var hasGotoBindingTip = false

//是否正在播放铃声
var isPlaying = false

//铃声名称 为空 为没有
var tempRingtoneFileName: String = ""


var isShowPopup: Boolean = false

var vibrateTypeName=""


var isFragmentOnResume=false
var isConnect=false

var firstGetTipTime=0L
var getTimes=0


var latelyTemperature:String=""


var spTickTestMemberId=0L
var testMemberSpTickTestMemberId=0L
}
