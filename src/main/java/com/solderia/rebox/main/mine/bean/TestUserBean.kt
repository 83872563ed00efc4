/*
 * Holds one user record, with creator and updater fields alongside the profile data.
 */
package com.solderia.rebox.main.mine.bean

/**
 * Every property has a default, so an instance can be built with no arguments; integers default to
 * -1.
 */
data class TestUserBean(
    var id: String = "",
    var userId: String = "",
    var userType: Int = -1,
    var name: String = "",
    var sex: Int = -1,
    var birth: String = "",
    var photo: String = "",
    var vaild: Int = -1,
    var createTime: String = "",
    var createUserId: String = "",
    var updateTime: String = "",
    var updateUserId: String = "",
)
