/*
 * Replaces the logged-in user's stored event menu entries of one type: it deletes that user's rows
 * of the type, then maps each response item to an EventMenuBean and inserts the list.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.R
import com.solderia.rebox.bean.eventrecord.CustomDataBeanResp
import com.solderia.rebox.ble.data.model.EventMenuBean
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.util.mkkv.SpMMKV

/**
 * 保存自定义事件数据
 */
suspend fun saveEventMenus(eventMenuList: List<CustomDataBeanResp>, type: Int) {
    // With no logged-in user, nothing is deleted or inserted.
    val userId = SpMMKV.getLoginUserInfo()?.userId ?: return
    // An empty list returns before the delete, so this type's stored rows are kept, not cleared.
    if (eventMenuList.isEmpty()) {
        return
    }
    //先将该用户同类型的事件数据删除
    val list = DataBaseImpl.appDB.eventMenuRepository.getEventUserIdAndType(type, userId.toString())
    if (list.isNotEmpty()) {
        DataBaseImpl.appDB.eventMenuRepository.deleteList(list)
    }
    // userId is stored as a string, matching the lookup key used above.
    val listBean = eventMenuList.map { data ->
        EventMenuBean(
            0,
            data.id.toString(),
            data.value,
            R.mipmap.report_usermeasures_medicine_ic,
            0,
            data.undefine,
            type,
            data.key,
            null,
            userId.toString(),
            data.isVaild
        )
    }
    // Every entry gets the same icon resource; its dbId 0 lets the database assign one.
    DataBaseImpl.appDB.eventMenuRepository.insertAll(listBean)
}
