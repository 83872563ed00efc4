/*
 * Mutable request fields with zero or empty defaults; the class is open for subclassing.
 */
package com.solderia.rebox.bean

open class BaseApiRequest {
    var timestamp: Long = 0
    var userType = 0
    var userId: String = ""
    var seq: String = ""
    var language: String = ""
    var systemType: String = ""
}
