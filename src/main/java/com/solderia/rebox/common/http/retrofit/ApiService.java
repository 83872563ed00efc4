/*
 * Declares the app's HTTP endpoints as a Retrofit interface; RetrofitHelper.getService turns it
 * into a working proxy, and each method maps to one server path. Most POST bodies are
 * BaseRequestBean envelopes built by RetrofitParamsHelper, which wraps the payload with user and
 * system fields, while a few methods post a dedicated request bean instead. uploadImage sends one
 * MultipartBody.Part, such as the one RetrofitParamsHelper.createFilePart builds with its own form
 * field name, and the two imageCensor overloads post to the same path, chosen at compile time by
 * body type. Every method returns an RxJava Observable, so a request is sent only when something
 * subscribes.
 */
package com.solderia.rebox.common.http.retrofit;

import com.solderia.rebox.bean.BaseListResponseBean;
import com.solderia.rebox.bean.BaseRequestBean;
import com.solderia.rebox.bean.BaseResponseBean;
import com.solderia.rebox.bean.CustomDataBean;
import com.solderia.rebox.bean.DataReportBean;
import com.solderia.rebox.bean.DataReportYearBean;
import com.solderia.rebox.database.bean.EventRecordBean;
import com.solderia.rebox.module.datareport.http.api.ReportRefreshTotal;
import com.solderia.rebox.module.datareport.http.api.TestMemberLastMileageApi;
import com.solderia.rebox.module.personalcenter.http.api.ImgCensorApi;
import com.solderia.rebox.module.personalcenter.http.api.UpdateImageApi;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorDataApi;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorEventAddApi;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorEventUpdataStatusApi;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Paths that start with a slash resolve from the host root of the base URL, while the others
 * resolve relative to the base URL; the two forms give the same URL only while the base URL has no
 * path beyond the host.
 */
public interface ApiService {

    // 同步新增采集数据
    @POST("/collector_receive/v1/data")
    Observable<BaseResponseBean> addCollectData(@Body CollectorDataApi bean);

    // 刷新采集事件
    @POST("/business_temp/v1/app/collector/event/report_deal")
    Observable<BaseResponseBean> refreshReport(@Body ReportRefreshTotal reqBean);

    // 更新采集CSGZ事件状态
    @POST("business_temp/v1/app/collector/event/update_status")
    Observable<BaseResponseBean<String>> updateCollectEventStatus(@Body BaseRequestBean<CollectorEventUpdataStatusApi.DataBean> reqBean);

    // 新增采集CSGZ事件
    @POST("business_temp/v1/app/collector/event_add")
    Observable<BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean>> addCollectEvent(@Body BaseRequestBean<CollectorEventAddApi.DataBean> reqBean);

    // CSGZ - 获取事件当前状态
    @POST("/business_temp/v1/app/collector/event_find")
    // 返回信息中含有状态
    Observable<BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean>> getEventStatus(@Body BaseRequestBean<String> reqBean);

    /**
     * Both report lists take BaseRequestBean<String>, such as createRequestBody or
     * createRequestIDBody builds; only the path and the element type of the returned list differ.
     */
    @POST("business_temp/v2/app/collector/report/list")
    Observable<BaseListResponseBean<DataReportBean>> getTemperatureReportList(@Body BaseRequestBean<String> reqBeani);

    @POST("business_temp/v2/app/collector/member_year_report/list")
    Observable<BaseListResponseBean<DataReportYearBean>> getTemperatureYearReportList(@Body BaseRequestBean<String> reqBeani);

    @POST("business_temp/v1/app/test_member/record/add")
    Observable<BaseResponseBean<EventRecordBean>> addEventRecord(@Body BaseRequestBean<EventRecordBean> reqBean);

    /**
     * Delete takes the string envelope whose id field createRequestDeleteBody sets, while add and
     * edit carry the whole EventRecordBean as data.
     */
    @POST("business_temp/v1/app/test_member/record/delete")
    Observable<BaseResponseBean<String>> deleteEventRecord(@Body BaseRequestBean<String> reqBean);

    @POST("business_temp/v1/app/test_member/record/edit")
    Observable<BaseResponseBean<String>> editEventRecord(@Body BaseRequestBean<EventRecordBean> reqBean);

    /**
     * The query is a free-form JsonObject, so its field names are checked only by the server.
     */
    @POST("business_temp/v1/app/test_member/record/list")
    Observable<BaseListResponseBean<EventRecordBean>> getEventRecord(@Body BaseRequestBean<JsonObject> reqBean);

    /**
     * Posts the TestMemberLastMileageApi bean itself rather than an envelope, and returns that
     * class's nested response type.
     */
    @POST("business_temp/v1/app/test_member/last_mileage")
    Observable<TestMemberLastMileageApi.ResponseDataBean> getLastMileage(@Body TestMemberLastMileageApi bean);

    // 上报图片获取
    @POST("base_images/v1/file/upload")
    @Multipart
    Observable<UpdateImageApi.ResponseDataBean> uploadImage(@Part MultipartBody.Part file);

    // 图片鉴黄
    @POST("message_push/v1/baidu/content_censor/img_censor")
    Observable<BaseResponseBean<String>> imageCensor(@Body BaseRequestBean<JsonObject> reqBean);

    // 图片鉴黄 2
    @POST("message_push/v1/baidu/content_censor/img_censor")
    Observable<ImgCensorApi.ResponseDataBean> imageCensor(@Body ImgCensorApi bean);

    // 查询用户的自定义数据列表
    @POST("business_temp/v1/app/sys_base_data/undefine_data/list")
    Observable<BaseListResponseBean<CustomDataBean>> getCustomData(@Body BaseRequestBean<String> reqBean);

    // 新增用户的自定义数据
    @POST("business_temp/v1/app/sys_base_data/undefine_data/add")
    Observable<BaseResponseBean<String>> addCustomData(@Body BaseRequestBean<JsonObject> reqBean);

    // 编辑用户的自定义数据
    @POST("business_temp/v1/app/sys_base_data/undefine_data/edit")
    Observable<BaseResponseBean<String>> updateCustomData(@Body BaseRequestBean<JsonObject> reqBean);

    /**
     * The only GET here: no body or parameters, and the reply is declared as a plain String.
     */
    @GET("article/list/0/json")
    Observable<String> pingBaidu();
}
