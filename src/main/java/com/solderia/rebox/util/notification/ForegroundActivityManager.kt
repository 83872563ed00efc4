/*
 * Keeps a weak reference to the activity last passed to `setCurrentActivity`, and a separate
 * active flag, both on one shared companion instance. Callers write through the setters and read
 * through the getters. Because the reference is weak, `getCurrentActivity` can return null after
 * the activity is garbage collected.
 */
package com.solderia.rebox.util.notification

import android.app.Activity
import java.lang.ref.WeakReference

class ForegroundActivityManager {
    companion object {
        val TAG: String = "ForegroundActivityManager"

        /**
         * 获取单例
         */
        @JvmStatic
        val instance = ForegroundActivityManager()
    }

    /** 前台Activity的弱引用 */
    private var currentActivityWeakRef: WeakReference<Activity>? = null

    /** 前台Activity活跃状态的标志位 */
    private var mIsActive = false

    /** 获取前台Activity */
    fun getCurrentActivity(): Activity? {
        // Returns null before any activity has been set.
        if (currentActivityWeakRef != null) {
            return currentActivityWeakRef!!.get()
        }
        return null
    }

    fun setCurrentActivity(activity: Activity) {
        this.currentActivityWeakRef = WeakReference(activity)
    }

    /**
     * This flag is independent of the stored activity reference.
     */
    fun setActive(isActive: Boolean) {
        this.mIsActive = isActive
    }

    /**
     * App是否处于活跃状态
     */
    fun getActive(): Boolean {
        return mIsActive
    }
}
