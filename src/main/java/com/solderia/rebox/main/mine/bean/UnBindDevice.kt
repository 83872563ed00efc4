/*
 * Pairs a device MAC string with a nickname that may be null.
 */
package com.solderia.rebox.main.mine.bean

data class UnBindDevice(val mac:String,val nickname:String?)
