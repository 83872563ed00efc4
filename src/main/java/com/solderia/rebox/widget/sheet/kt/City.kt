/*
 * Holds a city name and an optional list of area names.
 */
package com.solderia.rebox.widget.sheet.kt

data class City(
    val name: String,
    val area: List<String>? = null
)
