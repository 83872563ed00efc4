/*
 * Decodes a thermometer's BLE advertising record into the JSON form of a DeviceIBeaconInfo. Both
 * build methods first copy the MAC from raw bytes 16..21. decryptBroadcastNewP22 then XORs the
 * record in place with that MAC. From the decrypted array they read a date in bytes 0..5, battery
 * in byte 6, byte 7, a little-endian float temperature in 8..11, an integer temperature in 12..13
 * and a firmware code in 14..15. The two methods differ in the firmware code's byte order and in
 * how the signed temperature is built. A record under 22 bytes or with an all-zero MAC yields an
 * empty JSONObject.
 */
package com.brinerex.ap.refresh_ble_sdk.utils;

import android.util.Log;

import com.brinerex.ap.refresh_ble_sdk.BLEScanResultBean;
import com.brinerex.ap.refresh_ble_sdk.BaseDevice;
import com.brinerex.ap.refresh_ble_sdk.bean.DeviceIBeaconInfo;
import com.brinerex.ble.utils.NumberUtil;

import java.text.DecimalFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 对P22 和 新苹果的广播数据进行解析
 */
 public class ThermometerByteAnalysis {

    /**
     * 广播数据最小长度(MAC位于16~21位)
     */
    private static final int MIN_BROADCAST_LENGTH = 22;

    /**
     * 建立新的P22 or 新苹果数据
     *
     * @param bleScanResultBean 蓝牙的device类
     * @param record  广播数据
     * @return json数据
     */
    public static  JSONObject buildP22Data( BLEScanResultBean bleScanResultBean, byte[] record) {

        // A record under 22 bytes cannot hold the MAC at 16..21, so an empty object is returned
        // before any byte is touched.
        if (record == null || record.length < MIN_BROADCAST_LENGTH)
        {
            return new JSONObject();
        }

        byte[] macAddrBuf = new byte[6];
        System.arraycopy(record, 16, macAddrBuf, 0, 6);
        // The hex text is joined with colons and upper-cased so the prefix check and the all-zero
        // filter below compare against that form.
        String mac = NumberUtil.toHexString(macAddrBuf).trim().replaceAll(" ", ":").toUpperCase();

        // pDataArray is the same array as record, decrypted in place. Byte 0 is never XORed, and
        // the MAC copy above was taken before this call, so it holds raw bytes.
        byte[] pDataArray = decryptBroadcastNewP22(record,bleScanResultBean.getMac());

        LogUtil.i("ThermometerByteAnalysisbuildP22Data=====",NumberUtil.toHexString(pDataArray)+"@@@@"+bleScanResultBean.getMac());

        // A year byte of 24 becomes the string "2024". A zero or negative byte falls back to 1970.
        // The deprecated Date constructor takes year minus 1900 and a 0-based month, and uses the
        // default time zone.
        int year = pDataArray[0] > 0 ? Integer.valueOf("20" + pDataArray[0]) : 1970;
        Date date = new Date(year - 1900, pDataArray[1] - 1, pDataArray[2], pDataArray[3], pDataArray[4], pDataArray[5]);
        byte battery = pDataArray[6];//电量
        byte time = pDataArray[7];//时间


        // Bytes 8..11 are the float's bits, least significant first. 00 00 B8 41 gives 0x41B80000,
        // which is 23.0 and prints as "23.00" under ##00.00.
        int temperatureBits = ((pDataArray[8] & 0xFF)) + ((pDataArray[9] << 8) & 0xFFFF) + ((pDataArray[10] << 16) & 0xFFFFFF) + ((pDataArray[11] << 24) & 0xFFFFFFFF);
        float temperature = Float.intBitsToFloat(temperatureBits);
        DecimalFormat decimalFormat = new DecimalFormat("##00.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String temperatureStr = decimalFormat.format(temperature);//格式化小数，不足的补0

        int temp;//温度

        // Example for an EA:CB device: byte 13 = 0xFF and byte 12 = 0xF6 give -256 + 246 = -10.
        // Other devices would read byte 12 alone as 246.
        if (mac.startsWith("EA:CB")) {
             // Devices whose MAC starts with "EA:CB" use a signed 16-bit value, and the others use
             // one unsigned byte. Byte 12 is masked so that it is read as the unsigned low byte.
             temp = (pDataArray[13] << 8) + (pDataArray[12] & 0xFF);
        } else {
             temp = (pDataArray[12] & 0xFF);
        }

        // Little-endian here: byte 14 = 0x01 and byte 15 = 0x02 give 0x0201 = 513.
        int firmwareCode = (pDataArray[14] & 0xFF) + ((pDataArray[15] << 8) & 0xFFFF);//固件号

        // The filter runs after decryption, so the caller's record is already modified even when
        // an empty object is returned.
        if ("00:00:00:00:00:00".equals(mac))
        {
            JSONObject jsonObject = new JSONObject();
            Log.e("TAG", "buildP22Data: 4444"+mac );

            //被过滤的
            return jsonObject ;
        }

        long measurementTime = date.getTime();
        // values()[1] picks the second WorkingState constant by position, so reordering that enum
        // changes the state stored here.
        DeviceIBeaconInfo deviceIBeaconInfo=new DeviceIBeaconInfo(mac, battery, time, temperatureStr, measurementTime, temp, BaseDevice.WorkingState.values()[1]);
        deviceIBeaconInfo.setFirmwareCode(firmwareCode);

        // The first element of the split name goes to setName and the second to setSn.
        String[] analysisBleName = StringUtils.analysisBleName(bleScanResultBean.getName());
        deviceIBeaconInfo.setName(analysisBleName[0]);
        deviceIBeaconInfo.setSn(analysisBleName[1]);
        deviceIBeaconInfo.setRssi(bleScanResultBean.getRssi());

        LogUtil.i("ThermometerByteAnalysisbuildP22Data111",bleScanResultBean.getMac()+temperatureStr+deviceIBeaconInfo.toString() );

        return deviceIBeaconInfo.toJSONObject();
    }

    /**
     * 建立新的P22 or 新苹果数据
     *
     * @param bleScanResultBean 蓝牙的device类
     * @param record  广播数据
     * @return json数据
     */
    public static  JSONObject buildP22DataXTCNEW( BLEScanResultBean bleScanResultBean, byte[] record) {

        if (record == null || record.length < MIN_BROADCAST_LENGTH)
        {
            return new JSONObject();
        }

        byte[] macAddrBuf = new byte[6];
        System.arraycopy(record, 16, macAddrBuf, 0, 6);
        String mac = NumberUtil.toHexString(macAddrBuf).trim().replaceAll(" ", ":").toUpperCase();

        byte[] pDataArray = decryptBroadcastNewP22(record,bleScanResultBean.getMac());

        int year = pDataArray[0] > 0 ? Integer.valueOf("20" + pDataArray[0]) : 1970;
        Date date = new Date(year - 1900, pDataArray[1] - 1, pDataArray[2], pDataArray[3], pDataArray[4], pDataArray[5]);
        byte battery = pDataArray[6];//电量
        byte time = pDataArray[7];//时间


        int temperatureBits = ((pDataArray[8] & 0xFF)) + ((pDataArray[9] << 8) & 0xFFFF) + ((pDataArray[10] << 16) & 0xFFFFFF) + ((pDataArray[11] << 24) & 0xFFFFFFFF);
        float temperature = Float.intBitsToFloat(temperatureBits);
        DecimalFormat decimalFormat = new DecimalFormat("##00.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String temperatureStr=decimalFormat.format(temperature);//格式化小数，不足的补0

        // Casting to short gives a signed 16-bit value. Byte 12 is masked so that it does not set
        // the high bits through the OR.
        int temp = mac.startsWith("EA:CB") ? (short) (pDataArray[13] << 8 | (pDataArray[12] & 0xFF)) : pDataArray[12] & 0xFF;//温度

        // Byte order is the reverse of buildP22Data: byte 14 is the high byte, so 0x01, 0x02 give
        // 0x0102 = 258.
        int firmwareCode = (pDataArray[15] & 0xFF) | (pDataArray[14] << 8 & 0xFFFF);//固件号

        if ("00:00:00:00:00:00".equals(mac))
        {
            JSONObject jsonObject = new JSONObject();
            Log.e("TAG", "buildP22Data: 4444"+mac );

            //被过滤的
            return jsonObject ;
        }


        long measurementTime = date.getTime();
        DeviceIBeaconInfo deviceIBeaconInfo=new DeviceIBeaconInfo(mac, battery, time, temperatureStr, measurementTime, temp, BaseDevice.WorkingState.values()[1]);
        deviceIBeaconInfo.setFirmwareCode(firmwareCode);

        String[] analysisBleName = StringUtils.analysisBleName(bleScanResultBean.getName());
        deviceIBeaconInfo.setName(analysisBleName[0]);
        deviceIBeaconInfo.setSn(analysisBleName[1]);
        deviceIBeaconInfo.setRssi(bleScanResultBean.getRssi());

        LogUtil.i("ThermometerByteAnalysisbuildP22Data",bleScanResultBean.getMac()+temperatureStr+deviceIBeaconInfo.toString() );

        return deviceIBeaconInfo.toJSONObject();
    }


    /**
     * 用广播数据中16~21位的MAC字节对数据做异或解密(原数组被修改)
     */
    public static byte[] decryptBroadcastNewP22(byte[] broadcastDatas,String macAddress)
    {
        // XORs index i with MAC byte i % 6 for i from 1 up to length - 11. A 22-byte record
        // therefore changes bytes 1..11 only, leaving 12..15 as sent. From 27 bytes on, the loop
        // also reaches the MAC bytes, while the key still comes from the earlier copy.
        if (broadcastDatas == null || broadcastDatas.length < MIN_BROADCAST_LENGTH)
        {
            return broadcastDatas;
        }
        byte[] mac = new byte[6];
        System.arraycopy(broadcastDatas,16,mac,0,6);
        // The key repeats every six bytes: byte 6 uses mac[0], and bytes 1 and 7 both use mac[1].
        for(int i=1;i<broadcastDatas.length-10;i++)
        {
            broadcastDatas[i] = (byte) (broadcastDatas[i]^mac[i%6]);
        }
        return broadcastDatas;
    }
}
