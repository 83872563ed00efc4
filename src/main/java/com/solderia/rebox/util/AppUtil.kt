/*
 * Stateless helpers used across the app: locale and density checks, app restart, string and
 * version lookups, connectivity, and an input filter that strips emoji. Most of them read the
 * static App.sContext or App.app instead of a passed-in context.
 */
package com.solderia.rebox.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

import com.blankj.utilcode.util.LogUtils
import com.solderia.rebox.base.App

object AppUtil {
    /**
     * 判断当前是否为英文环境
     */
    fun isEnLanguage(context: Context): Boolean {
        // Only the first locale in the user's list is checked, so a device with English as its
        // second language returns false.
        return context.resources.configuration.locales[0].language == "en"
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 重启应用
     */
    fun restartApplication(context: Context) {
        // The launch intent is looked up for a fixed package name, and if none is found nothing
        // happens.
        val intent = App.app.packageManager.getLaunchIntentForPackage("com.solderia.rebox")
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    fun getString(stringId: Int): String {
        return App.sContext.getString(stringId)
    }

    /**
     * 获取当前 App Version Code
     */
    fun getAppVersionCode(): Int {
        // Stays 0 when the package lookup throws.
        var versionCode: Int = 0
        try {
            val packageManager = App.sContext.packageManager
            val packageInfo: PackageInfo = packageManager.getPackageInfo(App.sContext.packageName, 0)
            versionCode = packageInfo.versionCode
        } catch (e: Exception) {
        }

        return versionCode
    }

    /**
     * 获取当前 App Version Name
     */
    fun getAppVersionName(): String {
        var versionName: String
        try {
            val packageManager = App.sContext.packageManager
            val packageInfo: PackageInfo = packageManager.getPackageInfo(App.sContext.packageName, 0)
            // A null versionName becomes an empty string, the same value returned on failure.
            versionName = packageInfo.versionName.orEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
            versionName = ""
        }

        return versionName
    }

    /**
     * 应用是否有网络
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            App.sContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkinfo = connectivityManager.activeNetworkInfo
        // Only the active default network is checked; null means none is connected.
        return networkinfo != null && networkinfo.isConnected
    }

    /**
     * 获取 application
     */
    fun getMyApplication(): App? {
        val application = App.app
        if (application is App) {
            return application
        }
        return null
    }

    /**
     * 禁止输入emoji表情
     */
    fun inputFilterProhibitEmoji(maxLength: Int = Integer.MAX_VALUE): Array<out InputFilter> {
        // Android applies filters in array order, so the length limit is applied first and the
        // emoji filter then runs on its output.
        val objects = arrayOf(
            LengthFilter(maxLength),
            InputFilter { source, start, end, dest, dstart, dend ->
                var sb = StringBuffer()

                var i: Int = start
                while (i < end) {
                    // Characters of type SURROGATE or OTHER_SYMBOL are dropped. For a surrogate,
                    // the extra i++ also skips the next char, so an emoji stored as a surrogate
                    // pair, such as U+1F600, loses both of its chars.
                    var type: Int = Character.getType(source.get(i))
                    LogUtils.d("type ---->$type")
                    if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                        if (type == Character.SURROGATE.toInt()) i++
                    } else {
                        sb.append(source.get(i))
                    }
                    i++
                }
                // Returning a Spanned keeps styling: spans from source range start..end are copied
                // onto the filtered text starting at offset 0.
                if (source is Spanned) {
                    var ss = SpannableString(sb)
                    try {
                        TextUtils.copySpansFrom(source, start, end, null, ss, 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ss
                } else {
                    sb
                }
            })

        return objects
    }


    fun isApkDebugAble(): Boolean {
        return false
    }
}
