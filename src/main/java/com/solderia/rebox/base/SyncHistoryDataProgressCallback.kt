/*
 * Receives history synchronization progress as an integer.
 */
package com.solderia.rebox.base

interface SyncHistoryDataProgressCallback {
    fun onProgressChanged(progress: Int)
}
