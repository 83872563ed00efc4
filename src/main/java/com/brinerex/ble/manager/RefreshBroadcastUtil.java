/*
 * Wraps BLE events into broadcasts limited to this app's own package: received packets, written
 * packets and connection status. Each helper puts the device name and MAC under BLE_NAME and
 * BLE_MAC. BLE_DATA holds a byte array for the receive and send actions but an int for the status
 * action, so receivers must pick the type by action.
 */
package com.brinerex.ble.manager;

import android.content.Intent;

import com.brinerex.ble.BaseApplication;

public class RefreshBroadcastUtil {
    /**
     * 发送广播 "refresh.action.msg.ble.receive"
     * setPackage() 设置到广播信息的目的地
     */
    public static void sendBleReceiveMsg(String bleName, String bleMac, byte[] data) {
        Intent intent = new Intent("refresh.action.msg.ble.receive");
        intent.putExtra("BLE_NAME", bleName);
        intent.putExtra("BLE_MAC", bleMac);
        intent.putExtra("BLE_DATA", data);
        //记得把本APP的包名设置上去
        intent.setPackage(BaseApplication.getBaseApplication().getPackageName());
        BaseApplication.getBaseApplication().sendBroadcast(intent);
    }

    public static void sendBleSendMsg(String bleName, String bleMac, byte[] data) {
        Intent intent = new Intent("refresh.action.msg.ble.send");
        intent.putExtra("BLE_NAME", bleName);
        intent.putExtra("BLE_MAC", bleMac);
        intent.putExtra("BLE_DATA", data);
        //记得把本APP的包名设置上去
        intent.setPackage(BaseApplication.getBaseApplication().getPackageName());
        BaseApplication.getBaseApplication().sendBroadcast(intent);
    }

    /**
     * 发送广播 "refresh.action.status.ble.receive"
     * setPackage() 设置到广播信息的目的地
     */
    public static void sendBleStatusMsg(String bleName, String bleMac, int status) {
        Intent intent = new Intent("refresh.action.status.ble.receive");
        intent.putExtra("BLE_NAME", bleName);
        intent.putExtra("BLE_MAC", bleMac);
        // Same BLE_DATA key as the other broadcasts, but holding one of the RefreshBleManager
        // status codes as an int.
        intent.putExtra("BLE_DATA", status);
        //记得把本APP的包名设置上去
        intent.setPackage(BaseApplication.getBaseApplication().getPackageName());
        BaseApplication.getBaseApplication().sendBroadcast(intent);
    }
}
