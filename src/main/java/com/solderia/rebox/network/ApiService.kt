/*
 * Declares the HTTP endpoints as a Retrofit interface: each method posts one JSON body to a fixed
 * path and gets back a ResponseWrapper whose data type matches that endpoint. Most methods are
 * suspend functions, so they must be called from a coroutine and return the decoded wrapper
 * directly. refreshTokenCall hits the same path as refreshToken but returns a Call, which the
 * caller runs itself with execute on the current thread or enqueue, with no coroutine needed.
 * Request bodies come in three shapes: a RequestInfo wrapping a typed payload, a BaseRequestInfo
 * with no payload, or a plain request bean sent as is. Instances come from
 * AppRetrofitClient.getService, which supplies the HTTP client, the Gson converter and the base
 * URL.
 */
package com.solderia.rebox.network

import com.solderia.rebox.bean.CollectorDataBean
import com.solderia.rebox.bean.EventAddReq
import com.solderia.rebox.bean.EventAddResp
import com.solderia.rebox.bean.EventUpdateReq
import com.solderia.rebox.bean.LastEvenDataBean
import com.solderia.rebox.bean.device.AppDeviceEntity
import com.solderia.rebox.bean.device.BindingDeviceRequest
import com.solderia.rebox.bean.device.DeleteBindingDeviceRequest
import com.solderia.rebox.bean.device.DevicesListReq
import com.solderia.rebox.bean.device.EnableDeviceRequest
import com.solderia.rebox.bean.eventrecord.CustomDataBeanReq
import com.solderia.rebox.bean.eventrecord.CustomDataBeanResp
import com.solderia.rebox.bean.eventrecord.DeleteRecordReq
import com.solderia.rebox.bean.eventrecord.EventMenuAddReq
import com.solderia.rebox.bean.eventrecord.EventRecordAddReq
import com.solderia.rebox.bean.eventrecord.EventRecordDataBean
import com.solderia.rebox.bean.eventrecord.EventRecordEditReq
import com.solderia.rebox.bean.login.DeleteAccountRequest
import com.solderia.rebox.bean.login.LoginReq
import com.solderia.rebox.bean.login.RegisterReq
import com.solderia.rebox.bean.login.ResetPasswordReq
import com.solderia.rebox.bean.login.UserInfo
import com.solderia.rebox.bean.login.UserInfoReq
import com.solderia.rebox.bean.login.VerificationCodeReq
import com.solderia.rebox.bean.remoteshare.RemoteShareReq
import com.solderia.rebox.bean.remoteshare.RemoteShareResp
import com.solderia.rebox.bean.report.RefreshTotalReportRequest
import com.solderia.rebox.bean.settings.CheckUserInPhotoReq
import com.solderia.rebox.bean.settings.CheckUserInfoReq
import com.solderia.rebox.bean.settings.FileUploadResult
import com.solderia.rebox.bean.settings.UpdateUserInfoReq
import com.solderia.rebox.bean.testuser.TestMemberAddReq
import com.solderia.rebox.bean.testuser.TestMemberDeleteReq
import com.solderia.rebox.bean.testuser.TestMemberReq
import com.solderia.rebox.bean.testuser.TestMemberUpDateReq
import com.solderia.rebox.bean.viewmodel.DeviceFindEventRequestBean
import com.solderia.rebox.bean.viewmodel.DeviceFindEventResponseBean
import com.solderia.rebox.bean.viewmodel.FeedbackRequestBean
import com.solderia.rebox.bean.viewmodel.HomeInitResponse
import com.solderia.rebox.bean.viewmodel.NetHistoryRequestBean
import com.solderia.rebox.bean.viewmodel.NetHistoryResponseBean
import com.solderia.rebox.bean.vo.BaseRequestInfo
import com.solderia.rebox.bean.vo.RequestInfo
import com.solderia.rebox.bean.vo.RequestInfoByDelect
import com.solderia.rebox.bean.vo.ResponseWrapper
import com.solderia.rebox.main.mine.bean.TestUserBean
import com.solderia.rebox.main.report.bean.ReportByYearRequest
import com.solderia.rebox.main.report.bean.ReportByYearResponse
import com.solderia.rebox.main.report.bean.ReportDataRequest
import com.solderia.rebox.main.report.bean.ReportDataResponse
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

import okhttp3.MultipartBody

interface ApiService {

    /***********************************user系列接口*************************************/
    //获取验证码
    @POST("/auth/v1/user/app/account/verification_code")
    suspend fun getVerifyCode(@Body verificationCodeReq: VerificationCodeReq): ResponseWrapper<Boolean>

    //用户登录
    @POST("auth/v1/user/app/login")
    suspend fun login(@Body loginReq: LoginReq): ResponseWrapper<UserInfo>
    /***********************************user系列接口*************************************/

    //获取设备采集数据列表
    @POST("/business_temp/v1/app/system_deal/home_init")
    suspend fun requestHomeInit(@Body requestInfo: BaseRequestInfo): ResponseWrapper<HomeInitResponse>


    /***********************************注册相关接口*****************************************/
    //用户注册
    @POST("/auth/v1/user/app/add")
    suspend fun registerUser(@Body body: RegisterReq): ResponseWrapper<Boolean>

    /** 校验账号是否存在
     *
     */
    @POST("/auth/v1/user/app/exit/account")
    suspend fun checkAccountExists(@Body body: RegisterReq): ResponseWrapper<Boolean>

    /** 重置密码 */
    @POST("/auth/v1/user/app/resetPwd")
    suspend fun resetPwd(@Body body: ResetPasswordReq): ResponseWrapper<Boolean>
    /***********************************注册相关接口*****************************************/


    //获取事件数据
    @POST("/business_temp/v1/app/collector/last_user_event")
    suspend fun getLastUserEvent(@Body requestInfo: BaseRequestInfo): ResponseWrapper<List<LastEvenDataBean>>

    /**“时间事件”列表“--历史事件列表
*/
    @POST("/business_temp/v1/app/collector/list")
    suspend fun requestNetHistoryList(@Body requestInfo:  RequestInfo<NetHistoryRequestBean>): ResponseWrapper<List<NetHistoryResponseBean>>

    /**按时间筛选”事件列表”--历史事件列表
*/
    @POST("/business_temp/v1/app/collector/device_find_event")
    suspend fun requestDeviceFindEvent(@Body requestInfo:  RequestInfo<DeviceFindEventRequestBean>): ResponseWrapper<DeviceFindEventResponseBean>

    /**“用户事件”添加
*/
    @POST("/business_temp/v1/app/collector/event_add")
    suspend fun requestAddEvent(@Body requestInfo: RequestInfo<EventAddReq>): ResponseWrapper<EventAddResp>

    /**用户自定义事件记录添加    */
    @POST("/business_temp/v1/app/test_member/record/add")
    suspend fun requestAddEventRecord(@Body requestInfo: RequestInfo<EventRecordAddReq>): ResponseWrapper<EventRecordDataBean>

    /**
     * 自定义事件记录列表
     */
    @POST("/business_temp/v1/app/test_member/record/list")
    suspend fun requestEventRecordData(@Body requestInfo: RequestInfo<JsonObject>): ResponseWrapper<List<EventRecordDataBean>>
    /**
     * 自定义事件删除
     */
    @POST("business_temp/v1/app/test_member/record/delete")
    suspend fun requestDeleteEventRecord(@Body requestInfo: DeleteRecordReq): ResponseWrapper<Boolean>
    /**
     * 自定义事件编辑
     */
    @POST("business_temp/v1/app/test_member/record/edit")
    suspend fun requestEditEventRecord(@Body requestInfo: RequestInfo<EventRecordEditReq>): ResponseWrapper<Boolean>


/**
     “用户事件”变更状态*/
    @POST("/business_temp/v1/app/collector/event/update_status")
    suspend fun requestUpdateEvent(@Body requestInfo: RequestInfo<EventUpdateReq>): ResponseWrapper<Boolean>

    /**
     * 用户信息添加，修改
     * */
    @POST("/auth/v1/user/app/edit")
    suspend fun upDateUserInfo(@Body requestInfo: RequestInfo<UpdateUserInfoReq>): ResponseWrapper<Boolean>
    /**
     * 获取用户信息
     * */
    @POST("/auth/v1/user/app/list")
    suspend fun getUserInfo(@Body body: UserInfoReq): ResponseWrapper<List<UserInfo>>

    /**
     * 上传实时数据
     * */
    @POST("/collector_receive/v1/data")
    suspend fun requestCollectorData(@Body requestInfo: RequestInfo<CollectorDataBean>): ResponseWrapper<Boolean>

    /**
     * 设备解绑
     *
     */
    @POST("/business_temp/v1/app/device/temp/user_delete")
    suspend fun deleteDevice(@Body requestInfo: DeleteBindingDeviceRequest): ResponseWrapper<Boolean>

    /**
     * 远程分享
     */
    @POST("/business_temp/v1/app/share_record/add")
    suspend fun requestRemoteShare(@Body requestInfo: RequestInfo<RemoteShareReq>): ResponseWrapper<RemoteShareResp>


    /**
     * 获取用户自定义数据列表
     */
    @POST("business_temp/v1/app/sys_base_data/undefine_data/list")
    suspend fun requestCustomListDataBean(@Body requestInfo: CustomDataBeanReq): ResponseWrapper<List<CustomDataBeanResp>>

    /**
     * 添加用户自定义事件类型
     */
    @POST("/business_temp/v1/app/sys_base_data/undefine_data/add")
    suspend fun requestAddCustomData(@Body requestInfo: RequestInfo<EventMenuAddReq>): ResponseWrapper<Boolean>

    /**
     * 删除用户自定义事件类型
     */
    @POST("/business_temp/v1/app/sys_base_data/undefine_data/batch_delete")
    suspend fun requestDeleteCustomData(@Body requestInfo: RequestInfoByDelect<List<String>>): ResponseWrapper<Boolean>

    /**
     *检查用户信息是否合规
     */
    @POST("/message_push/v1/baidu/content_censor/text_censor")
    suspend fun checkUserInfo(@Body requestInfo: CheckUserInfoReq): ResponseWrapper<String>

    /**
     *用户反馈
     */
    @POST("/business_temp/v1/app/feedback/add")
    suspend fun requestAddFeedBack(@Body requestInfo: RequestInfo<FeedbackRequestBean>): ResponseWrapper<String>

    /**
     *获取用户设备相关接口
     */

    @POST("/business_temp/v1/app/device/temp/user_list")
    suspend fun getUserDevicesList(@Body requestInfo: DevicesListReq): ResponseWrapper<List<AppDeviceEntity>>

    /**
     *用户设备授权启用or停用接口
     */
    @POST("/business_temp/v1/app/device/temp/user_enable")
    suspend fun enableDevice(@Body requestInfo: RequestInfo<EnableDeviceRequest>): ResponseWrapper<Boolean>

    /**
     *用户设备绑定设备
     */
    @POST("/business_temp/v1/app/device/temp/user_add")
    suspend fun bindDevice(@Body requestInfo: RequestInfo<BindingDeviceRequest>): ResponseWrapper<Boolean>
    /**
     *上传文件返回链接
     */
    @Multipart
    @POST("/base_images/v1/file/upload")
    suspend fun uploadFile(@Part file: MultipartBody.Part): ResponseWrapper<FileUploadResult>

    /**
     *检查用户头像是否合规
     */
    @POST("/message_push/v1/baidu/content_censor/img_censor")
    suspend fun checkUserImage(@Body file: RequestInfo<CheckUserInPhotoReq>): ResponseWrapper<String>

    /**
     * 获取体验用户列表
     *
     */
    @POST("/business_temp/v1/app/test_member/list")
    suspend fun getTestMemberList(@Body requestInfo: TestMemberReq): ResponseWrapper<List<TestUserBean>>

    /**
     * 添加体验成员
     *
     */
    @POST("/business_temp/v1/app/test_member/add")
    suspend fun addTestMember(@Body requestInfo: TestMemberAddReq): ResponseWrapper<TestUserBean>

    /**
     * 删除体验成员
     *
     */
    @POST("/business_temp/v1/app/test_member/delete")
    suspend fun deleteTestMember(@Body requestInfo: TestMemberDeleteReq): ResponseWrapper<Boolean>
    /**
     * 修改体验成员信息
     *
     */
    @POST("/business_temp/v1/app/test_member/edit")
    suspend fun updateTestMemberList(@Body requestInfo: RequestInfo<TestMemberUpDateReq>): ResponseWrapper<Boolean>

    /**
     * 刷新token
     *
     */
    @POST("/auth/v1/app/bearer_token/refresh")
    suspend fun refreshToken(@Body requestInfo: RequestInfo<UserInfo>): ResponseWrapper<UserInfo>

    /**
     * 刷新token
     *
     */
    @POST("/auth/v1/app/bearer_token/refresh")
    fun refreshTokenCall(@Body requestInfo: RequestInfo<UserInfo>): Call<ResponseWrapper<UserInfo>>

    /**
     * 删除账号
     *
     */
    @POST("/auth/v1/user_system/app/delete")
    suspend fun deleteAccount(@Body request: DeleteAccountRequest): ResponseWrapper<String>

    /**
     * This endpoint and the yearly report below post their request bean directly rather than
     * inside RequestInfo, and they use a v2 path with no leading slash, so it resolves relative to
     * the base URL's path. The reply data holds one ReportDataResponse per entry. A missing data
     * field is left for the caller to check.
     */
    @POST("business_temp/v2/app/collector/report/list")
    suspend fun getTemperatureReportList(@Body body: ReportDataRequest): ResponseWrapper<List<ReportDataResponse>>

    /**
     * 获取年报表接口
     */
    @POST("business_temp/v2/app/collector/member_year_report/list")
    suspend fun getReportListByYear(@Body body: ReportByYearRequest): ResponseWrapper<List<ReportByYearResponse>>

    /**
     * 下发临时设备数据处理指令
     */
    @POST("/business_temp/v1/app/collector/event/report_deal")
    suspend fun refreshTemporaryReport(@Body body: RequestInfo<RefreshTotalReportRequest>?):ResponseWrapper<String>

    /**
     * Sends the same BaseRequestInfo shape as requestHomeInit, but to the trigger path. The data
     * type is Any, so Gson maps it to no bean: a JSON object comes back as a map, an array as a
     * list, a number as a Double, and strings and booleans as themselves, so callers must cast
     * before use.
     */
    @POST("/business_temp/v1/app/system_deal/trigger")
    suspend fun postTrigger(@Body req: BaseRequestInfo): ResponseWrapper<Any>
}
