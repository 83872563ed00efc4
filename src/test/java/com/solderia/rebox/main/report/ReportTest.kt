package com.solderia.rebox.main.report

import android.view.View
import android.webkit.WebView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.solderia.rebox.R
import com.solderia.rebox.base.App
import com.solderia.rebox.login.activity.WebShowActivity
import com.solderia.rebox.main.mine.bean.TestUserBean
import com.solderia.rebox.main.mine.signedIn
import com.solderia.rebox.main.mine.until
import com.solderia.rebox.main.report.activity.ReportActivity
import com.solderia.rebox.main.report.activity.ReportByYearActivity
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.Binding
import com.solderia.rebox.stub.server.Event
import com.solderia.rebox.stub.server.Reading
import com.solderia.rebox.stub.server.StandInServer
import java.net.URL
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Data reports, from the app's start with a signed-in account whose readings the server stand-in holds. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class ReportTest {
    private val server = StandInServer.start()

    companion object {
        // The event, the binding and every reading use this one mac, and the regeneration check
        // looks the event up by it.
        const val MAC = "AA:BB:CC:DD:EE:FF"
    }

    /**
     * Member "豆豆" of the account wore a thermometer for the last hour: a reading a minute, 36.8℃ for
     * 40 minutes, then 38.2℃: 19 minutes above the fever line (the last reading counts no time).
     * The thermometer is bound, so the report list first regenerates its temporary report.
     */
    private fun measured(phone: String): AppDriver {
        val userId = signedIn(server, phone)
        // Ids are derived from the user id so different phones never clash: user 7 gives member
        // 70, event 71 and binding 72.
        val memberId = userId * 10
        server.api.members[memberId] = TestUserBean(id = "$memberId", userId = "$userId", name = "豆豆")
        // Starting one hour back makes the sixty readings end at the current minute.
        val start = System.currentTimeMillis() - 3_600_000
        val event = Event(memberId + 1, userId, 1, MAC, memberId, start, null, 0, 1, null, null, start, start)
        server.api.events[event.id] = event
        server.api.bindings += Binding(memberId + 2, userId, 1, MAC, "体温计")
        for (i in 0 until 60) {
            // i from 0 to 39 gives 36.8 and i from 40 to 59 gives 38.2. The first 38.2 is at start
            // + 2 400 000 ms and the last at start + 3 540 000 ms, which is 19 minutes apart. Keys
            // join the event id and i, so all sixty are kept.
            server.api.readings["${event.id}/$i"] = Reading(userId, event.id, MAC, memberId, start + i * 60_000L, if (i < 40) 36.8f else 38.2f, "90")
        }
        // The settle gives the home time to load and start regenerating before any tab is clicked.
        return AppDriver().launch().settle(3000, 1000)
    }

    @Test
    fun reportListRegeneratesAndShowsTheFiguresOfTheReadings() {
        // The list shows 38.20℃ only once the regenerated report is in, so the test waits for it.
        val screen = measured("13700000001").click("报告").until { "38.20℃" in it.screenText() }.screenText()
        // the list is asked for only after the bound thermometer's latest event had its report regenerated
        assertTrue(runBlocking { App.dbDao.eventIdRepo.getLatestByMac(MAC) } != null)
        // The seeded figures must all be in the list: the member, the highest reading, 1个 and
        // 19分钟.
        assertTrue(screen.containsAll(listOf("豆豆", "38.20℃", "1个", "19分钟")))
        assertTrue("暂无报告数据，点击刷新" !in screen)
    }

    @Test
    fun anEmptyListShowsTheEmptyState() {
        signedIn(server, "13700000002")
        val d = AppDriver().launch().settle(3000, 1000).click("报告")
        assertTrue("暂无报告数据，点击刷新" in d.screenText())
        // An account without readings gets the empty-state text, and its list view is hidden.
        assertEquals(View.GONE, d.activity.findViewById<View>(R.id.rvDataList).visibility)
    }

    @Test
    fun theWebReportShowsTheComputedFigures() {
        val d = measured("13700000003").click("报告").until { "38.20℃" in it.screenText() }.click("38.20℃")
        val page = page(d)
        // 0小时19分 is the same 19 minutes above the line, written as hours and minutes.
        assertTrue(page, page.contains("38.20℃") && page.contains("0小时19分") && page.contains("豆豆"))
    }

    @Test
    fun reportsByYearOpenTheYearlyPage() {
        // The yearly list is headed by the current year, so the test reads the year from the
        // calendar instead of fixing it.
        val year = Calendar.getInstance().get(Calendar.YEAR).toString()
        val d = measured("13700000004").click("报告").click("ivToYearReport").until { year in it.screenText() }
        assertTrue(d.activity is ReportByYearActivity && "豆豆" in d.screenText())
        val page = page(d.click("豆豆"))
        assertTrue(page, page.contains(year) && page.contains("38.20℃") && page.contains("0小时19分"))
    }

    @Test
    fun pullingTheYearlyListDownFinishesTheRefresh() {
        val year = Calendar.getInstance().get(Calendar.YEAR).toString()
        val d = measured("13700000006").click("报告").click("ivToYearReport").until { year in it.screenText() }
        val list = d.activity.findViewById<SmartRefreshLayout>(R.id.smart_layout)
        // autoRefresh returns true when it starts a refresh. After settling, the screen must have
        // finished that refresh and still show the member.
        assertTrue(list.autoRefresh())
        d.settle(3000, 1000)
        assertFalse(list.isRefreshing)
        assertTrue("豆豆" in d.screenText())
    }

    @Test
    fun aMembersReportsOpenFromTheMemberList() {
        val d = measured("13700000005").click("mine").click("测试成员").click("查看数据报告").until { "38.20℃" in it.screenText() }
        assertTrue(d.activity is ReportActivity)
        // Reached from the member list, the report screen shows its back button.
        assertEquals(View.VISIBLE, d.activity.findViewById<View>(R.id.ivBack).visibility)
    }

    /** The page the web screen loaded, as the server stand-in serves it. */
    private fun page(d: AppDriver): String {
        val web = d.activity as WebShowActivity
        val url = shadowOf(web.findViewById<WebView>(R.id.wv_activity_web_show_content)).lastLoadedUrl
        assertTrue(url, url.startsWith(server.url))
        return URL(url).readText()
    }
}
