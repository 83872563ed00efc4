/*
 * Carries one temperature reading together with its device, user, event, signal and battery
 * details. It can also build a ReceiveDataBean from a reading's device and event fields.
 */
package com.solderia.rebox.bean.temp

import com.solderia.rebox.bean.ReceiveDataBean
import java.util.Date

class DeviceTempModel {

    var temperatureVal:Float?=null
    var originTemp:Float=0f
    var recordTime:Long=0
    var recordDate:String?=null
    var rssi: Int=0
    var userId: Long?=null
    var testUserId: Long = 0
    var eventId: Long? = null
    var deviceMac: String?=null
    var batteryLevel: Int = 0
    var dataSource: String? = null
    var createTime: Date? = null
    /**
     * isUpload starts false when a reading is created.
     */
    var isUpload:Boolean=false

    companion object{
        /**
         * Each of the three constants holds the same text as its own name.
         */
        const val REALTIME_SCAN_DATA="REALTIME_SCAN_DATA"
        const val REALTIME_CONN_DATA="REALTIME_CONN_DATA"
        const val HIS_DATA="HIS_DATA"

        /**
         * recordDate goes into dataTime and testUserId goes into testMemberId. batteryLevel
         * becomes its decimal text, so 85 gives "85". The temperature values, userId, dataSource
         * and isUpload are not carried over.
         */
        fun createReceiveDataBean(lastModel: DeviceTempModel): ReceiveDataBean {
            val bean = ReceiveDataBean()
            bean.dataTime = lastModel.recordDate
            bean.deviceMac = lastModel.deviceMac
            bean.rssi=lastModel.rssi
            bean.batteryLevel= lastModel.batteryLevel.toString()
            bean.eventId=lastModel.eventId
            bean.testMemberId=lastModel.testUserId
            return bean
        }
    }
    /**
     * Lists every field except isUpload. recordDate, deviceMac and dataSource are quoted, so a
     * null one prints as 'null'.
     */
    override fun toString(): String {
        return "{temperatureVal=$temperatureVal, originTemp=$originTemp, recordTime=$recordTime, recordDate='$recordDate', rssi=$rssi, userId=$userId, testUserId=$testUserId, eventId=$eventId, deviceMac='$deviceMac', batteryLevel=$batteryLevel, dataSource='$dataSource', createTime=$createTime}"
    }


}
