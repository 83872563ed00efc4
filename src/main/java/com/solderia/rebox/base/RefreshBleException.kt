/*
 * Exception holding a text description, built from another exception's string form or with none.
 */
package com.solderia.rebox.base

data class RefreshBleException(val description: String) : Exception() {

    constructor(e: Exception) : this(e.toString())

    constructor() : this("")
}
