/*
 * Sets the app's night mode and theme from integer ids, and reports the current night mode from
 * the configuration. applyTheme maps the id to light, dark or follow-system, sets AppCompat's
 * default night mode, and on API 31 and later also sets UiModeManager's application night mode. It
 * then applies the theme style and overlays the accent style.
 */
package com.solderia.rebox.extensions

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowInsetsControllerCompat

/**
 * API 31 is Android 12, the first level with UiModeManager.setApplicationNightMode.
 */
fun isThanEqualS(): Boolean = Build.VERSION.SDK_INT >= 31

fun AppCompatActivity.setSystemBarConfiguration(light: Boolean) {
    WindowInsetsControllerCompat(
        this.window, this.window.decorView.rootView
    )
}

fun AppCompatActivity.applyTheme(themeId: Int, accentId: Int = 0) {

    var manager: UiModeManager? = null


    // If the service lookup throws, manager stays null and the later safe calls are skipped, so
    // only AppCompat's mode changes.
    try {
        manager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    } catch (e: Exception) {
    }

    val themeStyle: Int = getThemeStyleById(themeId)
    val accentStyle: Int = getAccentStyleById(accentId)

    // 1: light, 2: dark, anything else follows the system
    when(themeId) {
        1 -> {
            setSystemBarConfiguration(true)
            if (isThanEqualS()) {
                manager?.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
        2 -> {
            setSystemBarConfiguration(false)
            if (isThanEqualS()) {
                manager?.setApplicationNightMode(UiModeManager.MODE_NIGHT_YES)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }
        else -> {
            if (isThanEqualS()) {
                manager?.setApplicationNightMode(UiModeManager.MODE_NIGHT_AUTO)
            }
            // On Android 12 and later the system manager is put in automatic mode while AppCompat
            // follows the system setting.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }
    // The accent is applied after the base theme with force set to true, so its attributes
    // override any that the theme also defines.
    setTheme(themeStyle)
    theme.applyStyle(accentStyle, true)
}

fun AppCompatActivity.getStyleColor(@AttrRes id: Int): Int {
    val typedValue = TypedValue()
    val typedArray = obtainStyledAttributes(typedValue.data, intArrayOf(id))
    // White is returned when the attribute is missing or cannot be read as a color.
    val color = typedArray.getColor(0, Color.WHITE)
    // The array goes back to the framework pool here, so it must not be read after this line.
    typedArray.recycle()
    return color
}

fun AppCompatActivity.isLightTheme(): Boolean {
    val mode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

    // An undefined night mode counts as light, so without a reported mode this returns true and
    // isDarkTheme returns false.
    return mode == Configuration.UI_MODE_NIGHT_NO || mode == Configuration.UI_MODE_NIGHT_UNDEFINED
}

fun AppCompatActivity.isDarkTheme(): Boolean {
    val mode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return mode == Configuration.UI_MODE_NIGHT_YES
}

@StyleRes
fun getThemeStyleById(themeId: Int): Int {
    return 0
}

@StyleRes
fun getAccentStyleById(accentId: Int): Int {
    return 0
}
