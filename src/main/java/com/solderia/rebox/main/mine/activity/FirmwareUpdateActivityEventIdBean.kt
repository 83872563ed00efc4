/*
 * Looks up the latest stored event-id record for a device MAC.
 */
package com.solderia.rebox.main.mine.activity

import com.solderia.rebox.main.home.implement.DataBaseImpl

internal suspend fun latestEventIdByMac(macValue: String) = DataBaseImpl.appDB.eventIdRepo.getLatestByMac(macValue)
