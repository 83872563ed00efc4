/*
 * Fills the edit-event screen from a record: the parsed record time goes into the time field and
 * selectCalendar, and the temperature is set with it; the first listed image becomes a preview;
 * state and appetite icons and labels come from EventRecordUtils menu lookups. A null record hides
 * the preview but still sets state and appetite, passing null values to the lookups.
 */
package com.solderia.rebox.main.eventRecord.activity

import android.view.View
import com.bumptech.glide.Glide
import com.solderia.rebox.bean.eventrecord.EventRecordDataBean
import com.solderia.rebox.main.eventRecord.viewmodel.EventRecordUtils
import com.solderia.rebox.util.DateUtil
import com.solderia.rebox.util.DecimalUtil
import java.text.SimpleDateFormat

internal suspend fun EditEventActivity.refreshEventViews(eventRecordDataBean: EventRecordDataBean?) {
    val bind = binding
    if (eventRecordDataBean != null) {
        // SimpleDateFormat.parse throws a ParseException when the recordTime text does not match
        // this pattern.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = dateFormat.parse(eventRecordDataBean.recordTime)
        date?.let { time ->
            val formatYMDHMDes = DateUtil.formatYMDHMDes(time.time)
            bind.recordTime.setText(formatYMDHMDes)
            selectCalendar.time = time
            // Set only when the time parsed; a temperature of exactly 0.0 shows the placeholder
            // "--℃".
            bind.tvTemperature.text = if (eventRecordDataBean.temp == 0.0f) "--℃"
            else DecimalUtil.formatDecimal(eventRecordDataBean.temp) + "℃"
        }
    }
    if (eventRecordDataBean != null && eventRecordDataBean.images.isNotEmpty()) {
        // The images field holds comma-separated paths, and only the first one is loaded.
        val images = eventRecordDataBean.images.split(",")
        if (images.isNotEmpty()) {
            Glide.with(this@refreshEventViews)
                .load(images[0])
                .into(bind.ivShowPreviewImg)
            // 展示预览图
            bind.ivShowPreviewImg.visibility = View.VISIBLE
        }
    } else {
        // 不展示预览图
        bind.ivShowPreviewImg.visibility = View.GONE
    }
    // 宝宝状态
    EventRecordUtils.getEventMenuBean(
        0,
        eventRecordDataBean?.memberStatus
    ).let {
        bind.tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(it.resId, 0, 0, 0)
        bind.tvState.text = it.name
    }
    // 宝宝胃口
    EventRecordUtils.getEventMenuBean(
        1,
        eventRecordDataBean?.memberAppetite
    ).let {
        bind.tvAppetite.setCompoundDrawablesRelativeWithIntrinsicBounds(it.resId, 0, 0, 0)
        bind.tvAppetite.text = it.name
    }
}
