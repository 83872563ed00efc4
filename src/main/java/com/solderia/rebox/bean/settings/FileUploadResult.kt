/*
 * Records a stored file's name, path, URL, type, size, id and data source, plus creator and
 * updater ids with Date timestamps.
 */
package com.solderia.rebox.bean.settings

import java.util.Date

/**
 * All twelve fields are nullable and default to null.
 */
data class FileUploadResult(
    var createTime: Date? = null,
    var createUserId: String? = null,
    var dataSource: String? = null,
    var fileName: String? = null,
    var filePath: String? = null,
    var fileSize: Long? = null,
    var fileType: String? = null,
    var fileUrl: String? = null,
    var id: Long? = null,
    var updateTime: Date? = null,
    var updateUserId: String? = null,
    var vaild: Int? = null
)
