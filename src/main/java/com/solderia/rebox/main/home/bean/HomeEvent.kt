/*
 * Declares one-off home events; Toast carries only its message text.
 */
package com.solderia.rebox.main.home.bean

sealed class HomeEvent {
    data class Toast(val msg: String) : HomeEvent()
}
