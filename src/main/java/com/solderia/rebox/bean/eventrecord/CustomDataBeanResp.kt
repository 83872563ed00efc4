/*
 * Nullable id, key and value, with two boolean flags that both default to false.
 */
package com.solderia.rebox.bean.eventrecord

data class CustomDataBeanResp(
    var id:Long?=null,
    var key:String?=null,
    var value:String?=null,
    var isVaild:Boolean= false,
    var undefine:Boolean= false

)
