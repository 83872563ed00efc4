/*
 * Takes one packet of bytes received from a device and routes it by notification UUID. It looks up
 * the connected instrument by its MAC in the BluetoothDeviceManager map and drops the packet if
 * none is found. History-UUID and XTC-UUID packets go to a DeviceHistoricalDataManager kept per
 * MAC in DeviceManager, which is created and registered on the first such packet. Every other
 * packet goes to the instrument's onRecvData.
 */
package com.brinerex.ap.refresh_ble_sdk;

import com.brinerex.ap.refresh_ble_sdk.manager.DeviceHistoricalDataManager;
import com.brinerex.ap.refresh_ble_sdk.utils.ArrayUtil;
import com.brinerex.ble.utils.BytesUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.LogUtil;
import com.brinerex.ble.utils.NumberUtil;

import java.util.concurrent.ConcurrentHashMap;

class InnerTask implements Runnable {
    /**
     * Key into both the connected-device map and DeviceManager's per-MAC history manager map.
     */
    private String mac;
    private byte[] data;
    private boolean isToDevice;
    private String uuid;

    public InnerTask(String mac,byte[] data,boolean isToDevice,String uuid) {

        this.mac = mac;
        // Stores the caller's array reference, so changing it before run() changes what gets
        // handled.
        this.data = data;
        this.isToDevice = isToDevice;
        this.uuid = uuid;
    }

    @Override
    public void run() {
        ConcurrentHashMap<String, BLEInstrument> connectedDeviceList = BluetoothDeviceManager.getInstance().getConnectedDeviceList();
        LogUtil.d(mac, mac + "recvByte-> " + NumberUtil.toHexString(data));

        LogUtil.i("recvBytebyte202209271", "device No 数据回复-> "+mac+"UUID"+this.uuid+"byte[]"+NumberUtil.toHexString(data)+UUID_Config.UUID_NOTIFY_XTC.toString().equalsIgnoreCase(this.uuid)+"小天才");
        // With no connected devices the packet is dropped without any callback.
        if (connectedDeviceList == null || connectedDeviceList.size() == 0) {
            return;
        }
        // A ConcurrentHashMap lookup is case-sensitive, so the MAC must match the stored key's
        // exact case, even though the check below ignores case.
        BLEInstrument bleCore = connectedDeviceList.get(mac);

        if (bleCore == null) {
            return;
        }
        LogUtil.i("recvByte", "bleCore -> " + bleCore);
        LogUtil.i("LBle_CP_Data_All_Receive", "202209271mac:" + mac + ";data:" + BytesUtil.arrayToString(data));
        // 如果收到的数据不是这个设备返回的，就不处理
        if (bleCore.getMac().equalsIgnoreCase(mac)) {
            // 仅仅通过UUID来区分特定领域的指令集合。
            if (UUID_Config.UUID_NOTIFY_HIS.toString().equalsIgnoreCase(uuid)) { // 根据UUID 分别处理 历史数据 和 实时数据，解耦指令集
                LogUtil.i("LBle_CP_Data_His_Receive", "mac:" + mac + ";data:" + BytesUtil.arrayToString(data));
                DeviceHistoricalDataManager deviceHisDataManager = DeviceManager.getInstance().getDeviceHisDataManager(mac);

                if(deviceHisDataManager!=null){
                    deviceHisDataManager.handleHistoryData(data);
                }else {
                    // The manager is registered so that later history packets for this MAC reuse
                    // it and keep its state; the re-fetch returns the instance just put.
                    deviceHisDataManager = new DeviceHistoricalDataManager(mac);
                    DeviceManager.getInstance().putDeviceHisDataManager(mac, deviceHisDataManager);
                    deviceHisDataManager = DeviceManager.getInstance().getDeviceHisDataManager(mac);
                    deviceHisDataManager.handleHistoryData(data);
                }
            } else if(UUID_Config.UUID_NOTIFY_XTC.toString().equalsIgnoreCase(this.uuid)){//小天才单独写
                DeviceHistoricalDataManager deviceHisDataManager = DeviceManager.getInstance().getDeviceHisDataManager(mac);
                if(deviceHisDataManager!=null){
                        deviceHisDataManager.handleHistoryData(data);
                    }else {
                        deviceHisDataManager = new DeviceHistoricalDataManager(mac);
                        DeviceManager.getInstance().putDeviceHisDataManager(mac, deviceHisDataManager);
                        deviceHisDataManager = DeviceManager.getInstance().getDeviceHisDataManager(mac);
                        deviceHisDataManager.handleHistoryDataXTC(data);
                    }
            }else {  // 普通的数据交互处理。
                // The extra raw dump is written only when this BaseManager flag is on.
                if (BaseManager.isIsLog_UUID_NOTIFY_HIS_on()){
                    LogUtil.i("SingleThreadForHandleRecvBytes", "Log_UUID_NOTIFY_HIS_no:" + ArrayUtil.toString(data));
                }
                LogUtil.i("LBle_CP_Data_NoHis_Receive",  "mac:"+mac+";data:"+BytesUtil.arrayToString(data));
                // The first argument is passed as null, and the device is the one bound to this
                // instrument.
                bleCore.onRecvData(null, bleCore.getBaseDevice(), data);
            }
        }
    }


}
