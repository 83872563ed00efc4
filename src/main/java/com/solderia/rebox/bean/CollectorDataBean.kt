/*
 * Pairs a nullable data-type string with a nullable, mutable list of ReceiveDataBean entries.
 */
package com.solderia.rebox.bean

data class CollectorDataBean(
    var dataType: String? = null,
    var receiveData: MutableList<ReceiveDataBean>? = null,
)
