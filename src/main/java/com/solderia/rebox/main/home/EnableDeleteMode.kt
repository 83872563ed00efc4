/*
 * Turns on the home adapter's delete display.
 */
package com.solderia.rebox.main.home

internal suspend fun HomeFragment.enableDeleteMode() {
    adapter.showDelete(true)
}
