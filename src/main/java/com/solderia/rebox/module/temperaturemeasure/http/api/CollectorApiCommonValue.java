/*
 * Fixed integer codes for a measurement event's type and status, kept as constants so request and
 * display code compare against one shared set.
 */
package com.solderia.rebox.module.temperaturemeasure.http.api;

public class CollectorApiCommonValue {

    /**
     * CollectorEventAddApi
     **/
    public static final int CollectorEventAddApi_EVENTTYPE_CONTINUOUS = 1;  //持续测量
    public static final int CollectorEventAddApi_EVENTTYPE_TIMELIMIT = 2;  //测量指定时长
    public static final int CollectorEventAddApi_STATUS_ING = 0;  //测量中
    public static final int CollectorEventAddApi_STATUS_PAUSE = 1;  //暂停
    public static final int CollectorEventAddApi_STATUS_FINISH = 2;  //结束
}
