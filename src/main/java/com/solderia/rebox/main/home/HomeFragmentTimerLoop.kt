/*
 * Refreshes the time text of the rows currently shown in the real-time chart list, once per
 * second, for as long as the given scope stays active. When there are no devices, no usable
 * adapter or layout manager, or nothing is visible, it waits a second and checks again.
 */
package com.solderia.rebox.main.home

import androidx.recyclerview.widget.LinearLayoutManager
import com.solderia.rebox.main.home.adapter.RealTimeChartAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 每秒刷新屏幕内可见条目的时间文本
 */
internal suspend fun HomeFragment.runTimerLoop(scope: CoroutineScope) {
    while (scope.isActive) {
        val deviceList = viewModel._devices.value!!
        if (deviceList.isEmpty()) {
            delay(1000)
            continue
        }

        val adapter = binding.rvChartRealTime.adapter as? RealTimeChartAdapter
        val lm = binding.rvChartRealTime.layoutManager as? LinearLayoutManager
        if (adapter == null || lm == null) {
            delay(1000)
            continue
        }

        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        // -1 is RecyclerView.NO_POSITION, which means no item is laid out on screen right now.
        if (first == -1) {
            delay(1000)
            continue
        }

        // 局部刷新可见区域
        for (pos in first..last) {
            // The payload goes to the adapter's payload bind. This lets the adapter update only
            // the time instead of rebinding the whole row, across first..last inclusive.
            adapter.notifyItemChanged(pos, "UPDATE_TIME")
        }

        delay(1000)
    }
}
