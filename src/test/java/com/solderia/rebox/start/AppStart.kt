package com.solderia.rebox.start

import androidx.activity.ComponentActivity
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.stub.wechat.WeChatApp
import com.solderia.rebox.stub.thermometer.SimulatedThermometer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the app as a user starts it, with Robolectric as its host (the real App from the
 * manifest, the launcher activity), the server stand-in and, with -Dthermometer=TYPE:TEMP, a simulated thermometer
 * in range. It prints what each screen shows and writes target/screen.png.
 *
 *     mvn -B -q test -Dtest=AppStart -Daccount=13800000000:abc12345 -Dthermometer=P22:36.8 -Dsteps='click:下一步;back'
 *
 * -Daccount=PHONE:PASSWORD registers an account on the server first. Steps (optional, ';' between them):
 * click:TEXT (a text on the screen or a view's id name), type:ID=TEXT (TEXT "sms:PHONE" types the last SMS code
 * the server sent to PHONE), back, wait:MS, temp:CELSIUS (the thermometer reports a new temperature), swipe:ID
 * (the pager ID shows its next page), wechat:CODE (WeChat answers the app's sign-in request with the code CODE),
 * allow:PERM,PERM (the user answers the system's permission dialog: allows e.g. ACCESS_FINE_LOCATION, refuses the rest).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val server = StandInServer.start()
        System.getProperty("account")?.split(':')?.let { server.api.addAccount(it[0], it[1]) }
        val thermometer = SimulatedThermometer.fromSetting()
        val driver = AppDriver().launch().settle(3000, 1000)
        show(driver, "start")
        for (step in System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "click" -> driver.click(arg)
                "type" -> arg.split('=', limit = 2).let {
                    driver.type(it[0], if (it[1].startsWith("sms:")) server.smsCode(it[1].removePrefix("sms:"))!! else it[1])
                }
                "swipe" -> driver.swipe(arg)
                "allow" -> driver.answerPermissions(*arg.split(',').filter { it.isNotEmpty() }.map { "android.permission.$it" }.toTypedArray())
                "wechat" -> WeChatApp.answerSignIn(driver.app, arg)
                "back" -> (driver.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                "wait" -> driver.settle(arg.toLong(), 500)
                "temp" -> thermometer!!.setTemperature(arg.toFloat())
                else -> error("unknown step $step")
            }
            driver.settle()
            show(driver, step)
        }
        println("picture: " + driver.png(File("target/screen.png")).absolutePath)
    }

    private fun show(driver: AppDriver, step: String) {
        println("\n---- after $step")
        driver.external.forEach { println("== opened outside the app: $it") }
        driver.external.clear()
        driver.screenText().forEach { println(it) }
    }
}
