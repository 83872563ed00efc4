/*
 * Wraps a single user data value of any type.
 */
package com.solderia.rebox.bean.testuser

data class Data(val userData: Any)
