/*
 * Constant action keys for two temperature reminder events: show a dialog, play a sound.
 */
package com.solderia.rebox.eventbus

/**
 * 事件类型
 */
object EventAction {

    const val EVENT_SHOW_TEMPERATURE_REMINDER_DIALOG = "EVENT_SHOW_TEMPERATURE_REMINDER_DIALOG"

    const val EVENT_PLAY_TEMPERATURE_REMINDER_SOUND = "EVENT_PLAY_TEMPERATURE_REMINDER_SOUND"

}
