package com.solderia.rebox.start

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.solderia.rebox.main.home.fragment.ScanDeviceQrFragment
import com.solderia.rebox.stub.camera.SimulatedCamera
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.stub.thermometer.SimulatedThermometer
import com.solderia.rebox.stub.wechat.WeChatApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings
import java.io.File
import java.util.Collections
import java.util.IdentityHashMap

/**
 * The README's start command: the app as a user starts it on a new phone, with Robolectric as its host (the real
 * App from the manifest, the launcher activity), the server stand-in, a back camera, WeChat and, with
 * -Dthermometer, simulated thermometers in range. It prints what each screen shows (with its dialogs), every
 * toast, notification and page opened outside the app, and writes target/screen.png.
 *
 *     mvn -B -q test -Dtest=AppStart -Daccount=13800000000:abc12345 -Dthermometer=P22:36.8 -Dsteps='click:下一步;back'
 *
 * Options: -Daccount=PHONE:PASSWORD registers an account on the server first; -Dthermometer=TYPE:CELSIUS[:MAC][:vX.Y.Z],...
 * switches thermometers on; -Dfirmware=TYPE:X.Y.Z,... publishes firmware packages on the server; -Dlanguage=en
 * runs the phone in English (Chinese otherwise); -Dwechat=off leaves WeChat off the phone. Steps (';' between
 * them): click:TEXT, type:ID=TEXT (TEXT "sms:PHONE" types the last SMS code the server sent to PHONE), enter:ID,
 * swipe:ID, pick:WHEEL=ITEM, allow:PERM,..., system:CHANGE,..., code:TEXT, photo, wechat:CODE, back, home,
 * launch, wait:MS, until:TEXT, temp:CELSIUS or temp:N=CELSIUS, on:N, off:N (see the README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp-xhdpi")
class AppStart {
    /** What has been printed already (the lists also lose entries: answered pages, cancelled notifications). */
    private val printed = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
    private val pages = mutableSetOf<String>()
    private var toasts = 0
    private var minis = 0

    @Test
    fun start() {
        // "+en" is laid over the zh-rCN qualifiers from @Config.
        System.getProperty("language")?.let { RuntimeEnvironment.setQualifiers("+$it") }
        val server = StandInServer.start()
        // Anything after a second ':' is dropped, so the password cannot contain ':'.
        System.getProperty("account")?.split(':')?.let { server.api.addAccount(it[0], it[1]) }
        for (f in System.getProperty("firmware").orEmpty().split(',').filter { it.isNotBlank() }) {
            val (type, version) = f.trim().split(':')
            // Each dotted part becomes two decimal digits, so "1.2.3" gives 1*10000 + 2*100 + 3 =
            // 10203; parts must stay below 100 to keep versions distinct.
            val code = version.split('.').fold(0) { sum, part -> sum * 100 + part.toInt() }
            // "p_22" is published as "otaP22". The payload is 3000 bytes counting 0..127, then
            // -128..-1, repeating.
            server.api.publishFirmware("ota" + type.uppercase().replace("_", ""), code, ByteArray(3000) { it.toByte() })
        }
        val thermometers = SimulatedThermometer.fromSetting()
        SimulatedCamera.install()
        if (System.getProperty("wechat") != "off") WeChatApp.install(RuntimeEnvironment.getApplication())
        val driver = AppDriver().apply { noteWindows = true; asUser = true }.launch().settle(3000, 1000)
        show(driver, "start")
        for (step in System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            // Only the first ':' splits, so "type:phone=sms:13800000000" keeps
            // "phone=sms:13800000000" whole as the argument.
            val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            // The value is null when there is no '=': "temp:36.8" sets thermometer 1, and
            // "temp:2=37.5" sets thermometer 2. The type and pick steps need ID=TEXT, and
            // thermometer numbers start at 1.
            val (key, value) = arg.split('=', limit = 2).let { it[0] to it.getOrNull(1) }
            when (verb) {
                "click" -> driver.click(arg)
                "type" -> if (!value!!.startsWith("sms:")) driver.type(key, value)
                    else server.smsCode(value.removePrefix("sms:"))?.let { driver.type(key, it) }
                        ?: println("== no SMS code was sent to ${value.removePrefix("sms:")}: nothing typed")
                "enter" -> driver.enter(arg)
                "swipe" -> driver.swipe(arg)
                "pick" -> driver.pick(key, value!!)
                "allow" -> driver.answerPermissions(*arg.split(',').filter { it.isNotEmpty() }.map { "android.permission.$it" }.toTypedArray())
                "system" -> system(driver, arg.split(',').filter { it.isNotEmpty() })
                "code" -> code(driver, arg)
                "photo" -> driver.answer(Intent().setData(Uri.fromFile(picture(driver))))
                "wechat" -> WeChatApp.answerSignIn(driver.app, arg)
                "back" -> driver.back()
                "home" -> driver.home()
                "launch" -> driver.launch()
                "wait" -> driver.settle(arg.toLong(), arg.toLong())
                "until" -> driver.waitFor(60000) { driver.screenText().any { arg in it } }
                "temp" -> (if (value == null) thermometers[0] else thermometers[key.toInt() - 1]).setTemperature((value ?: key).toFloat())
                "on" -> thermometers[arg.toInt() - 1].switchOn()
                "off" -> thermometers[arg.toInt() - 1].switchOff()
                else -> error("unknown step $step")
            }
            // Every step settles before printing, so screens, toasts and notifications that the
            // step causes later show up under it.
            driver.settle()
            show(driver, step)
        }
        // Without basedir the picture goes to target/screen.png relative to the working directory.
        println("picture: " + driver.png(File(System.getProperty("basedir"), "target/screen.png")).absolutePath)
    }

    /** On the system page the app opened last, the user switches on what [changes] names and comes back. */
    private fun system(driver: AppDriver, changes: List<String>) {
        val app = driver.app
        // With nothing switched on, the page reports RESULT_CANCELED, as when the user just goes
        // back.
        driver.systemPage(if (changes.isEmpty()) Activity.RESULT_CANCELED else Activity.RESULT_OK) {
            for (change in changes) when (change) {
                "bluetooth" -> shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
                "battery" -> shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
                "notifications" -> {
                    // Notifications need both the runtime permission and the manager's enabled
                    // flag, so they count as allowed whichever one the app checks.
                    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
                    shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
                }
                "overlay" -> ShadowSettings.setCanDrawOverlays(true)
                else -> shadowOf(app).grantPermissions("android.permission.$change")
            }
        }
    }

    /** The scan page's camera reads [text]: handed on where the code reader hands what it decodes. */
    private fun code(driver: AppDriver, text: String) {
        // This collects child fragments at every depth, parents before their children.
        fun all(f: List<Fragment>): List<Fragment> = f + f.flatMap { all(it.childFragmentManager.fragments) }
        // The result is null unless exactly one scan page is resumed.
        val scan = { all((driver.activity as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<ScanDeviceQrFragment>().singleOrNull { it.isResumed } }
        // Posting waits until the scan page has opened its camera, since a user can only scan
        // after that.
        driver.waitFor { scan()?.openCamera != null }
        // postValue hands the text over on the main looper; the settle after the step delivers it.
        scan()!!.viewModel.scanResult.postValue(text)
    }

    /** A small picture in the phone's gallery, as the system photo picker hands it over. */
    private fun picture(driver: AppDriver): File = File(driver.app.cacheDir, "picture${System.nanoTime()}.png").apply {
        // This is an 8x8 PNG in one opaque colour. The nanoTime name gives every photo step its
        // own file.
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF4488CC.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun show(driver: AppDriver, step: String) {
        println("\n---- after $step")
        // The set compares by identity, so an entry prints once, and a new but equal intent or
        // notification prints again.
        driver.external.filter(printed::add).forEach { i ->
            val asked = i.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")
            println(if (asked != null) "== the system asks to allow " + asked.joinToString { it.removePrefix("android.permission.") }
                else "== opened outside the app: $i" + (WeChatApp.sharedPage(i)?.let { " (WeChat shares the page $it)" } ?: ""))
            WeChatApp.sharedPage(i)?.let(::showPage)
        }
        // WeChatApp.miniPrograms and the toast list are read as growing lists; the counters hold
        // how many entries have been printed already.
        WeChatApp.miniPrograms.drop(minis).forEach { println("== WeChat opens the mini-program $it") }
        minis = WeChatApp.miniPrograms.size
        shadowOf(driver.app.getSystemService(NotificationManager::class.java)).allNotifications.filter(printed::add)
            .forEach { println("== notification: " + noteText(driver, it)) }
        driver.closedWindows().forEach { println("== window shown and closed meanwhile: " + it.joinToString(" | ")) }
        driver.screenText(icons = true).forEach { line ->
            println(line)
            Regex("<web page (http\\S+)>").matchEntire(line)?.groupValues?.get(1)?.let(::showPage)
        }
        driver.toasts().drop(toasts).forEach { println("== toast: $it") }
        toasts = driver.toasts().size
    }

    /** Prints what the web page [url] shows, once. */
    private fun showPage(url: String) {
        // Each address is fetched once, and a failed fetch is printed instead of ending the run.
        if (pages.add(url)) println("== the page shows: " + runCatching { page(url) }.getOrElse { "(not loaded: $it)" })
    }

    /** The text of a web page, as the web view shows it (which sends the address percent-encoded). */
    private fun page(url: String): String = java.net.URL(java.net.URI(url).toASCIIString()).readText()
        .replace(Regex("(?s)<(script|style).*?</\\1>"), " ").replace(Regex("<[^>]+>"), " ")
        .replace("&nbsp;", " ").replace(Regex("\\s+"), " ").trim()

    private fun noteText(driver: AppDriver, n: Notification): String {
        val texts = listOfNotNull(n.extras.getCharSequence(Notification.EXTRA_TITLE), n.extras.getCharSequence(Notification.EXTRA_TEXT)).map { it.toString() }
        // Title and text are preferred; the custom view is only read when both are missing.
        if (texts.isNotEmpty() || n.contentView == null) return texts.joinToString(" / ")
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // The RemoteViews is inflated against a throwaway parent so its TextViews can be read.
        walk(n.contentView.apply(driver.app, FrameLayout(driver.app)))
        return out.joinToString(" / ")
    }
}
