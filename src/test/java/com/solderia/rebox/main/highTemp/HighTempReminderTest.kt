/*
 * Robolectric tests that drive the HighTemp tab and a SimulatedThermometer through SignedInHome
 * and AppDriver, each on its own MAC. The first test turns off the three preset reminders, sets a
 * custom reminder with a 15-minute interval, then sends readings just below and just above it, and
 * finally deletes it. The second test keeps the presets, records every MediaPlayer created, and
 * checks that crossing 37.5 plays one looping sound and vibrates until the dialog is closed. It
 * also checks that a later reading over the line stays silent within the interval. Each test waits
 * for a reading to show on the home screen before asserting, so a missing reminder can't be
 * mistaken for a reading that never arrived.
 */
package com.solderia.rebox.main.highTemp

import android.media.MediaPlayer
import android.os.Vibrator
import android.widget.NumberPicker
import android.widget.Spinner
import com.solderia.rebox.main.highTemp.manager.TemperatureReminderManager
import com.solderia.rebox.main.home.SignedInHome
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.stub.thermometer.SimulatedThermometer
import com.solderia.rebox.util.mkkv.SpMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * From the app's start, a reminder temperature set on the settings screen of
 * the HighTemp tab makes a reading above it show the reminder and one below it not; a reminder going
 * off rings and vibrates until its dialog is closed.
 */
@RunWith(RobolectricTestRunner::class)
class HighTempReminderTest {
    private val server = StandInServer.start()

    /**
     * Filled by ShadowMediaPlayer's create listener in the second test.
     */
    private val players = mutableListOf<MediaPlayer>()

    /** Reminder state lives in process-wide singletons; start as after a sign-out (open dialogs, throttle times). */
    @Before
    fun clearReminders() {
        // These singletons outlive a single test, so open dialogs or recent toast times left by an
        // earlier test would hide or repeat reminders here.
        TemperatureReminderManager.instance.release()
        SpMMKV.clearAllLastToastTimes()
    }

    /**
     * True when any text on screen contains the given text as a substring.
     */
    private fun AppDriver.shows(text: String) = screenText().any { text in it }

    @Test
    fun aCustomReminderSetOnTheSettingsScreenGoesOffAboveItAndNotBelow() {
        val thermometer = SimulatedThermometer(SimulatedThermometer.Type.P22, "00:1B:35:10:00:15")
        val home = SignedInHome(server, thermometer.mac.replace(":", ""))
        val driver = home.launchMeasuring(thermometer)

        driver.click("高温提醒")
        // The preset reminders (37.5, 38.5, 39.0) are on at first: the user turns them off.
        for (row in listOf("switchLow", "switchCenter", "switchHigh")) {
            // Turning a switch off opens a confirmation, answered with the button that keeps it
            // off.
            driver.click(row)
            driver.click("仍然关闭")
        }
        driver.click("layoutTemperatureCustom")
        (driver.find("firstNumberPicker") as NumberPicker).value = 8
        (driver.find("secondNumberPicker") as NumberPicker).value = 0
        (driver.find("sp_ringtone_type") as Spinner).setSelection(0)
        // With the pickers at 8 and 0, the confirmation checked next must read 38.0℃.
        driver.click("保存")
        assertTrue(driver.shows("您设置的提醒温度为38.0℃"))
        driver.click("确定")
        // The tab shows the custom reminder with two decimals.
        home.waitFor(driver, 10, "the custom reminder on the tab") { driver.shows("中温38.00℃") }
        // The reminder does go off at 38.3 later, so this tap leaves the custom reminder enabled.
        driver.click("switchCustom")
        driver.click("layoutIntervalTime")
        driver.click("15分钟")
        driver.click("确定")
        assertTrue(driver.shows("15分钟"))

        // 37.9 is under 38.0. The settle after the reading appears gives a late reminder time to
        // show before the check that none did.
        thermometer.setTemperature(37.9f)
        home.waitFor(driver, 40, "37.9 on the home") { driver.shows("37.9") }
        driver.settle(3000, 1000)
        assertFalse(driver.shows("超过了"))

        thermometer.setTemperature(38.3f)
        home.waitFor(driver, 40, "the reminder") { driver.shows("小明的体温在") }
        // The part between the member's name and the threshold is matched loosely.
        assertTrue(driver.screenText().any { it.matches(Regex("小明的体温在.*超过了38.0℃,请及时处理。")) })
        driver.click("我知道了")

        // After deletion, the custom slot on the tab shows its placeholder.
        driver.click("iv_reminder_del4")
        driver.click("删除")
        home.waitFor(driver, 10, "the custom reminder deleted") { driver.shows("--.--") }
    }

    @Test
    fun aReadingOverAPresetReminderShowsTheDialogRingsAndVibratesUntilClosed() {
        // Each shadow player gets media info for 3000 ms, so the ringtone can be prepared and
        // played in Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val thermometer = SimulatedThermometer(SimulatedThermometer.Type.P22, "00:1B:35:10:00:16")
        val home = SignedInHome(server, thermometer.mac.replace(":", ""))
        val driver = home.launchMeasuring(thermometer)
        // The shadow vibrator reports how long the last vibration asked for.
        val vibrator = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator::class.java))

        thermometer.setTemperature(37.4f)
        home.waitFor(driver, 40, "37.4 on the home") { driver.shows("37.4") }
        driver.settle(3000, 1000)
        assertFalse(driver.shows("超过了"))
        assertTrue(players.none { it.isPlaying })

        thermometer.setTemperature(37.6f)
        home.waitFor(driver, 40, "the reminder") { driver.shows("超过了37.5℃") }
        driver.settle(2000, 500)
        // Exactly one player must be both playing and looping, so a repeated alarm or one that
        // plays only once would fail.
        assertEquals(1, players.count { it.isPlaying && it.isLooping })
        assertEquals(1000L, vibrator.milliseconds)

        // Closing the dialog must stop the sound.
        driver.click("我知道了")
        driver.settle(2000, 500)
        assertTrue(players.none { it.isPlaying })

        // Within the interval a reading over it stays silent.
        thermometer.setTemperature(37.7f)
        // 37.7 is over 37.5, and the check below proves no reminder appears.
        home.waitFor(driver, 40, "37.7 on the home") { driver.shows("37.7") }
        driver.settle(3000, 1000)
        assertFalse(driver.shows("超过了"))
    }
}
