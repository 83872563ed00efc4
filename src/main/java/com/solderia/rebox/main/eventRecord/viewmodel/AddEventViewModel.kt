/*
 * Lets an event-recording screen upload and vet a user photo, submit a new event record, and
 * prefill an AddEventDialogEntity with a temperature reading. A photo goes through two chained
 * calls: upLoadUserPhoto sends the file, and only a successful upload reaches checkUserPhoto,
 * which alone reports the final verdict to the caller's callback. A record submitted by
 * requestAddEventRecord is mirrored into the local database by saveEventRecord once the server
 * accepts it. Each of these methods starts its own IO coroutine rather than suspending.
 * updateTemperature is the exception: it suspends and reads the local repositories in the caller's
 * coroutine.
 */
package com.solderia.rebox.main.eventRecord.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import android.util.Log
import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseRequestViewModel
import com.solderia.rebox.bean.eventrecord.EventRecordAddReq
import com.solderia.rebox.bean.eventrecord.EventRecordDataBean
import com.solderia.rebox.bean.settings.CheckUserInPhotoReq
import com.solderia.rebox.bean.settings.FileUploadResult
import com.solderia.rebox.bean.viewmodel.UploadImgResponseData
import com.solderia.rebox.ble.data.model.EventRecordBean
import com.solderia.rebox.extensions.toJson
import com.solderia.rebox.main.eventRecord.bean.AddEventDialogEntity
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.network.RequestHttp
import com.solderia.rebox.network.RequestInfoBuilder
import com.solderia.rebox.util.DateUtil
import com.solderia.rebox.util.DecimalUtil
import com.solderia.rebox.util.mkkv.SpMMKV
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class AddEventViewModel : BaseRequestViewModel() {
    private val tag = AddEventViewModel::class.simpleName


    /**
     * Wraps the file as a multipart part named "file" and names it from the current millisecond
     * timestamp, such as <millis>.jpg. The same name is passed on to checkUserPhoto, so both
     * requests refer to one upload. A failed upload invokes callBck here, while a successful one
     * reports only through checkUserPhoto.
     */
    fun upLoadUserPhoto(file: File,userId:String, showLoading: MutableLiveData<Boolean>? = null, callBck: (UploadImgResponseData) -> Unit) {
        //协程运行在IO线程
        CoroutineScope(Dispatchers.IO).launch {
            val requestBody = file.asRequestBody("image/jpg".toMediaTypeOrNull())
            val fileName = "${System.currentTimeMillis()}.jpg"
            val photo = MultipartBody.Part.createFormData("file", fileName, requestBody)
            RequestHttp.retrofit<FileUploadResult>(showLoading) {
                api { App.appApiService.uploadFile(photo) }
                onSuccess {
                    // The URL is read before the success check so a rejected upload still carries
                    // it. The safe cast yields null when data is not a FileUploadResult.
                    val fileUrl = (it.data as? FileUploadResult)?.fileUrl.toString()
                    if (it.isSuccess()) {
                        // No callback fires on this path; checkUserPhoto invokes callBck later
                        // from its own coroutine.
                        checkUserPhoto(fileUrl,fileName,userId,showLoading,callBck)
                    }else{
                        callBck.invoke(UploadImgResponseData(false,fileUrl, code = it.code, msg = it.msg))
                    }
                }
                onFailed {
                    // A transport failure has no URL, so an empty string is reported, with the
                    // code taken from responseWrapper when one exists.
                    callBck.invoke(UploadImgResponseData(false,"", code = it.responseWrapper?.code, msg = it.message))
                }
            }
        }
    }

    /**
     * Sends the uploaded URL and filename for a server-side check. Each branch below invokes
     * callBck once and echoes back the photo URL it was given.
     */
    fun checkUserPhoto(photo:String,filename:String,userId: String,showLoading: MutableLiveData<Boolean>? = null,callBck: (UploadImgResponseData) -> Unit){
        CoroutineScope(Dispatchers.IO).launch {
            val checkReq = CheckUserInPhotoReq(photo, filename)
            val requestBody = RequestInfoBuilder.buildRequestBody(checkReq)
            RequestHttp.retrofit<String>(showLoading) {
                api { App.appApiService.checkUserImage(requestBody) }
                onSuccess {
                    if(it.isSuccess()){
                        // Both branches only log; the callback reports success only for a
                        // photo the check answers "合规".
                        if (it.data == "合规" || it.msg == "成功") {
                            Log.i("TestMemberManagerAdapter", "isSuccess data: ${it.data} msg: ${it.msg}")
                        }else{
                            Log.i("TestMemberManagerAdapter", "data: ${it.data} msg: ${it.msg}")
                        }
                        // Success depends on data alone. A reply with msg "成功" but different data
                        // is logged by the first branch, yet it still reports false.
                        callBck.invoke(UploadImgResponseData(it.data == "合规",
                            photo, code = it.code,
                            msg = it.msg))
                    }else{
                        Log.i("TestMemberManagerAdapter", "data: ${it.data} msg: ${it.msg}")
                        callBck.invoke(UploadImgResponseData(false,photo, code = it.code, msg = it.msg))
                    }
                }
                onFailed {
                    Log.i("TestMemberManagerAdapter", "code: ${it.responseWrapper?.code} msg: ${it.msg}")
                    // Here the code is passed positionally rather than by name.
                    callBck.invoke(UploadImgResponseData(false, photo,it.responseWrapper?.code, msg = it.message))
                }
            }
        }
    }

    /**
     * eventRecordState and isMultiDevice are not sent to the server; they only shape the local
     * copy written by saveEventRecord.
     */
    fun requestAddEventRecord(eventRecordState:Int? = null,
        isMultiDevice: Boolean?=false, addEventRecordReq: EventRecordAddReq,
        callBck: (RequestHttp.ResponseMsgModel) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            RequestHttp.retrofit<EventRecordDataBean>{
                // The body is built inside the builder block, immediately before the api call that
                // uses it.
                var requestBody =  RequestInfoBuilder.buildRequestBody(addEventRecordReq)
                api { App.appApiService.requestAddEventRecord(requestBody) }
                onSuccess {
                    if(it.isSuccess()){
                        saveEventRecord(eventRecordState,isMultiDevice,it.data!!)
                        // saveEventRecord only launches the insert, so the row may not be in the
                        // database yet when callBck runs.
                        callBck.invoke(RequestHttp.ResponseMsgModel(true,
                            code = it.code,
                            msg = it.msg))
                    }else{
                        callBck.invoke(RequestHttp.ResponseMsgModel(false, it.code, it.msg))
                    }
                }
                onFailed {
                    callBck.invoke(RequestHttp.ResponseMsgModel(false, code = it.responseWrapper?.code, msg = it.message))
                }
            }
        }
    }

    /**
     * Maps the server bean onto the local EventRecordBean with fallbacks. A null testMemberId
     * becomes 0, a recordTime that DateUtil cannot parse becomes 0, and a null state becomes 0.
     * isMultiDevice counts as true only when it equals true, so null gives false. temp is always
     * stored as 0f.
     */
    private fun saveEventRecord(eventRecordState:Int?= null,isMultiDevice: Boolean?=false, eventRecordDataBean: EventRecordDataBean) {
        CoroutineScope(Dispatchers.IO).launch {
            val item =
                EventRecordBean(id = eventRecordDataBean.id,userId = eventRecordDataBean.userId,
                    eventId = eventRecordDataBean.eventId, testMemberId = eventRecordDataBean.testMemberId?.toLong() ?: 0,
                    temp = 0f, recordTime
                    = DateUtil.formatStringToDate(eventRecordDataBean.recordTime)?.time ?:0,
                        state = eventRecordState ?: 0, isMultiDevice = isMultiDevice == true, remarks =
                            eventRecordDataBean.remarks, memberAppetite = eventRecordDataBean.memberAppetite.toString(),
                        memberCollingDeal = eventRecordDataBean.memberCollingDeal,
                        memberSymptom = eventRecordDataBean.memberSymptom, memberStatus = eventRecordDataBean.memberStatus,
                        ex1 = eventRecordDataBean.ex1, ex2 = eventRecordDataBean.ex2,
                        ex3 = eventRecordDataBean.ex3)
            LogUtils.i("TAG_EVENT","saveEventRecord item json = ${item.toJson()}")
            // The insert runs in this method's own coroutine, independent of the request that
            // triggered it.
            DataBaseImpl.appDB.eventRecordRepository.insert(item)
        }
    }

     /**
      * Fills the dialog entity from local data only. A null macValue leaves mac and the member
      * name untouched and sets temperature to "0.0". With a mac, the event is looked up by mac,
      * logged-in user and testUserId. Temperatures are then queried between the start bound from
      * DateUtil.getBeforeTimeByMin (selected time, 3) and the selected time, and the last row
      * returned is formatted. For example, a matching event with no readings in that window still
      * ends with "0.0".
      */
     suspend fun updateTemperature(macValue: String?, testUserId: Long =0, selectCalendar: Calendar,addEventDialogEntity: AddEventDialogEntity) {
         var isUpdate = false
        macValue?.let {
            addEventDialogEntity.mac = macValue

            // With no stored login info, the lookups use user id 0.
            val currentUserid = SpMMKV.getLoginUserInfo()?.userId ?: 0
            val eventDataResult = DataBaseImpl.appDB.eventIdRepo
                .getEventByIdentifiers(macValue, currentUserid, testUserId)

            if(eventDataResult != null){
                val testMemberBeans = DataBaseImpl.appDB.testMemberRepo.getMembersByUserId(currentUserid, testUserId)
                if (testMemberBeans.isNotEmpty()) {
                    // Only the first member returned supplies the name; an empty list leaves the
                    // previous name in place.
                    addEventDialogEntity.testMemberName = testMemberBeans[0].name
                }
                val startTime = DateUtil.getBeforeTimeByMin(selectCalendar.timeInMillis,3)
                eventDataResult.eventId?.let {  id ->
                    val allTemperatureData = DataBaseImpl.appDB.temperatureRepo.getAllTemperatureData(
                        currentUserid, startTime, selectCalendar.timeInMillis,
                        macValue, id, testUserId);
                    allTemperatureData.lastOrNull()?.let { temperatureData->
                        addEventDialogEntity.temperature = DecimalUtil.formatDecimal(temperatureData.temperatureVal)
                        isUpdate = true
                    }
                }
            }
        }
         // isUpdate turns true only when a reading was found, so every other path resets the
         // temperature to "0.0".
         if(!isUpdate){
             addEventDialogEntity.temperature = "0.0"
         }
    }
}
