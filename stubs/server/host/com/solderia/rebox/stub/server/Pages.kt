/*
 * Stands in for the app server's web pages: the report pages that ReportViewModel.createH5Url opens
 * and the remote-share page WxKitUtil.remoteShare sends to WeChat (computed from the uploaded readings),
 * and the policy/FAQ pages the app opens in WebShowActivity, in their plainest form.
 */
package com.solderia.rebox.stub.server

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

private val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

/** The app's time text: local time, "yyyy-MM-dd HH:mm:ss". */
internal fun time(ms: Long): String = LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).format(format)

internal fun parse(s: String?): Long? =
    try { LocalDateTime.parse(s!!.trim(), format).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() } catch (e: Exception) { null }

/**
 * The figures of one report, in seconds. A reading stands for the time up to the next one (a gap over
 * ten minutes counts as no measurement); the bands are those of the app's TempValueUtil.getTemperatureType.
 */
internal class Summary(rs: List<Reading>) {
    val count = rs.size
    var total = 0L; var normal = 0L; var low = 0L; var middle = 0L; var high = 0L; var ultra = 0L
    var peaks = 0
    private val max = rs.maxByOrNull { it.temp }
    val maxText = max?.let { "%.2f".format(it.temp) }
    val maxTime = max?.time
    val last = rs.lastOrNull()?.time ?: 0L
    val fever get() = low + middle + high + ultra

    init {
        var inFever = false
        rs.forEachIndexed { i, r ->
            if (r.temp >= 37.5f && !inFever) peaks++
            inFever = r.temp >= 37.5f
            val gap = (rs.getOrNull(i + 1)?.time ?: r.time) - r.time
            val s = if (gap > 10 * 60_000) 0 else gap / 1000
            total += s
            when {
                r.temp < 36f -> {}
                r.temp < 37.5f -> normal += s
                r.temp < 38f -> low += s
                r.temp < 39f -> middle += s
                r.temp < 41f -> high += s
                else -> ultra += s
            }
        }
    }
}

private fun esc(s: String?) = s.orEmpty().replace("&", "&amp;").replace("<", "&lt;")

private fun hm(seconds: String?) = (seconds?.toLongOrNull() ?: 0).let { "${it / 3600}小时${it % 3600 / 60}分" }

private fun table(vararg rows: Pair<String, String>) =
    rows.joinToString("", "<table border=\"1\" cellpadding=\"4\">", "</table>") { "<tr><td>${it.first}</td><td>${esc(it.second)}</td></tr>" }

internal fun page(title: String, body: String) =
    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">" +
        "<title>${esc(title)}</title></head><body><h1>${esc(title)}</h1>$body</body></html>"

/** /share-page/DataReportV3?id=<report>&userId=... */
internal fun reportPage(api: Api, q: Map<String, String>): String? {
    val e = api.events[q["id"]?.toLongOrNull()]?.takeIf { api.ownerOf(it, q["userId"]) } ?: return null
    val r = api.report(e)
    return page("体温报告", table(
        "成员" to r.memberName.orEmpty(),
        "时间" to "${r.startTime} ~ ${if (r.reportType == 1) "进行中" else r.endTime}",
        "最高体温" to if (r.maxTemp == null) "-" else "${r.maxTemp}℃（${r.maxTempTime}）",
        "发热时长（≥37.5℃）" to hm(r.feverTotalTime),
        "低热 37.5~38℃" to hm(r.lowFeverTotalTime),
        "中热 38~39℃" to hm(r.middleFeverTotalTime),
        "高热 39~41℃" to hm(r.highFeverTotalTime),
        "超高热 ≥41℃" to hm(r.ultraHighFeverTotalTime),
        "正常 36~37.5℃" to hm(r.normalTotalTime),
        "热峰" to "${r.heatPeakNum}个",
        "测量时长" to hm(r.tempTotalTime),
        "测量次数" to "${r.tempTotalNum}",
    ))
}

/** /share-page/YearlyReport?memberId=...&years=2025,2024&userId=... */
internal fun yearlyPage(api: Api, q: Map<String, String>): String? {
    val userId = q["userId"]?.toLongOrNull() ?: return null
    val reports = api.reportedEvents(userId).filter { it.memberId.toString() == q["memberId"] }.map(api::report)
    val years = q["years"].orEmpty().split(",").filter { it.isNotBlank() }
    val body = years.joinToString("") { y ->
        val months = reports.filter { it.year.toString() == y }.groupBy { it.month }.toSortedMap()
        "<h2>${esc(y)}</h2>" + table(*months.map { (m, l) ->
            "${m}月" to "${l.size}份报告，最高体温 ${l.mapNotNull { it.maxTemp }.maxByOrNull { it.toFloat() } ?: "-"}℃，" +
                "发热时长 ${hm(l.sumOf { it.feverTotalTime?.toLong() ?: 0 }.toString())}"
        }.toTypedArray())
    }
    return page("${api.memberName(q["memberId"]).orEmpty()} 年度报告", body)
}

/**
 * /share-page/ShareV3?name=<names>&shareId=<share records>&userId=... (lists joined by ","): per share record, the
 * member and the latest of the readings uploaded from its device in its event.
 */
internal fun sharePage(api: Api, q: Map<String, String>): String? {
    val names = q["name"].orEmpty().split(",")
    val body = q["shareId"].orEmpty().split(",").mapIndexedNotNull { i, id ->
        val s = api.shares.firstOrNull { it.id.toString() == id && it.userId.toString() == q["userId"] } ?: return@mapIndexedNotNull null
        val mac = s.deviceMac.orEmpty().replace(":", "").uppercase()
        val last = api.readings.values.filter { it.userId == s.userId && it.mac == mac && (s.eventId == 0L || it.eventId == s.eventId) }
            .maxByOrNull { it.time }
        table(
            "成员" to (api.events[s.eventId]?.let { api.memberName(it.memberId.toString()) } ?: names.getOrNull(i).orEmpty()),
            "最新体温" to if (last == null) "-" else "%.2f℃（%s）".format(last.temp, time(last.time)),
        )
    }
    return if (body.isEmpty()) null else page("远程监测", body.joinToString(""))
}

private val policies = mapOf(
    "Protocol-user-agreement" to ("用户协议" to "User Agreement"),
    "Protocol-privacy" to ("隐私政策" to "Privacy Policy"),
    "protocol-privacy-information" to ("个人信息收集清单" to "Personal Information Collected"),
    "protocol-privacy-third-list" to ("第三方SDK收集个人信息清单" to "Third-party SDKs and the Personal Information They Collect"),
    "use-help" to ("使用帮助" to "Help"),
)

/** /FAQ/..., /temperature/..., /user-help/... : a name ending in -en is the English page. */
internal fun policyPage(path: String): String? {
    val name = path.substringAfterLast('/').removeSuffix(".html")
    val (zh, en) = policies[name.removeSuffix("-en")] ?: return null
    // Only the title depends on the page name. The body is one fixed note in either language, not
    // the agreement, policy or help text that the app server publishes at these paths.
    return if (name.endsWith("-en")) page(en, "<p>The text of this page is published by the maker of the thermometers.</p>")
    else page(zh, "<p>本页内容由体温计厂商发布。</p>")
}
