package com.solderia.rebox.work

import com.solderia.rebox.base.entity.RefreshBleDevice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ControlCenterClient.writeBytesJob(bindMac: String, device: RefreshBleDevice) {
    try {
        withContext(Dispatchers.Main) {
            writeBytesOnMain(bindMac, device)
        }
    } finally {
        // Runs even if the write throws or the coroutine is cancelled, so a later job for this MAC
        // is never blocked by a stale entry.
        writeJobMap.remove(bindMac)
    }
}
