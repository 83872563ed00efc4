package com.solderia.rebox.start

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.NetworkUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Plays the Android host for the app under Robolectric, as a user meets it: starts the launcher from the
 * manifest, starts every activity and service the app asks for, finishes what the app finishes, and lets a
 * caller click, type, read what the screens show and save a picture of them. Used by the tests and by the
 * README's start command ([AppStart]).
 */
class AppDriver {
    val app: Application = ApplicationProvider.getApplicationContext()
    private val activities = mutableListOf<ActivityController<out Activity>>()
    private val services = mutableMapOf<String, ServiceController<out Service>>()
    val external = mutableListOf<Intent>()

    private companion object {
        val startedProviders = mutableSetOf<String>()
        var running: AppDriver? = null

        /** utilcode's network receiver outlives a test's application: one listener for the JVM keeps it
         *  registered, so the last screen a test ends does not unregister it from an application it never met. */
        init {
            NetworkUtils.registerNetworkStatusChangedListener(object : NetworkUtils.OnNetworkStatusChangedListener {
                override fun onDisconnected() {}
                override fun onConnected(networkType: NetworkUtils.NetworkType) {}
            })
        }
    }

    /** Starts the launcher activity, as tapping the app's icon does: first the app's content providers, which
     *  Android creates when it starts the app's process (Robolectric leaves them out), then the activity. */
    fun launch(): AppDriver {
        startProviders()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        settle()
        return this
    }

    /** Once per JVM: the library singletons they set up (ML Kit's context ...) outlive a test's application. */
    private fun startProviders() {
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (p in providers.sortedByDescending { it.initOrder }) if (startedProviders.add(p.name))
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider::class.java)).create(p)
    }

    /** Starts one activity of the app with the given intent (a screen the app opens from outside, e.g. WeChat's).
     *  As on Android, the screens it clears away (and those an earlier driver, an earlier test, left) end after
     *  it has come up. */
    fun start(intent: Intent): AppDriver {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val cleared = if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) activities.toList() else emptyList()
        activities.lastOrNull()?.pause()
        activities += Robolectric.buildActivity(cls, intent).setup()
        cleared.reversed().forEach(::close)
        if (running !== this) running?.run {
            activities.reversed().forEach(::close)
            services.values.forEach { it.destroy() }
        }
        running = this
        return this
    }

    val activity: Activity get() = activities.last().get()

    /** Runs what the app has queued: main-thread work (virtual time moves on by [virtualMs]), its background
     *  work (real time, at least [realMs]), and the activities and services it starts or ends. */
    fun settle(virtualMs: Long = 1000, realMs: Long = 300): AppDriver {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + realMs
        var advanced = 0L
        while (true) {
            looper.idle()
            if (follow()) continue
            if (advanced < virtualMs) {
                looper.idleFor(Duration.ofMillis(100)); advanced += 100
            } else if (System.currentTimeMillis() > end) break
            Thread.sleep(10)
        }
        return this
    }

    private fun follow(): Boolean {
        var changed = false
        val shadowApp = shadowOf(app)
        while (true) {
            val intent = shadowApp.nextStartedActivity ?: break
            changed = true
            if (intent.component?.packageName == app.packageName) start(intent) else external += intent
        }
        while (true) {
            val intent = shadowApp.nextStartedService ?: break
            val name = intent.component?.className ?: continue
            changed = true
            services.getOrPut(name) {
                Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create()
            }.withIntent(intent).startCommand(0, services.size)
        }
        while (true) {
            val intent = shadowApp.nextStoppedService ?: break
            services.remove(intent.component?.className)?.destroy()
            changed = true
        }
        for (c in activities.toList()) if (c.get().isFinishing) {
            val top = c == activities.last()
            close(c)
            if (top) activities.lastOrNull()?.restart()?.resume()
            changed = true
        }
        return changed
    }

    private fun close(c: ActivityController<out Activity>) {
        activities.remove(c)
        c.pause().stop().destroy()
    }

    fun service(name: Class<out Service>): Service? = services[name.name]?.get()

    /** The system shows its own screen over the app's (a permission dialog, a settings page): the app's screen
     *  pauses, [user] plays what the user does there, then the user comes back and the screen resumes. */
    fun overSystem(user: (Activity) -> Unit): AppDriver {
        val c = activities.last()
        c.pause()
        user(c.get())
        c.resume()
        return settle()
    }

    /** The user answers the system's permission dialog the app opened last: allows [granted], refuses the rest. */
    fun answerPermissions(vararg granted: String): AppDriver = overSystem { activity ->
        val dialog = external.removeAt(external.indexOfLast { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" })
        val asked = dialog.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        shadowOf(app).grantPermissions(*granted)
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", asked.map { if (it in granted) 0 else -1 }.toIntArray()))
    }

    /** Plays the other app the last outside intent opened (e.g. the gallery): it hands [data] back to the app. */
    fun answer(data: Intent, resultCode: Int = Activity.RESULT_OK): AppDriver {
        shadowOf(activity).receiveResult(external.removeAt(external.size - 1), resultCode, data)
        return settle()
    }

    /** The windows on the screen, bottom first: the activity, then its dialogs and pop-ups. */
    fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

    /** What the screen shows, window by window: texts, typed text, switches. */
    fun screenText(): List<String> {
        val out = mutableListOf<String>()
        for (w in windows()) {
            out += "== " + (if (w == activity.window.decorView) "screen " + activity.javaClass.simpleName else "window")
            walk(w) { v ->
                when {
                    v is EditText -> out += "[" + (v.text?.toString()?.ifEmpty { null } ?: v.hint ?: "") + "]"
                    v is CompoundButton -> out += (if (v.isChecked) "(on) " else "(off) ") + v.text
                    v is TextView && !v.text.isNullOrBlank() -> out += v.text.toString()
                }
            }
        }
        ShadowToast.getTextOfLatestToast()?.let { out += "== toast: $it" }
        return out
    }

    /** The text of the last toast, also of one that shows its own view (utilcodex's ToastUtils does). */
    fun toast(): String? = ShadowToast.getTextOfLatestToast() ?: ShadowToast.getLatestToast()?.view?.let(::textIn)

    /** Whether a toast with [text] was shown, also when a later one (e.g. a Bluetooth notice) came after it. */
    fun toasted(text: String): Boolean =
        ShadowToast.showedToast(text) || shadowOf(app).shownToasts.any { it.view?.let(::textIn) == text }

    private fun textIn(v: View): String? = when (v) {
        is TextView -> v.text?.toString()
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { textIn(v.getChildAt(it)) }
        else -> null
    }

    /** Taps the view that shows [target] as its text (or has it as its id name), topmost window first. */
    fun click(target: String): AppDriver {
        val v = find(target) ?: error("nothing to tap shows \"$target\":\n" + screenText().joinToString("\n"))
        var c: View? = v
        while (c != null && !c.isClickable) c = c.parent as? View
        (c ?: v).performClick()
        return settle()
    }

    /** Swipes the pager whose id name is [id] on to its next page. */
    fun swipe(id: String): AppDriver {
        (find(id) as ViewPager2).apply { currentItem += 1 }
        return settle()
    }

    /** Settles until [done] holds (the app waiting for the server), for at most [ms] of real time. */
    fun waitFor(ms: Long = 15000, done: () -> Boolean): AppDriver {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            check(System.currentTimeMillis() < end) {
                "waited in vain (screens ${activities.map { it.get().javaClass.simpleName }}, toast ${toast()}):\n" + screenText().joinToString("\n")
            }
            settle(100, 50)
        }
        return this
    }

    /** Types [text] into the field whose id name is [id]. */
    fun type(id: String, text: String): AppDriver {
        (find(id) as EditText).setText(text)
        return settle(100, 50)
    }

    fun find(target: String): View? {
        for (w in windows().reversed()) {
            var hit: View? = null
            walk(w) { v ->
                if (hit == null && (idName(v) == target || (v is TextView && v.text?.toString()?.trim() == target))) hit = v
            }
            if (hit != null) return hit
        }
        return null
    }

    private fun idName(v: View): String? =
        if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null

    private fun walk(v: View, f: (View) -> Unit) {
        if (!v.isShown) return
        f(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), f)
    }

    /** Draws the windows as the screen shows them into a PNG file. */
    fun png(file: File): File {
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.WHITE)
        for (w in windows()) {
            val at = IntArray(2).also { w.getLocationOnScreen(it) }
            canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); w.draw(canvas); canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
