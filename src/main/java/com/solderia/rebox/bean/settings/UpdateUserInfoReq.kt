/*
 * Holds the profile fields sent to update a user's info. Every field is mutable and has a default,
 * so a request can be built empty and filled in later.
 */
package com.solderia.rebox.bean.settings

/**
 * email and mobile default to empty strings and sex defaults to 0, so none of these three is ever
 * null. The other fields stay null when unset.
 */
data class UpdateUserInfoReq(var birth:String?=null,
                             var city:String?=null,
                             var email : String = "",
                             var height : String?=null,
                             var mobile : String = "",
                             var name:String?=null,
                             var nickname: String? = null,
                             var photo:String?=null,
                             var province:String?=null,
                             var sex:Int=0,
                             var weight:String?=null)
