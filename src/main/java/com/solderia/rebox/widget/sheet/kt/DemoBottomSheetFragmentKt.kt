/*
 * Shared helpers that treat the row under a RecyclerView's vertical midline as the selected one.
 * scrollToCenter jumps a row to the middle, findCenterPosition reports which row is there, and
 * smoothScrollToCenter animates toward it; each casts to LinearLayoutManager.
 */
@file:JvmName("DemoBottomSheetFragmentKt")

package com.solderia.rebox.widget.sheet.kt

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 滚动到中心位置
 */
internal fun scrollToCenter(recyclerView: RecyclerView, position: Int) {
    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
    // For a 600 px list and 60 px rows the offset is 300 - 30 = 270, which puts the row's middle
    // at 300.
    val offset = recyclerView.height / 2 - ((recyclerView.getChildAt(0)?.height ?: 0) / 2)
    layoutManager.scrollToPositionWithOffset(position, offset)
}

/**
 * 找到中心位置的坐标
 */
internal fun findCenterPosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
    val firstVisible = layoutManager.findFirstVisibleItemPosition()
    val lastVisible = layoutManager.findLastVisibleItemPosition()
    val centerY = recyclerView.height / 2

    for (pos in firstVisible..lastVisible) {
        val child = layoutManager.findViewByPosition(pos)
        if (child != null && child.top <= centerY && child.bottom >= centerY) {
            return pos
        }
    }
    return firstVisible
}

/**
 * 在 RecyclerView 中平滑滚动到当前处于中心位置的条目
 */
internal fun smoothScrollToCenter(recyclerView: RecyclerView) {
    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
    recyclerView.smoothScrollToPosition(findCenterPosition(recyclerView))
}
