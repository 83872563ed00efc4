/*
 * Holds the GATT UUIDs for each supported device name and looks them up. Each array is ordered
 * service, writable, notify, so getServiceUUID, getWritableUUID and getNotifyUUID read indexes 0,
 * 1 and 2 of the array that the static block stored under that name in UUIDS at class load.
 */
package com.brinerex.ap.refresh_ble_sdk;

import java.util.Hashtable;
import java.util.UUID;

public class UUID_Config {
    public static final UUID UUID_NOTIFY_HIS = UUID.fromString("6e400004-b5a3-f393-e0a9-e50e24dcca00");
    public static final UUID UUID_NOTIFY = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca00");
    public static final UUID UUID_NOTIFY_XTC = UUID.fromString("58544301-A000-1000-A002-585443494F54");
    public static final UUID UUID_NOTIFY_WRITE = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca00");
    public static final UUID UUID_SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca00");
    public static final UUID UUID_SERVICE_XTC = UUID.fromString("58544301-A000-1000-A000-585443494F54");

    public static final  UUID[] UUID_AP      = new UUID[]{
            UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb")
    };
    /**
     * Equal in order to UUID_SERVICE, UUID_NOTIFY_WRITE, UUID_NOTIFY and UUID_NOTIFY_HIS; index 3
     * is not read by the named getters.
     */
    public static final  UUID[] UUID_THERMO = new UUID[]{
            UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca00"),
            UUID.fromString(UUID_NOTIFY_WRITE.toString()),
            UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca00"),
            UUID.fromString("6e400004-b5a3-f393-e0a9-e50e24dcca00")
    };
    public static Hashtable<String,UUID[]> UUIDS = new Hashtable<>();

    static {
        UUIDS.put("ET11", UUID_AP);
        UUIDS.put("R-TMP04",UUID_THERMO);
        UUIDS.put("R-SWT01",UUID_THERMO);
        UUIDS.put("RE-PM2P5",UUID_THERMO);
        UUIDS.put("RE-FMADY",UUID_THERMO);
    }

    /**
     * Needs an exact key: a name with no entry, even one that only starts with a key, gives null,
     * and a null name throws because Hashtable rejects null keys.
     */
    public static UUID getUUID(String name, int index) {
        UUID[] uuids = UUIDS.get(name);
        return uuids != null ? uuids[index] : null;
    }

    public static UUID[] getUUIDs(String name) {
        UUID[] uuids = UUIDS.get(name);

        // Matches by prefix, unlike getUUID, and every other non-null name falls back to the
        // thermometer set, so an array is always returned.
        if(name.startsWith("ET11"))
            return UUIDS.get("ET11");
        else
            return UUIDS.get("R-TMP04");
    }

    public static UUID getServiceUUID(String name) {
        return getUUID(name, 0);
    }

    public static UUID getWritableUUID(String name) {
        return getUUID(name, 1);
    }

    public static UUID getNotifyUUID(String name) {
        return getUUID(name, 2);
    }
}
