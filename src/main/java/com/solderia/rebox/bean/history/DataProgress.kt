/*
 * Mutable holder that pairs a total page count with a remaining page count.
 */
package com.solderia.rebox.bean.history

data class DataProgress(
    var allPage:Int,
    var remainingPage:Int

)
