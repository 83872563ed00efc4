package com.brinerex.ap.refresh_ble_sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Handles the devices' notifications one after another on a thread of its own (InnerTask each),
 * in the order they came.
 */
public class SingleThreadForHandleRecvBytes {

    private static final SingleThreadForHandleRecvBytes INSTANCE = new SingleThreadForHandleRecvBytes();

    /**
     * A single thread keeps all devices' notifications in arrival order, so a slow task delays
     * every later one.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    private SingleThreadForHandleRecvBytes() {
    }

    public static SingleThreadForHandleRecvBytes getInstance() {
        return INSTANCE;
    }

    /**
     * data is handed on as is; the caller must not reuse the array.
     */
    public void addTask(String mac, byte[] data, boolean isToDevice, String uuid) {
        mExecutor.execute(new InnerTask(mac, data, isToDevice, uuid));
    }
}
