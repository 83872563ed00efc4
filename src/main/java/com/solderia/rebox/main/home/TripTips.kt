/*
 * Rotates the tip text through the devices in the real-time chart adapter while the given scope is
 * active, every three seconds showing the current device's temperature tip with a slide-in
 * animation, or blank text when no device is at that index.
 */
package com.solderia.rebox.main.home

import android.view.animation.AnimationUtils
import com.solderia.rebox.R
import com.solderia.rebox.extensions.show
import com.solderia.rebox.util.TempValueUtil
import com.solderia.rebox.main.home.adapter.RealTimeChartAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun HomeFragment.tripTips(scope: CoroutineScope) {
    var curIndex = 0
    while (scope.isActive) {
        try {
            val adapter = binding.rvChartRealTime.adapter as? RealTimeChartAdapter
            if (adapter == null) { delay(3000L); continue }
            // Wraps past the end, so with two items the index runs 0, 1, 0, and a list that has
            // shrunk restarts at 0.
            if (curIndex >= adapter.itemCount) curIndex = 0
            val device = adapter.currentList.getOrNull(curIndex)?.device
            if (device != null) {
                val tip = TempValueUtil.getTemperatureTip(device.deviceMac)
                binding.tvNowTip.text = tip

                binding.tvNowTip.show()
                val anim = AnimationUtils.loadAnimation(requireActivity(), R.anim.window_bottom_in)
                binding.tvNowTip.startAnimation(anim)
            } else {
                binding.tvNowTip.text = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        curIndex++
        delay(3000L)
    }
}
