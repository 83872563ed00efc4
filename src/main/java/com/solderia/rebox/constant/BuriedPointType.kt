/*
 * The constants are grouped by app area: pre-notice, product overview, preparing to measure,
 * events, temperature warning, reports, report sharing and the My page. Within a group, the plain
 * key names the page and the numbered keys name its sections.
 */
package com.solderia.rebox.constant

/**
 * 埋点类型：type 为上报的 dataType 标识（与 V2 common.SystemBuriedPointEnum 的 key 相同），description 为说明。
 */
enum class BuriedPointType(val type: String, val description: String) {
    // 预告知
    VIEW_PREVIEW_NOTICE("view_preview_notice", "查看完“预告知”"),
    /**
     * Suffixes 1 to 6 extend the group's key after an underscore, one for each topic shown in the
     * pre-notice.
     */
    VIEW_PREVIEW_NOTICE_1("view_preview_notice_1", "预告知_二类医疗器械说明"),
    VIEW_PREVIEW_NOTICE_2("view_preview_notice_2", "预告知_误吞服"),
    VIEW_PREVIEW_NOTICE_3("view_preview_notice_3", "预告知_测温部位说明"),
    VIEW_PREVIEW_NOTICE_4("view_preview_notice_4", "预告知_点击查看参考标准"),
    VIEW_PREVIEW_NOTICE_5("view_preview_notice_5", "预告知_CT安全"),
    VIEW_PREVIEW_NOTICE_6("view_preview_notice_6", "预告知_不能洗澡"),

    // 产品总览
    VIEW_PRODUCT_OVERVIEW("view_product_overview", "产品总览"),
    VIEW_PRODUCT_OVERVIEW_1("view_product_overview_1", "产品总览_产品组成"),
    VIEW_PRODUCT_OVERVIEW_2("view_product_overview_2", "产品总览_连接"),
    VIEW_PRODUCT_OVERVIEW_3("view_product_overview_3", "产品总览_温度读数"),
    VIEW_PRODUCT_OVERVIEW_4("view_product_overview_4", "产品总览_高温提示"),
    VIEW_PRODUCT_OVERVIEW_5("view_product_overview_5", "产品总览_与水银体温计对比"),

    // 准备测温
    VIEW_SUCCESS_BOUND_TEMP("view_success_bound_temp", "成功绑定体温计"),
    VIEW_SUCCESS_BOUND_TEMP_1("view_success_bound_temp_1", "准备测温_安装电池"),
    VIEW_SUCCESS_BOUND_TEMP_2("view_success_bound_temp_2", "准备测温_绑定体温计"),
    /**
     * Unlike its neighbours, its description names how long the binding operation took.
     */
    VIEW_SUCCESS_BOUND_TEMP_3("view_success_bound_temp_3", "准备测温_绑定体温计的过程操作时长"),
    VIEW_SUCCESS_BOUND_TEMP_4("view_success_bound_temp_4", "准备测温_佩戴位置"),
    VIEW_SUCCESS_BOUND_TEMP_5("view_success_bound_temp_5", "准备测温_绑定操作"),

    // 事件
    EVENT_INTERRUPT("event_interrupt", "事件-实时数据中断"),
    /**
     * The description lists the values that are reported: 1 for the highest temperature ever, 2
     * for the highest within one hour.
     */
    MAX_TEMP_PRESENT_METHOD("max_temp_present_method", "最高体温呈现方式:1-历史最高;2-1h内最高"),
    MULTIPLE_TEMP_DEVICE_USE("multiple_temp_device_use", "多体温计的同时使用"),
    /**
     * The key differs from the constant's name, so a lookup by key must use
     * wei_xin_remote_share_is_open.
     */
    WX_TEMP_REMOTE_SHARE_OPEN("wei_xin_remote_share_is_open", "微信远程监测连接被打开"),

    // 体温预警
    TEMP_WARNING_INTERVAL("temp_warning_interval", "提示间隔时长"),
    /**
     * Here too the key, customize_over_temp, is not the lower-cased constant name.
     */
    CUSTOM_OVER_TEMP("customize_over_temp", "自定义超温设置"),

    // 报告
    OPEN_REPORT_RECORD_TIME("open_report_record_time", "详情报告被点击打开记录时长"),
    /**
     * Records the opening itself, while OPEN_REPORT_RECORD_TIME describes how long an opened
     * detail report stayed open.
     */
    OPEN_DETAIL_REPORT_RECORD("open_detail_report_record", "详情报告被点击打开记录"),
    OPEN_YEAR_REPORT_RECORD("open_year_report_record", "年度报告-详情报告被点击打开记录"),

    // 数据报告分享
    SHARE_DATA_REPORT_DETAIL("share_data_report_detail", "数据报告分享-详细报告"),
    SHARE_DATA_REPORT_YEAR("share_data_report_year", "数据报告分享-年度报告"),

    // 我的
    VIEW_TRUST_LIST("view_trust_list", "查看信任列表"),
    ONLINE_AND_FEVER_ICON("online_and_fever_icon", "在线问诊+发热科普icon"),
    ONLINE_CONSULTATION("online_consultation", "在线问诊"),
    FEVER_SCIENCE_POPULARIZATION("fever_science_popularization", "发热科普"),
    NIGHT_MODE("night_mode", "夜间模式"),
    FREQUENTLY_ASKED_QUESTION("frequently_asked_question", "常见问题"),
    BACKEND_PERMISSIONS("backend_permissions", "后台权限"),
    ANTI_KICK_BLANKET("anti_kick_blanket", "防踢被子"),
    TEMP_FEEDBACK("temp_feedback", "体温-意见反馈"),
    /**
     * Adding members below the constants would need a semicolon after this last entry.
     */
    ENABLE_LEVITATED_SPHERE("enable_levitated_sphere", "“悬浮球”开启")
}
