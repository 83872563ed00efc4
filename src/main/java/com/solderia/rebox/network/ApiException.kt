/*
 * Exception carrying an optional numeric code, message and raw error body.
 */
package com.solderia.rebox.network

class ApiException(
    val code: Int? = null,
    override val message: String? = null,
    val errorBody: String? = null
) : Exception(message)
