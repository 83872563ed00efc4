/*
 * Fetches event records and reports each result to one callback as a ResponseEventRecordsModel
 * carrying a success flag, records, code and message. It also maps numeric state and appetite
 * codes to mipmap icons, returning 0 for any code outside the table.
 */
package com.solderia.rebox.main.eventRecord.viewmodel

import com.solderia.rebox.R
import com.solderia.rebox.base.BaseRequestViewModel
import com.solderia.rebox.bean.eventrecord.EventRecordDataBean
import com.solderia.rebox.bean.viewmodel.ResponseEventRecordsModel
import com.solderia.rebox.network.RequestInfoBuilder
import com.google.gson.JsonObject

class EventRecordViewModel : BaseRequestViewModel() {
    private val tag = EventRecordViewModel::class.simpleName
    fun requestEventRecords(callback: (model: ResponseEventRecordsModel) -> Unit) {
        retrofit<List<EventRecordDataBean>>(this.showLoading) {
            api {
                // The body is built from an empty JsonObject, so no filter fields are sent.
                this@EventRecordViewModel.apiService.requestEventRecordData( RequestInfoBuilder.buildRequestBody(
                    JsonObject()
                ) )
            }
            onSuccess {
                if (it.isSuccess()) {
                    callback.invoke(ResponseEventRecordsModel(true, it.data.toMutableList(), it.code, it.msg))
                } else {
                    // Failed replies still pass their records, code and message, only with the
                    // flag set to false.
                    callback.invoke(ResponseEventRecordsModel(false, it.data.toMutableList(), it.code, it.msg))
                }
            }
            // On a transport or parse failure the records are null, and the code comes from the
            // wrapper, or is null when there is none.
            onFailed {
                callback.invoke(
                    ResponseEventRecordsModel(
                        false,
                        null,
                        it.responseWrapper?.code,
                        it.message
                    )
                )
            }
        }
    }

    /**
     * For example, state 2 yields the third icon and state 3 yields 0.
     */
    fun getStateResId(state: Int): Int {
//        | 0         | 元气满满    |
//        | 1         | 病恹恹    |
//        | 2         | 精神不振    |
       return when(state){
           0-> R.mipmap.report_userstate_energy_ic
           1-> R.mipmap.report_userstate_annoyed_ic
           2-> R.mipmap.report_userstate_report_weakness_ic
           else -> 0
       }
    }

    fun getAppetiteResId(state: Int): Int {
//        | 0         | 正常    |
//        | 1         | 胃口小    |
        return when(state){
            0-> R.mipmap.report_usermeals_normal_ic
            1-> R.mipmap.report_usermeals_few_ic
            else -> 0
        }
    }
}
