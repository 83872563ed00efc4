/*
 * Wraps the server calls for custom event menu items (add, delete and fetch) and caches fetched
 * items in the local database for each user and event type. Each request method returns a
 * RequestHttp.ResponseMsgModel and turns any exception into a failed model, so callers check the
 * result instead of catching. A successful fetch first replaces the cached rows, then the method
 * returns.
 */
package com.solderia.rebox.main.eventRecord.viewmodel

import com.blankj.utilcode.util.LogUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseRequestViewModel
import com.solderia.rebox.bean.eventrecord.CustomDataBeanReq
import com.solderia.rebox.bean.eventrecord.CustomDataBeanResp
import com.solderia.rebox.bean.eventrecord.EventMenuAddReq
import com.solderia.rebox.bean.viewmodel.EventMenuEntity
import com.solderia.rebox.ble.data.model.EventMenuBean
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.network.RequestHttp
import com.solderia.rebox.network.RequestInfoBuilder
import com.solderia.rebox.util.mkkv.SpMMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class EventMenuDialogViewModel : BaseRequestViewModel() {
    private val tag = EventMenuDialogViewModel::class.simpleName

    suspend fun requestAddCustomData(
        stringType: String?,
        localBean: EventMenuBean? = null,
        eventMenuEntity: EventMenuEntity? = null,
    ): RequestHttp.ResponseMsgModel {
        // Any exception, such as a network or parsing error, becomes success=false with a null
        // code and the exception message.
        return try {
            val req = EventMenuAddReq().apply {
                this.dataType = stringType
                // The local bean's name wins; the entity's name is used only when the bean or its
                // name is null, and both missing sends null.
                this.defineData = localBean?.name?:eventMenuEntity?.name
            }
            val requestInfo = RequestInfoBuilder.buildRequestBody(req)
            val response = App.getAppApiService().requestAddCustomData(requestInfo)
            RequestHttp.ResponseMsgModel(response.isSuccess(), response.code, response.msg)
        } catch (e: Exception) {
            RequestHttp.ResponseMsgModel(false, null, e.message)
        }
    }
    suspend fun saveEvenMenuList(
        eventMenuList: MutableList<CustomDataBeanResp>,
        type: Int
    ) = withContext(Dispatchers.IO) {
        // With no logged-in user or an empty list, the database is left untouched, so the old
        // cache stays.
        val userInfo = SpMMKV.getLoginUserInfo() ?: return@withContext

        if (eventMenuList.isEmpty()) return@withContext

        val eventMenuRepository = DataBaseImpl.appDB.eventMenuRepository

        // 只删除同 userId 和 eventType 的数据
        val existing = eventMenuRepository.getEventUserIdAndType(type, userInfo.userId.toString())
        // Rows are replaced, not merged: without this delete, items the server no longer returns
        // would stay cached next to the new ones.
        if (existing.isNotEmpty()) {
            eventMenuRepository.deleteList(existing)
        }

        // Each row gets the same icon resource. The server key goes into ex1, the undefine flag
        // into isEdit, and the numeric id is stored as a string.
        val eventMenuSaveList = eventMenuList.map { eventMenu ->
            com.solderia.rebox.ble.data.model.EventMenuBean(
                id = eventMenu.id.toString(),
                name = eventMenu.value,
                resId = R.mipmap.report_usermeasures_medicine_ic,
                isEdit = eventMenu.undefine,
                type = type,
                ex1 = eventMenu.key,
                userId = userInfo.userId.toString(),
                isVaild = eventMenu.isVaild
            )
        }

        DataBaseImpl.appDB.eventMenuRepository.insertAll(eventMenuSaveList)
        LogUtils.i("TAG_EVENT", "saveEvenMenuList items: ${eventMenuSaveList.size}")
    }
    suspend fun requestDeleteCustomData(eventMenuEntities: MutableList<EventMenuEntity>): RequestHttp.ResponseMsgModel {
        return try {
            val ids = ArrayList<String>()
            // Entities with a null id are skipped, so if every id is null, an empty list is still
            // sent.
            eventMenuEntities.forEach { entity ->
                entity.id?.let { ids.add(it) }
            }
            val deleteReq = RequestInfoBuilder.buildRequestBodyByDelect(ids)
            val response = App.getAppApiService().requestDeleteCustomData(deleteReq)
            RequestHttp.ResponseMsgModel(response.isSuccess(), response.code, response.msg)
        } catch (e: Exception) {
            RequestHttp.ResponseMsgModel(false, null, e.message)
        }
    }
    suspend fun requestCustomListDataBean(type: String): RequestHttp.ResponseMsgModel {

        return try {
            // With no logged-in user, !! throws NullPointerException, which the catch below turns
            // into a failed model.
            val userInfo = SpMMKV.getLoginUserInfo()!!
            val req = CustomDataBeanReq().apply {
                this.data = type
                this.language = Locale.getDefault().language
                this.systemType = "REFRESH_TEMPERATURE"
                this.timestamp = System.currentTimeMillis()
                this.userType = userInfo.type
                this.userId= userInfo.userId.toString()
            }

            val response = App.getAppApiService().requestCustomListDataBean(req)
            // Types other than "1" and "2" are returned without caching. Saving finishes before
            // the model is built, so a database exception reports failure even when the server
            // call succeeded.
            if (response.isSuccess()){
                // type "1" 保存为事件类型 2，"2" 保存为事件类型 3
                if (type=="1"){
                    saveEvenMenuList(response.data.toMutableList(),2)
                }else if (type=="2") {
                    saveEvenMenuList(response.data.toMutableList(),3)
                }
            }
            RequestHttp.ResponseMsgModel(response.isSuccess(), response.code, response.msg)
        } catch (e: Exception) {
            RequestHttp.ResponseMsgModel(false, null, e.message)
        }
    }
}
