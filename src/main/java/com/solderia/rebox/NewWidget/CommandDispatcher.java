package com.solderia.rebox.NewWidget;

import android.content.Intent;

import com.solderia.rebox.Bean.HistoryDataHandleBean;
import com.solderia.rebox.Model.BleCore;
import com.solderia.rebox.Model.DeviceUser;
import com.solderia.rebox.Utils.AppContext;
import com.solderia.rebox.Utils.ByteReadUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.devices.BleManager;

/**
 * Handles the device frames BleCore passes on: the work state and the person the device measures
 * (03 03), the device leaving its user (03 07), errors (09), the firmware version (01 03) and the
 * history blocks (04); the screen that connects a device hears of them through its callback.
 */
public class CommandDispatcher {

    public interface ConnectionCallback {
        void showError(String message);

        /** The device measures someone the signed-in user isn't authorized for. */
        void showAuthorizeDialog(int testDeviceUserID);

        void onDeviceRemoved();
    }

    private static final String TAG = "CommandDispatcher";
    /**
     * One dispatcher for all devices. The connecting screen sets the callback and calls release()
     * when it goes away.
     */
    private static final CommandDispatcher INSTANCE = new CommandDispatcher();
    /** The device the main screen connects. */
    public static BleCore currentDevice;

    private ConnectionCallback callback;
    /**
     * Gathers history blocks across calls until the expected count has arrived.
     */
    private HistoryDataHandleBean history = new HistoryDataHandleBean();

    public static CommandDispatcher getInstance() {
        return INSTANCE;
    }

    public void setCallback(ConnectionCallback callback) {
        this.callback = callback;
    }

    /**
     * Dropping the callback keeps a closed screen from being called. The fresh bean discards any
     * half-received dump.
     */
    public void release() {
        callback = null;
        history = new HistoryDataHandleBean();
    }

    /**
     * Work state: bytes 14..17 the device user the device measures (0 for none), the low four bits
     * of byte 18 its state; broadcast as DEVICE_INIT_STATE.
     */
    public void handleCmd0303(byte[] frame) {
        // Byte 18 is read, so at least 19 bytes are needed; shorter frames are ignored.
        if (frame.length < 19) {
            return;
        }
        int userId = ByteReadUtils.readInt(frame, 14);
        Intent intent = new Intent("DEVICE_INIT_STATE");
        // "" rather than null when no device is current.
        intent.putExtra("DEVICE_ADDRESS", currentDevice == null ? "" : currentDevice.getMac());
        intent.putExtra("DEVICE_INIT_STATE", frame[18] & 0xF);
        AppContext.getContext().sendBroadcast(intent);
        // 0 means nobody is measured. A device user listed in ApiConfig.deviceUsers needs no
        // authorization, and without a callback no dialog is asked for.
        if (userId != 0 && !isOwnDeviceUser(userId) && callback != null) {
            callback.showAuthorizeDialog(userId);
        }
    }

    /** The device was taken from its user. */
    public void handleCmd0307(byte[] frame) {
        if (callback != null) {
            callback.onDeviceRemoved();
        }
    }

    /** The device reports a fault. */
    public void handleCmd09(Object params, int cmd, byte[] frame) {
        LogUtils.debug(TAG, "device error -> " + cmd);
        if (callback != null) {
            callback.showError("设备错误 " + cmd);
        }
    }

    /** Firmware version: bytes 11..13 as decimal pairs (1, 2, 3 gives 10203). */
    public void handleFirmwareVersion(byte cmd, byte[] frame) {
        // Needs bytes up to 13 and a device to record on.
        if (frame.length < 14 || currentDevice == null) {
            return;
        }
        // For example, bytes 2, 10, 5 give 2*10000 + 10*100 + 5 = 21005.
        currentDevice.setFirmwareCode((frame[11] & 0xff) * 10000 + (frame[12] & 0xff) * 100 + (frame[13] & 0xff));
    }

    /**
     * A block of the history dump (after the 0a 08 frame that tells how many blocks follow); once
     * all have arrived they are parsed and stored.
     */
    public void handleCmd04(byte cmd, byte[] frame) {
        // Blocks are counted on BleManager's current core, not on currentDevice.
        BleCore core = BleManager.getInstance().getCurrentBleCore();
        if (core == null) {
            return;
        }
        history.addData(frame);
        core.setCurrentHistoryBlockNum(core.getCurrentHistoryBlockNum() + 1);
        // Using >= means a count that already reached the total still triggers parsing. A new bean
        // lets the next dump start empty.
        if (core.getCurrentHistoryBlockNum() >= core.getHistoryDataBlockNum()) {
            history.handleTheData();
            history = new HistoryDataHandleBean();
        }
    }

    private static boolean isOwnDeviceUser(int userId) {
        for (DeviceUser user : ApiConfig.deviceUsers) {
            // DeviceUser ids are strings, so the id is compared in decimal: 42 matches "42".
            if (String.valueOf(userId).equals(user.getId())) {
                return true;
            }
        }
        return false;
    }
}
