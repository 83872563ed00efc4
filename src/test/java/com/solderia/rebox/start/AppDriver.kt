package com.solderia.rebox.start

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ContentProvider
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Insets
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.NumberPicker
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.NetworkUtils
import com.github.mikephil.charting.charts.ScatterChart
import com.solderia.rebox.view.TemperatureMarkerViewData
import com.solderia.rebox.widget.switchs.SwitchButton
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import androidx.test.platform.app.InstrumentationRegistry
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
    /**
     * The app's screens, bottom first; the last one is on top.
     */
    private val activities = mutableListOf<ActivityController<out Activity>>()
    /**
     * One controller per service class name, as Android keeps one instance of each service.
     */
    private val services = mutableMapOf<String, ServiceController<out Service>>()
    /**
     * Intents for other apps and system pages, in the order the app sent them. Helpers answer the
     * last one and remove it.
     */
    val external = mutableListOf<Intent>()

    private companion object {
        // Lifecycle states, in order. pause, stop and resume move a screen only from the state
        // just before, so repeated calls do nothing.
        const val STOPPED = 0
        const val PAUSED = 1
        const val RESUMED = 2
        // Provider names already created in this JVM.
        val startedProviders = mutableSetOf<String>()
        // The driver that last started a screen. When a new one starts, the earlier one's screens
        // and services end.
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
     *  Android creates when it starts the app's process (Robolectric leaves them out), then the activity. While
     *  the app still has screens (the user left with the home key), its top screen comes back instead. */
    fun launch(): AppDriver {
        // While the app still has screens, its top screen resumes and no new launch happens.
        activities.lastOrNull()?.let { resume(it); return settle() }
        startProviders()
        // Throws when the manifest declares no launcher activity.
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        settle()
        return this
    }

    /** The user presses the home key: the app's screen goes to the background (stops) until [launch]. */
    fun home(): AppDriver {
        activities.lastOrNull()?.let(::stop)
        return settle()
    }

    /** Once per JVM: the library singletons they set up (ML Kit's context ...) outlive a test's application. */
    private fun startProviders() {
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        // Higher initOrder is created first. add is false for a provider already created, which is
        // skipped.
        for (p in providers.sortedByDescending { it.initOrder }) if (startedProviders.add(p.name))
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider::class.java)).create(p)
    }

    /** Starts one activity of the app with the given intent (a screen the app opens from outside, e.g. WeChat's),
     *  keeping the task as Android does: FLAG_ACTIVITY_CLEAR_TASK, CLEAR_TOP and SINGLE_TOP and the manifest's
     *  launch modes bring back or clear the screens they name. As on Android, the screens it clears away (and
     *  those an earlier driver, an earlier test, left) end after it has come up. */
    fun start(intent: Intent): AppDriver {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val mode = app.packageManager.getActivityInfo(intent.component!!, 0).launchMode
        // Single top comes either from the intent's flag or from the manifest's launch mode.
        val singleTop = intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TOP
        val ownTask = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
        // The topmost instance of the same class, if one is on the stack.
        val same = activities.lastOrNull { it.get().javaClass == cls }
        val cleared = when {
            // CLEAR_TASK clears every screen, including one of the same class, so a new instance
            // comes up.
            intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 -> activities.toList()
            same != null && (ownTask || intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) ->
                activities.subList(activities.indexOf(same) + if (ownTask || singleTop) 1 else 0, activities.size).toList()
            else -> emptyList()
        }
        val top = activities.lastOrNull()
        // An existing screen is reused only when it is on top or the screens above it are cleared.
        if (same != null && same !in cleared && (same == top || cleared.isNotEmpty()) && (singleTop || ownTask)) {
            // A screen that is not on top is already stopped; resume restarts it.
            if (same == top) pause(same)
            same.newIntent(intent)
            resume(same)
            // Cleared screens end top first, and only after the screen that replaces them has come
            // up.
            cleared.reversed().forEach(::close)
        } else {
            top?.let(::pause)
            // setup takes the new screen through create, start and resume.
            activities += Robolectric.buildActivity(cls, intent).setup().also { state[it] = RESUMED }
            // activity is now the new screen. Below a translucent one, the old top stays paused,
            // not stopped.
            if (top != null && !translucent(activity)) stop(top)
            cleared.reversed().forEach(::close)
        }
        // A driver from an earlier test is still running, so its screens end and its services are
        // destroyed.
        if (running !== this) running?.run {
            activities.reversed().forEach(::close)
            services.values.forEach { it.destroy() }
            // androidx's process lifecycle (one per JVM, fed by the first test's screens) tells the app it went to
            // the background 700 ms after those screens stop: that passes now, not amid this app's first reconnect
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        }
        running = this
        return this
    }

    /**
     * Throws when the app has no screen.
     */
    val activity: Activity get() = activities.last().get()

    /** Runs what the app has queued: main-thread work (virtual time moves on by [virtualMs]), its background
     *  work (real time, at least [realMs]), and the activities and services it starts or ends. */
    fun settle(virtualMs: Long = 1000, realMs: Long = 300): AppDriver {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + realMs
        var advanced = 0L
        while (true) {
            // Main-thread work due at the current virtual time.
            looper.idle()
            note()
            // Whatever started or ended gets run before time moves on.
            if (follow()) continue
            if (advanced < virtualMs) {
                // Virtual time advances in 100 ms steps. For example, settle(500, 100) takes five
                // steps, then waits until 100 ms of real time have passed with nothing changing.
                looper.idleFor(Duration.ofMillis(100)); advanced += 100
            } else if (System.currentTimeMillis() > end) break
            // Lets the app's background threads run.
            Thread.sleep(10)
        }
        return this
    }

    /**
     * Windows are keyed by identity.
     */
    private val noted = java.util.IdentityHashMap<View, MutableList<String>>()

    /** Whether [settle] keeps what each dialog or pop-up shows, so that one the app shows and closes again within
     *  a step can be told ([closedWindows]), as the start command prints it. */
    var noteWindows = false

    private fun note() {
        if (!noteWindows) return
        val decors = activities.map { it.get().window.decorView }
        // Only dialogs and pop-ups are noted, not the screens' own windows.
        for (w in windows()) if (w !in decors) {
            val seen = noted.getOrPut(w) { mutableListOf() }
            val now = texts(w)
            for (line in now) if (line !in seen) {
                // a line that only counts on (a progress: its earlier forms gone) keeps its first and latest form
                val form = { l: String -> l.replace(Regex("\\d+"), "#") }
                // A line that counts on keeps its first and latest forms. For example, "10%",
                // "20%", "30%" (with 20% gone) leaves [10%, 30%].
                if (seen.size >= 2 && seen[seen.size - 1] !in now && form(seen[seen.size - 1]) == form(line) && form(seen[seen.size - 2]) == form(line)) seen.removeAt(seen.size - 1)
                seen += line
            }
        }
    }

    /** What each dialog or pop-up shown since the last call and closed again showed over its time, one list each. */
    fun closedWindows(): List<List<String>> {
        val open = windows().toSet()
        // Closed windows are removed as they are reported, so each is reported once.
        return noted.keys.filter { it !in open }.map { noted.remove(it)!! }.filter { it.isNotEmpty() }
    }

    private fun follow(): Boolean {
        var changed = false
        val shadowApp = shadowOf(app)
        while (true) {
            val intent = shadowApp.nextStartedActivity ?: break
            changed = true
            // An intent without a component also counts as an outside one.
            if (intent.component?.packageName == app.packageName) start(intent) else external += intent
        }
        while (true) {
            val intent = shadowApp.nextStartedService ?: break
            // A service intent without a component is skipped and does not count as a change.
            val name = intent.component?.className ?: continue
            changed = true
            services.getOrPut(name) {
                Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create()
            }.withIntent(intent).startCommand(0, services.size)
        }
        while (true) {
            val intent = shadowApp.nextStoppedService ?: break
            // Stopping a service that is not running still counts as a change.
            services.remove(intent.component?.className)?.destroy()
            changed = true
        }
        // a service that stopped itself (the DFU library's IntentService when its run is over) ends, as on Android
        for ((name, c) in services.toList()) if (shadowOf(c.get()).isStoppedBySelf) {
            services.remove(name)
            c.destroy()
            changed = true
        }
        // finishAffinity ends the screen and those below it in the task
        activities.indexOfLast { it.get() in TaskActivity.affinityFinished }.let { i -> for (c in activities.take(i + 1)) c.get().finish() }
        TaskActivity.affinityFinished.clear()
        val finishing = activities.filter { it.get().isFinishing }
        if (finishing.isNotEmpty()) {
            val top = activities.last()
            // A finishing top screen pauses before the screen below it resumes, then the finished
            // screens end, top first.
            if (top in finishing) pause(top)
            activities.removeAll(finishing)
            activities.lastOrNull()?.let { if (top in finishing) resume(it) }
            finishing.reversed().forEach(::close)
            changed = true
        }
        return changed
    }

    private val state = mutableMapOf<ActivityController<out Activity>, Int>()

    private fun pause(c: ActivityController<out Activity>) {
        if (state[c] == RESUMED) c.pause().also { state[c] = PAUSED }
    }

    private fun stop(c: ActivityController<out Activity>) {
        pause(c)
        if (state[c] == PAUSED) c.stop().also { state[c] = STOPPED }
    }

    private fun resume(c: ActivityController<out Activity>) {
        // A stopped screen restarts (onRestart, onStart) before it resumes.
        if (state[c] == STOPPED) c.restart()
        if (state[c] != RESUMED) c.resume().also { state[c] = RESUMED }
    }

    private fun close(c: ActivityController<out Activity>) {
        // A screen always goes through stop before it is destroyed.
        stop(c)
        activities.remove(c)
        state.remove(c)
        c.destroy()
    }

    /** Whether [a] lets the screen below show through (a translucent or floating window). */
    private fun translucent(a: Activity): Boolean = a.theme.obtainStyledAttributes(
        intArrayOf(android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating)
    ).run { (getBoolean(0, false) || getBoolean(1, false)).also { recycle() } }

    /**
     * Null when the service is not running.
     */
    fun service(name: Class<out Service>): Service? = services[name.name]?.get()

    /** The system shows its own dialog over the app's (e.g. the permission dialog): the app's screen pauses,
     *  [user] plays what the user does there, then the user comes back and the screen resumes. */
    fun overSystem(user: (Activity) -> Unit): AppDriver {
        val c = activities.last()
        // Paused, not stopped: a system dialog leaves the screen visible under it.
        pause(c)
        user(c.get())
        resume(c)
        return settle()
    }

    /** Refusals of each permission since it was last granted. */
    private val refusals = mutableMapOf<String, Int>()

    /** The user answers the system's permission dialog the app opened last: allows [granted], refuses the rest.
     *  As on Android, the app is told to show its reason after a first refusal, no longer after a second. */
    fun answerPermissions(vararg granted: String): AppDriver = overSystem { activity ->
        val dialog = external.removeAt(external.indexOfLast { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" })
        val asked = dialog.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        shadowOf(app).grantPermissions(*granted)
        for (p in asked) {
            // The reason is to be shown only after exactly one refusal. Refused twice in a row,
            // the count goes 1 (show) then 2 (do not).
            refusals[p] = if (p in granted) 0 else refusals.getOrDefault(p, 0) + 1
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(p, refusals[p] == 1)
        }
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", asked.map { if (it in granted) 0 else -1 }.toIntArray()))
    }

    /** The user on the system page the app opened last (a settings page, the Bluetooth switch ...): the app's
     *  screen stops, [change] plays what the user does there, then the user comes back: the screen starts again,
     *  gets the page's [resultCode] when it asked for one, and resumes. */
    fun systemPage(resultCode: Int, change: () -> Unit): AppDriver {
        val page = external.removeAt(external.size - 1)
        val c = activities.last()
        // Stopped, not paused: a full system page covers the screen.
        stop(c)
        change()
        // restart leaves the screen started. Marking it PAUSED makes resume call only onResume.
        c.restart().also { state[c] = PAUSED }
        // Robolectric notes the intents started for a result. FilterComparison matches them by
        // their filter fields, not by extras.
        val asked = ReflectionHelpers.getField<Map<Intent.FilterComparison, Any>>(
            shadowOf(InstrumentationRegistry.getInstrumentation()), "intentRequestCodeMap")
        // A result goes back only when the app asked for one.
        if (Intent.FilterComparison(page) in asked) shadowOf(c.get()).receiveResult(page, resultCode, null)
        resume(c)
        return settle()
    }

    /** Plays the other app the last outside intent opened (e.g. the gallery): it hands [data] back to the app. */
    fun answer(data: Intent, resultCode: Int = Activity.RESULT_OK): AppDriver {
        shadowOf(activity).receiveResult(external.removeAt(external.size - 1), resultCode, data)
        return settle()
    }

    /** The windows on the screen, bottom first: the screens that show (the top one and those a translucent top
     *  lets through), each followed by its dialogs and pop-ups, then windows of no screen. */
    fun windows(): List<View> {
        val all = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }
        val shown = activities.map { it.get() }.let { stack ->
            if (activities.lastOrNull()?.let { state[it] } == STOPPED) emptyList() // the app is in the background
            else stack.drop(stack.indexOfLast { !translucent(it) }.coerceAtLeast(0))
        }
        // A window belongs to the screen whose decor view it is, or else to the activity found by
        // unwrapping its context.
        fun ownerOf(w: View): Activity? = activities.map { it.get() }.firstOrNull { it.window.decorView == w } ?: run {
            var c: Context? = w.context
            while (c is ContextWrapper && c !is Activity) c = c.baseContext
            c as? Activity
        }
        return shown.flatMap { a -> listOf(a.window.decorView).filter { it in all } + all.filter { it != a.window.decorView && ownerOf(it) == a } } +
            all.filter { ownerOf(it) == null }
    }

    /** What the screen shows, window by window: texts, typed text, switches; with [icons] also "{ID}" for each
     *  tappable picture (a view without text), by its id name. */
    fun screenText(icons: Boolean = false): List<String> {
        val out = mutableListOf<String>()
        // Marks that the app is in the background, or has no screen at all.
        if (activities.isEmpty() || state[activities.last()] == STOPPED) out += "== no screen of the app (the phone's home screen)"
        for (w in windows()) {
            val a = activities.map { it.get() }.firstOrNull { it.window.decorView == w }
            out += "== " + (if (a != null) "screen " + a.javaClass.simpleName else "window")
            out += texts(w, icons)
        }
        return out
    }

    /** What window [w] shows: texts, typed text, switches, the items wheels stand at. */
    private fun texts(w: View, icons: Boolean = false): List<String> {
        val out = mutableListOf<String>()
        walk(w) { v ->
            when {
                // Only clickable views without text that have an id name. Switches and checkboxes
                // also show their state.
                icons && v.isClickable && v !is EditText && textIn(v).isNullOrBlank() && idName(v) != null -> out += when {
                    v is SwitchButton -> if (v.state == SwitchButton.State.OPEN) "(on) " else "(off) "
                    v is Checkable -> if (v.isChecked) "(on) " else "(off) "
                    else -> ""
                } + "{" + idName(v) + "}"
                // The picker's inner text field is skipped; the picker itself is reported by its
                // value.
                v is EditText && v.parent is NumberPicker -> {}
                // An empty field shows its hint.
                v is EditText -> out += "[" + (v.text?.toString()?.ifEmpty { null } ?: v.hint ?: "") + "]"
                v is CompoundButton -> out += (if (v.isChecked) "(on) " else "(off) ") + v.text
                v is TextView && !v.text.isNullOrBlank() -> out += v.text.toString()
                // displayedValues is indexed from minValue. For example, min 1 and value 3 reads
                // displayedValues[2].
                v is NumberPicker -> out += "<" + (v.displayedValues?.getOrNull(v.value - v.minValue) ?: v.value.toString()) + ">"
                wheelItems(v).isNotEmpty() -> out += "<" + wheelItems(v)[wheelIndex(v)] + ">"
                v is WebView -> out += "<web page " + shadowOf(v).lastLoadedUrl + ">"
                // Readings in x order; only the last eight are listed.
                v is ScatterChart -> v.data?.dataSets.orEmpty().flatMap { s -> (0 until s.entryCount).map(s::getEntryForIndex) }.sortedBy { it.x }
                    .mapNotNull { (it.data as? TemperatureMarkerViewData)?.value }.let { t ->
                        out += "<chart of ${t.size} readings" + (if (t.isEmpty()) "" else ", the last ones " + t.takeLast(8).joinToString(" ")) + ">"
                    }
            }
        }
        return out
    }

    /** The texts of every toast shown so far, in order (also of those that show their own view, as utilcodex's
     *  ToastUtils does). */
    fun toasts(): List<String> = shadowOf(app).shownToasts.mapNotNull { ReflectionHelpers.getField<String?>(shadowOf(it), "text") ?: it.view?.let(::textIn) }

    /** The text of the last toast, also of one that shows its own view (utilcodex's ToastUtils does). */
    fun toast(): String? = ShadowToast.getTextOfLatestToast() ?: ShadowToast.getLatestToast()?.view?.let(::textIn)

    /** Whether a toast with [text] was shown, also when a later one (e.g. a Bluetooth notice) came after it. */
    fun toasted(text: String): Boolean =
        ShadowToast.showedToast(text) || shadowOf(app).shownToasts.any { it.view?.let(::textIn) == text }

    /**
     * The first non-null text in depth-first order.
     */
    private fun textIn(v: View): String? = when (v) {
        is TextView -> v.text?.toString()
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { textIn(v.getChildAt(it)) }
        else -> null
    }

    /** Taps the view that shows [target] as its text (or has it as its id name), topmost window first: the
     *  clickable view it lies in, the row of a list (the list's item click), or a link inside a text. */
    fun click(target: String): AppDriver {
        // A link is tapped by calling its span's onClick directly.
        val v = find(target) ?: link(target)?.let { (view, span) -> span.onClick(view); return settle() }
            ?: error("nothing to tap shows \"$target\":\n" + screenText().joinToString("\n"))
        var c: View = v
        // The climb stops at a row of a list: the row itself is not clickable, so the list takes
        // the item click.
        while (!c.isClickable && c.parent is View && c.parent !is AdapterView<*>) c = c.parent as View
        val list = c.parent as? AdapterView<*>
        if (!c.isClickable && list != null) {
            val at = list.getPositionForView(c)
            list.performItemClick(c, at, list.getItemIdAtPosition(at))
        } else (if (c.isClickable) c else v).performClick()
        return settle()
    }

    /** A link (a tappable span) whose text is [target], in a text of the topmost window that has one. */
    private fun link(target: String): Pair<TextView, ClickableSpan>? {
        for (w in touchable()) {
            var hit: Pair<TextView, ClickableSpan>? = null
            walk(w) { v ->
                val text = (v as? TextView)?.text as? Spanned
                text?.getSpans(0, text.length, ClickableSpan::class.java)?.firstOrNull {
                    // Spaces around the link's text are trimmed before it is compared.
                    text.substring(text.getSpanStart(it), text.getSpanEnd(it)).trim() == target
                }?.let { if (hit == null) hit = v to it }
            }
            if (hit != null) return hit
        }
        return null
    }

    /** The user presses the back key: the topmost dialog or pop-up gets it, else the screen. */
    fun back(): AppDriver {
        // With no window shown, back does nothing.
        val w = windows().lastOrNull() ?: return this
        val at = SystemClock.uptimeMillis()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) w.dispatchKeyEvent(KeyEvent(at, at, action, KeyEvent.KEYCODE_BACK, 0))
        return settle()
    }

    /** Turns the wheel picker whose id name is [id] (or the [id]-th wheel on the screen, from 1) to the item
     *  that shows [item], as the user's finger does: the wheel reports the item it stops at. */
    fun pick(id: String, item: String): AppDriver {
        val wheels = mutableListOf<View>()
        for (w in windows()) walk(w) { if (it is NumberPicker || wheelItems(it).isNotEmpty()) wheels += it }
        // An id name wins; otherwise a number counts the wheels from 1 in window order.
        val wheel = wheels.firstOrNull { idName(it) == id } ?: id.toIntOrNull()?.let { wheels.getOrNull(it - 1) }
            ?: error("no wheel \"$id\" on the screen:\n" + screenText().joinToString("\n"))
        if (wheel is NumberPicker) {
            val values = wheel.displayedValues?.toList() ?: (wheel.minValue..wheel.maxValue).map { it.toString() }
            val at = values.indexOf(item).also { check(it >= 0) { "the wheel $id shows no \"$item\" (it shows $values)" } }
            // the value a fling stops at, reported to the wheel's listener
            ReflectionHelpers.callInstanceMethod<Any>(wheel, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(Int::class.java, wheel.minValue + at),
                ReflectionHelpers.ClassParameter.from(Boolean::class.java, true))
        } else {
            val at = wheelItems(wheel).indexOf(item).also { check(it >= 0) { "the wheel $id shows no \"$item\" (it shows ${wheelItems(wheel)})" } }
            // The distance in items times the item height. For example, from item 2 to item 5 with
            // 40 px items, the finger moves 120 px up.
            val step = ReflectionHelpers.callInstanceMethod<Int>(wheel, "itemHeight")
            val t = SystemClock.uptimeMillis()
            val x = wheel.width / 2f
            val y = wheel.height / 2f
            val dy = (at - wheelIndex(wheel)) * step.toFloat()
            for ((i, e) in listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to y - dy, MotionEvent.ACTION_UP to y - dy).withIndex())
                // The down, move and up events are a second apart.
                wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000L, e.first, x, e.second, 0))
        }
        return settle()
    }

    private fun wheelItems(v: View): List<String> = generateSequence<Class<*>>(v.javaClass) { it.superclass }
        .firstOrNull { it.name.endsWith(".WheelListView") }?.let { ReflectionHelpers.getField<List<String>>(v, "items") }.orEmpty()

    private fun wheelIndex(v: View): Int = ReflectionHelpers.getField(v, "selectedIndex")

    /** Swipes the pager whose id name is [id] on to its next page. */
    fun swipe(id: String): AppDriver {
        (find(id) as ViewPager2).apply { currentItem += 1 }
        return settle()
    }

    /** Settles until [done] holds (the app waiting for the server), for at most [ms] of real time. */
    fun waitFor(ms: Long = 15000, done: () -> Boolean): AppDriver {
        // Each round runs 100 ms of app time and at least 50 ms of real time. On timeout check
        // throws IllegalStateException, with the screens shown.
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            check(System.currentTimeMillis() < end) {
                "waited in vain (screens ${activities.map { it.get().javaClass.simpleName }}, toast ${toast()}):\n" + screenText().joinToString("\n")
            }
            settle(100, 50)
        }
        return this
    }

    /** The user presses the keyboard's action key (done, search, go ...) in the field whose id name is [id]. */
    fun enter(id: String): AppDriver {
        (find(id) as EditText).let { it.onEditorAction((it.imeOptions and EditorInfo.IME_MASK_ACTION).takeIf { a -> a != 0 } ?: EditorInfo.IME_ACTION_DONE) }
        return settle()
    }

    /** Types [text] into the field whose id name is [id]. */
    fun type(id: String, text: String): AppDriver {
        (find(id) as EditText).setText(text)
        // A short settle after typing.
        return settle(100, 50)
    }

    /** The view that shows [target] as its text (or has it as its id name), topmost window first; "TEXT#N" is the
     *  N-th such view of that window (from 1), where no view shows the whole "TEXT#N". */
    fun find(target: String): View? {
        // "TEXT#N" is used only when no view shows the whole target.
        val nth = Regex("(.+)#(\\d+)").matchEntire(target)
        for (w in touchable()) {
            val hits = mutableListOf<View>()
            walk(w) { v -> if (idName(v) == target || (v is TextView && v.text?.toString()?.trim() == target)) hits += v }
            // The first match in the topmost window that has one wins.
            if (hits.isNotEmpty()) return hits[0]
        }
        return nth?.let { m -> touchable().firstNotNullOfOrNull { w ->
            val hits = mutableListOf<View>()
            walk(w) { v -> if (idName(v) == m.groupValues[1] || (v is TextView && v.text?.toString()?.trim() == m.groupValues[1])) hits += v }
            // N counts from 1. An N past the last match gives null, and the next window is tried.
            hits.getOrNull(m.groupValues[2].toInt() - 1)
        } }
    }

    /** The windows a tap can reach, topmost first. */
    private fun touchable(): List<View> = windows().reversed().let { w ->
        if (!asUser) w else w.take(w.indexOfFirst(::modal).let { if (it < 0) w.size else it + 1 })
    }

    /** Whether window [w] takes every touch (a dialog, a focusable pop-up), also those outside it. */
    private fun modal(w: View): Boolean = (w.layoutParams as? WindowManager.LayoutParams)?.let {
        // A dialog or pop-up is modal unless it lets touches pass, is not focusable or is not
        // touchable. A screen's own window is never modal.
        it.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION && it.flags and (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
    } ?: false

    /**
     * Views without an id, or whose id has no resource entry, have no id name.
     */
    private fun idName(v: View): String? =
        if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null

    /** Whether the driver sees and taps as the user does (the start command): views moved sideways out of their
     *  parent (a pager's other pages, the other tabs) do not show, and a dialog or pop-up that takes the touches
     *  keeps the windows under it from being tapped. The tests still read and tap those. */
    var asUser = false

    /** The views of [v] that show. */
    private fun walk(v: View, f: (View) -> Unit) {
        if (!v.isShown) return
        f(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) v.getChildAt(i).let { c ->
            if (!asUser || c.width == 0 || v.width == 0 || (c.right - v.scrollX > 0 && c.left - v.scrollX < v.width)) walk(c, f)
        }
    }

    /** Draws the windows as the screen shows them into a PNG file. */
    fun png(file: File): File {
        val screen = app.resources.displayMetrics
        val bmp = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.WHITE)
        val frames = mutableMapOf<View, Rect>()
        for (w in windows()) {
            val at = frame(w, frames)
            (w.layoutParams as? WindowManager.LayoutParams)?.takeIf { it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0 }
                ?.let { canvas.drawColor(Color.argb((it.dimAmount * 255).toInt(), 0, 0, 0)) }
            // Each window is drawn at the place its frame puts it.
            canvas.save(); canvas.translate(at.left.toFloat(), at.top.toFloat()); w.draw(canvas); canvas.restore()
        }
        file.parentFile?.mkdirs()
        // PNG is lossless; the quality of 100 does not change it.
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Where a phone's window manager puts window [w] on the screen (Robolectric puts every window at its x/y):
     *  its size where its gravity and x/y place it in the screen less the system bars it keeps clear of, a
     *  sub-window (a pop-up) in the window it belongs to; moved into the screen unless it may go past it. */
    private fun frame(w: View, frames: MutableMap<View, Rect>): Rect = frames[w] ?: run {
        // A view without window parameters sits at 0,0 at its own size.
        val lp = w.layoutParams as? WindowManager.LayoutParams ?: return Rect(0, 0, w.width, w.height)
        val metrics = app.resources.displayMetrics
        // The system bars come from the top screen's insets; with none, nothing is kept clear.
        val bars = activities.lastOrNull()?.get()?.window?.decorView?.rootWindowInsets?.let {
            if (lp.isFitInsetsIgnoringVisibility) it.getInsetsIgnoringVisibility(lp.fitInsetsTypes) else it.getInsets(lp.fitInsetsTypes)
        } ?: Insets.NONE
        val sides = lp.fitInsetsSides
        // The bars are kept clear only on the sides the window fits.
        val display = Rect(if (sides and WindowInsets.Side.LEFT != 0) bars.left else 0, if (sides and WindowInsets.Side.TOP != 0) bars.top else 0,
            metrics.widthPixels - if (sides and WindowInsets.Side.RIGHT != 0) bars.right else 0,
            metrics.heightPixels - if (sides and WindowInsets.Side.BOTTOM != 0) bars.bottom else 0)
        // A pop-up not laid out in the screen is placed within the window whose token it holds.
        // Frames are kept in the map, so each is worked out once.
        val parent = windows().takeIf { lp.type in WindowManager.LayoutParams.FIRST_SUB_WINDOW..WindowManager.LayoutParams.LAST_SUB_WINDOW &&
            lp.flags and WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN == 0 }?.firstOrNull { it != w && it.windowToken == lp.token }
            ?.let { frame(it, frames) } ?: display
        Rect().also {
            // Margins are fractions of the parent's size. For example, 0.1 of 1080 px is 108 px.
            Gravity.apply(lp.gravity, w.width, w.height, parent, (lp.x + lp.horizontalMargin * parent.width()).toInt(),
                (lp.y + lp.verticalMargin * parent.height()).toInt(), it)
            // The frame is moved inside the display unless FLAG_LAYOUT_NO_LIMITS lets it go past.
            if (lp.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS == 0) Gravity.applyDisplay(lp.gravity, display, it)
            frames[w] = it
        }
    }
}

/** The activity's shadow, which also notes finishAffinity: [AppDriver] then ends the screens below it in the task
 *  (named in src/test/resources/robolectric.properties). */
@Implements(Activity::class)
class TaskActivity : ShadowActivity() {
    @Implementation
    override fun finishAffinity() {
        // Noted before the real call, so the next settle finds it. follow clears the set after
        // each pass.
        affinityFinished += realActivity
        super.finishAffinity()
    }

    companion object {
        /**
         * Shared by every driver in the JVM.
         */
        val affinityFinished = mutableSetOf<Activity>()
    }
}
