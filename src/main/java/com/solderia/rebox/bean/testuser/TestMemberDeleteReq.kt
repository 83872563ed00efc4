/*
 * Request body for deleting a test member, identified by id.
 */
package com.solderia.rebox.bean.testuser

/**
 * id is private, so outside code can set it only through the constructor.
 */
data class TestMemberDeleteReq(private val id : String?=null,var seq: String? = null,var systemType:String?=null,var timestamp:Long?=null,
                               var userId : String? =null,var userType:Int?=null)
