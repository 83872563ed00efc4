package com.solderia.rebox.data;

/**
 * The name the BLE parser imports the offline store under: the same store as db.OfflineDataHelper.
 */
public class OfflineDataHelper extends com.solderia.rebox.db.OfflineDataHelper {
}
