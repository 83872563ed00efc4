package com.solderia.rebox.main.eventRecord.bean

import com.solderia.rebox.ble.data.model.DeviceTestUser

/**
 * 添加事件弹窗的数据
 * @param mac          设备Mac地址
 * @param temperature   温度
 * @param recordTime    记录时间
 */
data class AddEventDialogEntity(
    var mac:String? = null,  //设备Mac地址
    var temperature:String = "",    //温度
    var recordTimeDes:String? = null,    //记录时间，格式为 展示格式的日期
    var recordTime:Long? = null,  //记录时间
    var remark: String? = null, //用户备注内容
    var imageUrl: String? = null ,//该事件关联的图片 url 地址
    var testMemberName: String? = null ,// 该事件关联的测试成员
    var deviceTestUsers:List<DeviceTestUser>? = null, //设备对应的测试用户
    var isMultiDevice: Boolean = false,   // true,多设备事件记录
    var temperatureUnit: String = "℃",   // 温度单位
    var eventId:Long? = null,
    var testMemberId: String? = null    // 添加事件记录时,选择的成员id
)
