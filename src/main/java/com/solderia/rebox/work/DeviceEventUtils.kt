/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.solderia.rebox.work

object DeviceEventUtils
