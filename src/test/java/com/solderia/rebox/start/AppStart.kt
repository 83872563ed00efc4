package com.solderia.rebox.start

import androidx.activity.ComponentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the app as a user starts it, with Robolectric as its host (the real App from the
 * manifest, the launcher activity). It prints what each screen shows and writes target/screen.png.
 *
 *     mvn -B -q test -Dtest=AppStart -Dsteps='click:下一步;type:etPhone=13800000000;back;wait:2000'
 *
 * Steps (optional, ';' between them): click:TEXT (a text on the screen or a view's id name), type:ID=TEXT,
 * back, wait:MS.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val driver = AppDriver().launch().settle(3000, 1000)
        show(driver, "start")
        for (step in System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "click" -> driver.click(arg)
                "type" -> arg.split('=', limit = 2).let { driver.type(it[0], it[1]) }
                "back" -> (driver.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                "wait" -> driver.settle(arg.toLong(), 500)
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
