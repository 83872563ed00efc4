/*
 * Snaps a list after a user drag: it records that dragging began and, once scrolling goes idle,
 * smoothly scrolls to the row at the center.
 */
package com.solderia.rebox.widget.sheet.kt

import androidx.recyclerview.widget.RecyclerView

/**
 * 拖动结束后平滑对齐到中心位置
 */
internal class CenterScrollListener : RecyclerView.OnScrollListener() {
    private var isScrolling = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrolling) {
            smoothScrollToCenter(recyclerView)
            isScrolling = false
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            isScrolling = true
        }
    }
}
