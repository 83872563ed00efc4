/*
 * After an image upload succeeds, stores the returned photo on the activity, copies it into the
 * record's images (an empty string when null) and redraws the view.
 */
package com.solderia.rebox.main.eventRecord.activity

import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.bean.viewmodel.UploadImgResponseData

internal fun uploadImageResult(
    activity: EditEventActivity,
    data: UploadImgResponseData
) {
    ToastUtils.showLong("图片上传成功")
    activity.photo = data.photo
    activity.eventRecordDataBean?.images = activity.photo ?: ""
    activity.refreshView(activity.eventRecordDataBean)
}
