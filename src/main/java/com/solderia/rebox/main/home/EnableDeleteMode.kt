package com.solderia.rebox.main.home

/**
 * Shows delete controls on every adapter item.
 */
private suspend fun HomeFragment.enableDeleteMode() {
    adapter.showDelete(true)
}
