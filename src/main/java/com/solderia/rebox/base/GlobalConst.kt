/*
 * Shared constants: the click-debounce interval in milliseconds and string keys.
 */
package com.solderia.rebox.base

// 单次点击间隔时间，单位毫秒
const val SINGLE_CLICK_INTERVAL = 600L

const val SP_APP_FLOATING = "SP-app-floating"

/**
 * 事件总线 消息中通用tag
 */
const val TAG_EVENT = "TAG_EVENT"
