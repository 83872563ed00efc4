/*
 * Handles one-off home events: a Toast event shows its message as a short toast.
 */
package com.solderia.rebox.main.home

import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.main.home.bean.HomeEvent

internal suspend fun HomeFragment.handleHomeEvent(event: HomeEvent) {
    when (event) {
        is HomeEvent.Toast -> ToastUtils.showShort(event.msg)
    }
}
