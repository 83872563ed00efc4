package com.solderia.rebox.main.home

import android.view.View
import android.view.ViewGroup
import com.github.mikephil.charting.charts.ScatterChart
import com.solderia.rebox.main.home.activity.FullTemperatureChartActivity
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.Reading
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.stub.thermometer.SimulatedThermometer
import com.solderia.rebox.view.TemperatureMarkerViewData
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Readings the thermometer kept while the phone was away come in over the history
 * sync after it connects, a reading the server already has for the event comes in through
 * syncNetHistory, and the full temperature chart opened from the home card holds them all.
 */
@RunWith(RobolectricTestRunner::class)
class HistorySyncTest {
    private val server = StandInServer.start()

    /**
     * Walks the view tree depth first and collects the value of each ScatterChart entry whose data
     * is a TemperatureMarkerViewData. Other entries are dropped, and a chart with no data adds
     * nothing.
     */
    private fun chartValues(v: View): List<Float> = when (v) {
        is ScatterChart -> v.data?.dataSets.orEmpty().flatMap { s -> (0 until s.entryCount).mapNotNull { (s.getEntryForIndex(it).data as? TemperatureMarkerViewData)?.value } }
        is ViewGroup -> (0 until v.childCount).flatMap { chartValues(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun fullChartHoldsTheThermometersAndTheServersEarlierReadings() {
        val thermometer = SimulatedThermometer(SimulatedThermometer.Type.P22, "00:1B:35:10:00:07") // a MAC no earlier test used
        val home = SignedInHome(server, thermometer.mac.replace(":", ""))
        SimulatedThermometer.phoneReady()
        // one reading a second, after the event began: readings of one second are one row
        Thread.sleep(1100)
        thermometer.setTemperature(37.1f)
        Thread.sleep(1100)
        // The server's reading is timed between the 37.1 and the 37.4, so the app has to merge it
        // into the middle of the thermometer's own history.
        val uploaded = System.currentTimeMillis()
        // The key joins the mac and the millisecond, so it cannot overwrite another reading of
        // this mac.
        server.api.readings["${home.mac}/$uploaded"] = Reading(home.userId, home.eventId, home.mac, home.memberId, uploaded, 37.9f, "80")
        Thread.sleep(1100)
        thermometer.setTemperature(37.4f)
        Thread.sleep(1100)
        // Only after this is the thermometer on, so 37.1 and 37.4 can reach the app only through
        // the history sync, while 36.9 is set once it is on.
        thermometer.switchOn()
        thermometer.setTemperature(36.9f)

        val driver = AppDriver().launch()
        // The server's reading is on the phone once the card's highest of the hour shows it ("37.90℃" in the
        // report is the server's own sum); opening the chart before that pauses the home and stops its back-fill.
        home.waitFor(driver, 60, "the live reading and the server's one on the home") {
            // Both must hold: 36.9 anywhere inside a screen text, and one screen text that is
            // exactly 37.9°C.
            driver.screenText().let { s -> s.any { "36.9" in it } && "37.9°C" in s }
        }
        driver.click("iv_full_temperature_chart")
        home.waitFor(driver, 30, "the earlier readings on the full chart") {
            // All four must be present in any order: the two stored readings, the server's 37.9
            // and the live 36.9.
            val all = chartValues(driver.activity.window.decorView).containsAll(listOf(37.1f, 37.4f, 37.9f, 36.9f))
            // While the chart screen is current and a value is missing, the test picks the
            // 10-minute duration before the next poll. If another screen is on top, the poll just
            // waits.
            if (!all && driver.activity is FullTemperatureChartActivity) driver.click("tv_duration").click("10分钟")
            all
        }
    }
}
