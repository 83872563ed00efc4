/*
 * Singleton whose init function has an empty body, so calling it changes nothing.
 */
package com.solderia.rebox.base

object FlowCollectGlobal {
    fun init() {

    }
}
