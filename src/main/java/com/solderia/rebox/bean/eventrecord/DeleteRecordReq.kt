/*
 * Same fields as CustomDataBeanReq but with an id string in place of data, so every field can be
 * left null.
 */
package com.solderia.rebox.bean.eventrecord

data class DeleteRecordReq(var id: String?=null,
     var language: String?=null,
     var seq: String?=null,
     var systemType: String?=null,
     var timestamp:Long?=null,
     var userId:String?=null,
     var userType:Int?=null)
