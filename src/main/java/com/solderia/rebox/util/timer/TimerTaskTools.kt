/*
 * Runs one TimerTask on a java.util.Timer, first at once and then every `time` milliseconds, until
 * stop cancels both the timer and the task.
 */
package com.solderia.rebox.util.timer

import java.util.Timer
import java.util.TimerTask

class TimerTaskTools(private val time: Long, private val task: TimerTask) {
    private var timer: Timer? = null

    init {
        if (timer == null) {
            timer = Timer()
        }
    }

    fun start() {
        timer?.schedule(task, 0, time)
    }

    fun stop() {
        timer?.let {
            it.cancel()
            task.cancel()
            timer = null
        }
    }

}
