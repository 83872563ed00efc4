/*
 * Decodes temperature readings from the BLE advertising packets of supported thermometers into
 * JSON objects. getThermometerValue filters by the advertised name and passes the raw scan record
 * to formatScanData. formatScanData finds a 22-byte payload, whose offset depends on the name and
 * on marker bytes, and hands it to a per-format builder; some builders first XOR-unmask that
 * payload in place with a six-byte key. Each builder fills a DeviceIBeaconInfo and serialises it.
 * When a decoded clock looks unset or is not today's date, initDeviceDateTime schedules one
 * connection per MAC, and its InnerBleCallback writes the start time on the first data received
 * and then disconnects.
 */
package com.brinerex.ap.refresh_ble_sdk.service;

import android.os.Handler;
import android.util.Log;

import com.brinerex.ap.refresh_ble_sdk.BLEScanResultBean;
import com.brinerex.ap.refresh_ble_sdk.BaseDevice;
import com.brinerex.ap.refresh_ble_sdk.DeviceManager;
import com.brinerex.ap.refresh_ble_sdk.OnSingleDeviceStatusAndOperationCallback;
import com.brinerex.ap.refresh_ble_sdk.RefreshBLEPlatform;
import com.brinerex.ap.refresh_ble_sdk.bean.DeviceIBeaconInfo;
import com.brinerex.ap.refresh_ble_sdk.utils.LogUtil;
import com.brinerex.ble.utils.NumberUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.StringUtils;
import com.brinerex.ap.refresh_ble_sdk.utils.ThermometerByteAnalysis;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 类介绍：解析蓝牙低功耗广播温度计（iBeacon）的广播数据
 */
public class IBeaconThermometer {
    private static final String TAG = "IBeaconThermometer";

    /**
     * Set once by getInstance and then shared by every caller, so hasDeviceInit effectively acts
     * as process-wide state.
     */
    private static IBeaconThermometer sInstance;
    /**
     * MAC to sync flag. The shown code never removes entries, so each MAC gets at most one
     * time-sync attempt for the life of the process.
     */
    private static HashMap<String, Boolean> hasDeviceInit = new HashMap<>();

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private IBeaconThermometer() {
    }

    /**
     * 确保该值在任何情况(无论是从类外部/内部去调用)下都是唯一
     *
     * @return IBeaconThermometer sInstance
     */
    public static IBeaconThermometer getInstance() {

        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each creating an instance.
        if (null == sInstance) {
            synchronized (IBeaconThermometer.class) {
                if (null == sInstance) {
                    sInstance = new IBeaconThermometer();
                }
            }
        }
        return sInstance;
    }

    /**
     * 会用到一些蓝牙的数据，适配收不同设置的温度
     *
     * @param scanResultBean 蓝牙设备的信息
     * @return JSONObject 返回值为空对象或者广播模式下温度信息
     */
    public JSONObject getThermometerValue(BLEScanResultBean scanResultBean) {
        // Unsupported names and parse failures both return this empty object rather than null, so
        // callers can always read from the result.
        JSONObject dataJsonObject = new JSONObject();
        // indexOf > -1 is a substring match, so a name containing a marker anywhere qualifies. The
        // last marker here is shorter than the one formatScanData tests, so such names can reach
        // its generic path instead.
        if (scanResultBean.getName().indexOf("RE-TMP25_P25W") > -1
                || scanResultBean.getName().indexOf("R-TMP04_P04W") > -1
                || scanResultBean.getName().indexOf("RE-TMP22_P22W") > -1
                || scanResultBean.getName().indexOf("RE-TMP20") > -1 || scanResultBean.getName().indexOf("XTC") > -1) {
            //按设备名筛选支持的广播温度计，根据蓝牙广播的不同格式进行解码
            try {

                // Any runtime exception from indexing a short or unexpected record ends here, is
                // logged, and leaves the empty object as the result.
                dataJsonObject = formatScanData(scanResultBean, scanResultBean.getScanRecord());

            } catch (Exception e) {
                LogUtil.e("IBeaconThermometer.getThermometerValue:", e.toString());
            }

        }
        return dataJsonObject;
    }

    /**
     * 初始化设备时间
     *
     * @param deviceMac 设备的蓝牙mac
     */
    private void initDeviceDateTime(String deviceMac) {
        // Reference comparison works because autoboxing true in put stores Boolean.TRUE. An unseen
        // MAC returns null, which compares false.
        if (Boolean.TRUE == hasDeviceInit.get(deviceMac)) {
            //每个设备只同步一次
            return;
        }
        // The flag is set before scheduling, so packets arriving during the 500 ms delay do not
        // queue a second connection. It stays set even if the connection later fails, so there is
        // no retry.
        hasDeviceInit.put(deviceMac, true);

        // A no-argument Handler binds to the calling thread's Looper and throws if that thread has
        // none. The Runnable then runs on that thread after 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //同步设备的时间
                try {
                    // A non-null device means a connection object for this MAC already exists, so
                    // only the callback needs attaching.
                    BaseDevice device = DeviceManager.getInstance().getDeviceInAllWithBLE_Pattern(deviceMac);
                    if (null == device) {
                        // A return of 0 is treated as success; InnerBleCallback then does the time
                        // write once data arrives.
                        if (RefreshBLEPlatform.getInstance().connDevice(deviceMac, new InnerBleCallback(deviceMac)) == 0) {
                            DeviceManager.getInstance().getDeviceInAllWithBLE_Pattern(deviceMac);
                        }
                    } else {
                        //已经连接过的，重新注册回调
                        device.registerCurrentDeviceStateCallback(new InnerBleCallback(deviceMac));
                    }
                } catch (Exception e) {
                    // Errors are only printed. Because the MAC is already flagged, no later packet
                    // triggers another attempt.
                    e.printStackTrace();
                }
            }
        }, 500L);
    }

    //解析蓝牙广播包  传入 蓝牙广播包 用来判断广播包类型，处理格式不同的广播包
    private JSONObject formatScanData(BLEScanResultBean bleScanResultBean, byte[] scanRecord) {


        // Logs the name, MAC, length and full hex of every record parsed.
        Log.i("202203formatScanDat", bleScanResultBean.getName() + "---" + bleScanResultBean.getMac() + "---" + scanRecord.length + "---" + NumberUtil.toHexString(scanRecord));
        JSONObject dataJsonObject = new JSONObject();
        // Records shorter than five bytes give the empty object.
        if (scanRecord.length < 5) {
            return dataJsonObject;
        }
        // The byte at index 7 is read as the length of the name structure, counting its type byte
        // at index 8. It is capped at 45.
        byte dataLength = scanRecord[7];
        if (dataLength > 45) {
            dataLength = 45;
        }
        // Requires at least 7 + dataLength bytes; for example, a length of 14 needs a record of 21
        // or more bytes. Zero is rejected because it would size the name array at -1.
        if (scanRecord.length < (6 + dataLength + 1) || dataLength == 0) {
            return dataJsonObject;
        }
        // Java bytes are signed, so length bytes of 0x80 and above read as negative; they pass the
        // cap above and are rejected only here.
        if (dataLength < 0) {
            return dataJsonObject;
        }
        //广播包中的设备名
        byte[] str_dataLength = new byte[dataLength - 1];
        // Copies the name bytes after the type byte: a length of 14 gives 13 bytes, indices 9 to
        // 21.
        System.arraycopy(scanRecord, 9, str_dataLength, 0, str_dataLength.length);
        // Decoded with the platform default charset. In the generic path, this in-packet name, not
        // the scan name, picks the builder.
        String bleName = new String(str_dataLength);

        // Turns the length into the index of the structure's last byte: 7 + 14 = 21. The largest
        // value is 7 + 45 = 52, so it still fits in a byte after the compound assignment's
        // narrowing.
        dataLength += 7;
        // At least one byte must follow the name structure, or the empty object is returned.
        if (dataLength + 1 >= scanRecord.length) {
            return dataJsonObject;
        }


        // Dispatch by scan name. Both named branches return from their finally blocks, so the
        // generic path below runs only for other names.
        if (bleScanResultBean.getName().indexOf("RE-TMP22_P22W") > -1) {
            try {
                try {
                    LogUtil.d(TAG, "dataLength:" + 22);
                    // The payload is always 22 bytes. If no marker below matches, it stays
                    // zero-filled and is still decoded.
                    byte[] newScanData = new byte[22];
                    // Indexing past the end of a record that passes this check throws
                    // ArrayIndexOutOfBoundsException, which the inner catch absorbs, leaving the
                    // empty object.
                    if (scanRecord.length < 22) {
                        return dataJsonObject;
                    }
                    // -1 is byte 0xFF. The first of three positions holding it wins, and the
                    // payload starts three bytes after the marker; for example, 0xFF at index 23
                    // copies indices 26 to 47.
                    if (scanRecord[19] == -1) {
                        System.arraycopy(scanRecord, 22, newScanData, 0, newScanData.length);
                    } else if (scanRecord[23] == -1) {
                        System.arraycopy(scanRecord, 26, newScanData, 0, newScanData.length);
                    } else if (scanRecord[29] == -1) {
                        System.arraycopy(scanRecord, 32, newScanData, 0, newScanData.length);
                    }
                    // The scan name already matched this test to enter the branch, so the payload
                    // goes to buildNewP22WData.
                    if (bleScanResultBean.getName().indexOf("RE-TMP22_P22W") > -1) {
                        dataJsonObject = buildNewP22WData(bleScanResultBean, newScanData);
                    } else if (bleName.indexOf("R-TMP04_P04W") > -1) {
                        dataJsonObject = buildP04WData(newScanData);
                    } else if (bleName.indexOf("RE-TMP25_P25W") > -1) {
                        dataJsonObject = buildP25WData(bleScanResultBean, newScanData);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {
                // Returning from finally discards any exception not caught above, so the caller
                // only ever sees an object.
                return dataJsonObject;
            }
        } else if (bleScanResultBean.getName().contains("RE-TMP20") || bleScanResultBean.getName().indexOf("XTC-TMP") > -1) {

            // Markers are tested in order and the first match decides. With 0xFF at index 25,
            // XTC-TMP names copy from 30 and others from 31; the remaining 0xFF markers again copy
            // from three bytes past the marker.
            try {
                try {
                    byte[] newScanData = new byte[22];
                    if (scanRecord.length < 22) {
                        return dataJsonObject;
                    }
                    if (scanRecord[25] == -1) {
                        if (bleScanResultBean.getName().indexOf("XTC-TMP") > -1) {
                            System.arraycopy(scanRecord, 30, newScanData, 0, newScanData.length);
                        } else {
                            System.arraycopy(scanRecord, 31, newScanData, 0, newScanData.length);

                        }

                        dataJsonObject = ThermometerByteAnalysis.buildP22Data(bleScanResultBean, newScanData);
                    } else if (scanRecord[25] == 70) {
                        if (bleScanResultBean.getName().indexOf("XTC-TMP") > -1) {
                            System.arraycopy(scanRecord, 27, newScanData, 0, newScanData.length);
                        }
                        dataJsonObject = ThermometerByteAnalysis.buildP22Data(bleScanResultBean, newScanData);
                    } else if (scanRecord[18] == -1) {
                        System.arraycopy(scanRecord, 21, newScanData, 0, newScanData.length);
                        dataJsonObject = ThermometerByteAnalysis.buildP22Data(bleScanResultBean, newScanData);
                    } else if (scanRecord[23] == -1) {
                        System.arraycopy(scanRecord, 26, newScanData, 0, newScanData.length);
                        dataJsonObject = ThermometerByteAnalysis.buildP22Data(bleScanResultBean, newScanData);
                    } else if (scanRecord[4] == -1) {
                        if (bleScanResultBean.getName().indexOf("XTC-TMP") > -1) {
                            System.arraycopy(scanRecord, 7, newScanData, 0, newScanData.length);
                        }
                        dataJsonObject = ThermometerByteAnalysis.buildP22DataXTCNEW(bleScanResultBean, newScanData);
                    }
                } catch (Exception e) {
                    // Logs the name and MAC with the exception message; the result stays as it was
                    // before the failure.
                    Log.e("20220331123_3_RE-TMP20", bleScanResultBean.getName() + "----" + bleScanResultBean.getMac() + "--" + "dataLength:error" + e.getMessage());
                }
            } finally {
                return dataJsonObject;
            }
        }


        // Generic layout: the payload starts five bytes after the name structure's last byte; with
        // a name length of 14 that is indices 26 to 47.
        try {
            try {
                byte[] newScanData = new byte[22];
                System.arraycopy(scanRecord, dataLength + 5, newScanData, 0, newScanData.length);
                // Only the first case also accepts the scan name; the others rely on the in-packet
                // name. When nothing matches, the empty object is returned.
                if (bleScanResultBean.getName().indexOf("RE-TMP22_P22W") > -1 || bleName.indexOf("RE-TMP22_P22W") > -1) {
                    dataJsonObject = buildNewP22WData(bleScanResultBean, newScanData);
                } else if (bleName.indexOf("R-TMP04_P04W") > -1) {
                    dataJsonObject = buildP04WData(newScanData);
                } else if (bleName.indexOf("RE-TMP25_P25W") > -1) {
                    dataJsonObject = buildP25WData(bleScanResultBean, newScanData);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            return dataJsonObject;
        }


    }


    /**
     * Payload after unmasking: bytes 0–5 MAC, 6–11 year/month/day/hour/minute/second, 12 channel,
     * 13 sampling interval, 14–17 little-endian float temperature, 18 battery, 19 working state,
     * 20–21 little-endian version. decryptBroadcast changes the caller's array in place.
     */
    private JSONObject buildP25WData(BLEScanResultBean bleScanResultBean, byte[] beaconParsedData) {
        byte[] decryptBroadcast = decryptBroadcast(beaconParsedData);

        //解析引导码mac地址
        byte[] mac_data = new byte[6];
        System.arraycopy(decryptBroadcast, 0, mac_data, 0, mac_data.length);
        // Spaces in the hex text become colons, and the result is upper-cased to form the MAC
        // string.
        String deviceMac = NumberUtil.toHexString(mac_data).trim().replaceAll(" ", ":").toUpperCase();
        LogUtil.d(TAG, "deviceMac:" + deviceMac);

        int nYear = 1970, nMonth, nDay, nHour, nMin, nSec;
        nYear = decryptBroadcast[6];
        nMonth = decryptBroadcast[7];
        nDay = decryptBroadcast[8];
        nHour = decryptBroadcast[9];
        nMin = decryptBroadcast[10];
        nSec = decryptBroadcast[11];

        // A positive two-digit year byte n becomes 2000 + n through string concatenation. Zero, or
        // a byte of 0x80 and above (negative), falls back to 1970.
        nYear = Integer.valueOf((nYear > 0) ? "20" + nYear : "1970");

        Calendar cal = Calendar.getInstance();
        // The packet's time of day is applied only when its date equals today's local date;
        // Calendar months are zero-based, hence nMonth - 1. Otherwise cal keeps the current moment
        // and a one-time clock sync is requested. set leaves the current milliseconds in place.
        if (cal.get(Calendar.YEAR) == nYear && cal.get(Calendar.MONTH) == (nMonth - 1) && cal.get(Calendar.DAY_OF_MONTH) == nDay) {

            cal.set(nYear, nMonth - 1, nDay, nHour, nMin, nSec);
        } else {
            initDeviceDateTime(deviceMac);
        }
        long gainTime = cal.getTimeInMillis();

        LogUtil.d(TAG, deviceMac + " -> Date Time: " + nYear + "/" + nMonth + "/" + nDay + " " + nHour + ":" + nMin + ":" + nSec + " " + "000" + "\t" + gainTime);

        byte chnl = decryptBroadcast[12];
        byte samplingInterval = decryptBroadcast[13];
        // Builds a little-endian int and reinterprets its bits as an IEEE float; bytes 00 00 C8 41
        // give 0x41C80000, which is 25.0.
        int value = (decryptBroadcast[14] & 0xff) | (decryptBroadcast[15] << 8 & 0xffff) | (decryptBroadcast[16] << 16 & 0xffffff) | (decryptBroadcast[17] << 24 & 0xffffffff);
        int workingState = decryptBroadcast[19] & 0xff;//工作状态
        int version = (decryptBroadcast[20] & 0xff) | (decryptBroadcast[21] << 8 & 0xffff);
        // At least two integer digits and exactly two decimals: 25.0 becomes "25.00" and 5.5
        // becomes "05.50".
        DecimalFormat df = new DecimalFormat("##00.00");
        String temper = df.format(Float.intBitsToFloat(value));

        LogUtil.d(TAG, deviceMac + " -> chnl: " + chnl + " samplingInterval: " + samplingInterval + " value:" + temper + "  * " + Float.intBitsToFloat(value));
        int battery = decryptBroadcast[18] & 0xff;
        LogUtil.d(TAG, deviceMac + " -> version: " + version);
        // values()[workingState] throws for a state beyond the enum's length; that exception is
        // caught in formatScanData and yields the empty object.
        DeviceIBeaconInfo beaconData = new DeviceIBeaconInfo(deviceMac, chnl, samplingInterval, temper, gainTime, battery, BaseDevice.WorkingState.values()[workingState]);
        beaconData.setFirmwareCode(version);
        // The first two elements of the parsed scan name become the name and serial.
        String[] devMsg = StringUtils.analysisBleName(bleScanResultBean.getName());
        beaconData.setName(devMsg[0]);
        beaconData.setSn(devMsg[1]);
        beaconData.setRssi(bleScanResultBean.getRssi());
        return beaconData.toJSONObject();

    }

    /**
     * Unmasked layout: bytes 0–5 MAC, 10–15 date and time, 16 channel, 17 sampling interval, 18–21
     * little-endian float temperature; bytes 6–9 are not read. Unlike the P25W builder, the packet
     * time is always applied.
     */
    private JSONObject buildP04WData(byte[] beaconParsedData) {
        //解析引导码mac地址
        byte[] mac_data = new byte[6];
        System.arraycopy(beaconParsedData, 0, mac_data, 0, mac_data.length);
        String deviceMac = NumberUtil.toHexString(mac_data).trim().replaceAll(" ", ":").toUpperCase();
        LogUtil.d(TAG, "deviceMac:" + deviceMac);

        int nYear = 1970, nMonth, nDay, nHour, nMin, nSec;
        nYear = beaconParsedData[10];
        // A zero year requests a clock sync, but parsing continues, and the reading is stamped in
        // 1970.
        if (0 == nYear) {
            initDeviceDateTime(deviceMac);
        }

        nMonth = beaconParsedData[11];
        nDay = beaconParsedData[12];
        nHour = beaconParsedData[13];
        nMin = beaconParsedData[14];
        nSec = beaconParsedData[15];

        nYear = Integer.valueOf((nYear > 0) ? "20" + nYear : "1970");

        Calendar cal = Calendar.getInstance();
        cal.set(nYear, nMonth - 1, nDay, nHour, nMin, nSec);
        long gainTime = cal.getTimeInMillis();

        LogUtil.d(TAG, deviceMac + " -> Date Time: " + nYear + "/" + nMonth + "/" + nDay + " " + nHour + ":" + nMin + ":" + nSec + " \t" + gainTime);

        byte chnl = beaconParsedData[16];
        byte samplingInterval = beaconParsedData[17];
        int value = (beaconParsedData[18] & 0xff) | (beaconParsedData[19] << 8 & 0xffff) | (beaconParsedData[20] << 16 & 0xffffff) | (beaconParsedData[21] << 24 & 0xffffffff);
        DecimalFormat df = new DecimalFormat("##00.00");
        String temper = df.format(Float.intBitsToFloat(value));

        LogUtil.d(TAG, deviceMac + " -> chnl: " + chnl + " samplingInterval: " + samplingInterval + " value:" + temper);

        return new DeviceIBeaconInfo(deviceMac, chnl, samplingInterval, temper, gainTime).toJSONObject();
    }

    /**
     * Ignores its argument and returns the JSON of a default DeviceIBeaconInfo.
     */
    private JSONObject buildP22WData(byte[] beaconParsedData) {
        DeviceIBeaconInfo beaconData = new DeviceIBeaconInfo();
        return beaconData.toJSONObject();
    }

    /**
     * 解密并解析新版P22W的广播数据
     *
     * @param bleScanResultBean 蓝牙设备的信息
     * @param beaconParsedData  广播数据
     * @return 温度信息，mac全为0时返回空对象
     */
    private JSONObject buildNewP22WData(BLEScanResultBean bleScanResultBean, byte[] beaconParsedData) {

        // After unmasking: bytes 0–5 date and time, 6 channel, 7 sampling interval, 8–11 float
        // temperature, 12 battery, 13 working state, 14–15 version, 16–21 MAC. There is no date
        // check and no clock sync here.
        LogUtil.i(TAG, "202203031-5::" + NumberUtil.toHexString(beaconParsedData) + "@@@@" + bleScanResultBean.getMac());
        byte[] decryptBroadcast = decryptBroadcastNewP22(beaconParsedData, bleScanResultBean.getMac());


        int nYear = 1970, nMonth, nDay, nHour, nMin, nSec;
        nYear = decryptBroadcast[0];
        nMonth = decryptBroadcast[1];
        nDay = decryptBroadcast[2];
        nHour = decryptBroadcast[3];
        nMin = decryptBroadcast[4];
        nSec = decryptBroadcast[5];
        nYear = Integer.valueOf((nYear > 0) ? "20" + nYear : "1970");
        // The deprecated Date constructor takes the year minus 1900 and a zero-based month, reads
        // them in the local time zone, and rolls over out-of-range fields.
        Date dataTime = new Date(nYear - 1900, nMonth - 1, nDay, nHour, nMin, nSec);
        byte chnl = decryptBroadcast[6];
        byte samplingInterval = decryptBroadcast[7];
        int value = (decryptBroadcast[8] & 0xff) | (decryptBroadcast[9] << 8 & 0xffff) | (decryptBroadcast[10] << 16 & 0xffffff) | (decryptBroadcast[11] << 24 & 0xffffffff);
        DecimalFormat df = new DecimalFormat("##00.00");
        String temper = df.format(Float.intBitsToFloat(value));
        int battery = decryptBroadcast[12] & 0xff;
        int workingState = decryptBroadcast[13] & 0xff;
        int version = (decryptBroadcast[14] & 0xff) | (decryptBroadcast[15] << 8 & 0xffff);
        Log.i("V1GetNordicOTA", "buildNewP22WData：mac:" + bleScanResultBean.getMac() + ";firmwareCode" + version);
        byte[] mac_data = new byte[6];
        System.arraycopy(decryptBroadcast, 16, mac_data, 0, mac_data.length);
        String deviceMac = NumberUtil.toHexString(mac_data).trim().replaceAll(" ", ":").toUpperCase();
        LogUtil.d(TAG, "deviceMac:" + deviceMac);
        // An all-zero MAC in the payload gives the empty object instead of a reading.
        if ("00:00:00:00:00:00".equals(deviceMac)) {
            return new JSONObject();
        }
        long gainTime = dataTime.getTime();
        DeviceIBeaconInfo beaconData = new DeviceIBeaconInfo(deviceMac, chnl, samplingInterval, temper, gainTime, battery, BaseDevice.WorkingState.values()[workingState]);
        beaconData.setFirmwareCode(version);
        String[] devMsg = StringUtils.analysisBleName(bleScanResultBean.getName());
        beaconData.setName(devMsg[0]);
        beaconData.setSn(devMsg[1]);
        beaconData.setRssi(bleScanResultBean.getRssi());
        return beaconData.toJSONObject();
    }

    /**
     * Same field layout and checks as buildNewP22WData, but the bytes are read as-is with no
     * unmasking; its log text reuses that method's wording.
     */
    private JSONObject buildNewP20WDatanew(BLEScanResultBean bleScanResultBean, byte[] beaconParsedData) {

        LogUtil.i(TAG, "202203031-5::" + NumberUtil.toHexString(beaconParsedData) + "@@@@" + bleScanResultBean.getMac());
        LogUtil.i("20220620-03", NumberUtil.toHexString(beaconParsedData) + "@@@@" + bleScanResultBean.getMac());

        int nYear = 1970, nMonth, nDay, nHour, nMin, nSec;
        nYear = beaconParsedData[0];
        nMonth = beaconParsedData[1];
        nDay = beaconParsedData[2];
        nHour = beaconParsedData[3];
        nMin = beaconParsedData[4];
        nSec = beaconParsedData[5];
        nYear = Integer.valueOf((nYear > 0) ? "20" + nYear : "1970");
        Date dataTime = new Date(nYear - 1900, nMonth - 1, nDay, nHour, nMin, nSec);
        byte chnl = beaconParsedData[6];
        byte samplingInterval = beaconParsedData[7];
        int value = (beaconParsedData[8] & 0xff) | (beaconParsedData[9] << 8 & 0xffff) | (beaconParsedData[10] << 16 & 0xffffff) | (beaconParsedData[11] << 24 & 0xffffffff);
        DecimalFormat df = new DecimalFormat("##00.00");
        String temper = df.format(Float.intBitsToFloat(value));
        int battery = beaconParsedData[12] & 0xff;
        int workingState = beaconParsedData[13] & 0xff;
        int version = (beaconParsedData[14] & 0xff) | (beaconParsedData[15] << 8 & 0xffff);
        Log.i("V1GetNordicOTA", "buildNewP22WData：mac:" + bleScanResultBean.getMac() + ";firmwareCode" + version);
        byte[] mac_data = new byte[6];
        System.arraycopy(beaconParsedData, 16, mac_data, 0, mac_data.length);
        String deviceMac = NumberUtil.toHexString(mac_data).trim().replaceAll(" ", ":").toUpperCase();
        LogUtil.d(TAG, "deviceMac:" + deviceMac);
        if ("00:00:00:00:00:00".equals(deviceMac)) {
            return new JSONObject();
        }
        long gainTime = dataTime.getTime();
        DeviceIBeaconInfo beaconData = new DeviceIBeaconInfo(deviceMac, chnl, samplingInterval, temper, gainTime, battery, BaseDevice.WorkingState.values()[workingState]);
        beaconData.setFirmwareCode(version);
        String[] devMsg = StringUtils.analysisBleName(bleScanResultBean.getName());
        beaconData.setName(devMsg[0]);
        beaconData.setSn(devMsg[1]);
        beaconData.setRssi(bleScanResultBean.getRssi());
        return beaconData.toJSONObject();
    }

    /**
     * Layout: bytes 0–5 date and time, 6–9 little-endian float temperature, 14 battery, 16 config
     * (also the version's low byte), 17 version high byte, MAC from index 18. Channel, interval
     * and serial are fixed values.
     */
    private JSONObject buildRETMP20WData(BLEScanResultBean bleScanResultBean, byte[] beaconParsedData) {

        LogUtil.i(TAG, "buildRETMP20WData-5::" + NumberUtil.toHexString(beaconParsedData) + "@@@@" + bleScanResultBean.getMac());
        LogUtil.i("buildRETMP20WData-03", NumberUtil.toHexString(beaconParsedData) + "@@@@" + bleScanResultBean.getMac());

        int nYear = 1970, nMonth, nDay, nHour, nMin, nSec;
        nYear = beaconParsedData[0];
        nMonth = beaconParsedData[1];
        nDay = beaconParsedData[2];
        nHour = beaconParsedData[3];
        nMin = beaconParsedData[4];
        nSec = beaconParsedData[5];
        nYear = Integer.valueOf((nYear > 0) ? "20" + nYear : "1970");
        Date dataTime = new Date(nYear - 1900, nMonth - 1, nDay, nHour, nMin, nSec);

        DecimalFormat df = new DecimalFormat("##00.00");
        // Addition gives the same result as OR here because each masked term occupies its own
        // eight-bit lane.
        int value = (beaconParsedData[9] << 24) + (beaconParsedData[8] << 16 & 0xffffff) + (beaconParsedData[7] << 8 & 0xffff) + (beaconParsedData[6] & 0xff);
        String temper = df.format(Float.intBitsToFloat(value));
        df.format(Float.intBitsToFloat(value + (beaconParsedData[12] << 16 & 0xffffff) + (beaconParsedData[11] << 8 & 0xffff) + (beaconParsedData[10] & 0xff)));

        int battery = beaconParsedData[14] & 0xff;
        int config = beaconParsedData[16] & 0xff;
        // Values above 4 fall back to 0, keeping the WorkingState index within 0 to 4.
        if (config > 4) {
            config = 0;
        }
        int version = (beaconParsedData[17] << 8 & 0xffff) + (beaconParsedData[16] & 0xff);

        byte[] mac_data = new byte[6];
        System.arraycopy(beaconParsedData, 18, mac_data, 0, mac_data.length);
        String deviceMac = NumberUtil.toHexString(mac_data).trim().replaceAll(" ", ":").toUpperCase();

        Log.i("V1GetNordicOTA", "buildRETMP20WData：mac:" + bleScanResultBean.getMac() + ";firmwareCode" + version + bleScanResultBean.getName() + config);

        if ("00:00:00:00:00:00".equals(deviceMac)) {
            return new JSONObject();
        }

        long gainTime = dataTime.getTime();
        DeviceIBeaconInfo beaconData = new DeviceIBeaconInfo(deviceMac, (byte) 1, (byte) 1, temper, gainTime, battery, BaseDevice.WorkingState.values()[config]);

        beaconData.setFirmwareCode(version);
        beaconData.setName(bleScanResultBean.getName());
        beaconData.setSn("1");
        beaconData.setRssi(bleScanResultBean.getRssi());

        LogUtil.i(TAG, "buildRETMP20WData-5::" + beaconData.toString());

        return beaconData.toJSONObject();
    }

    /**
     * XORs bytes 7 to length - 8 in place with key byte i % 6, the key being bytes 0–5. For 22
     * bytes that covers indices 7 to 14, and index 7 uses key[1]. The key bytes, byte 6 and bytes
     * 15–21 stay as received, and the same array is returned.
     */
    private byte[] decryptBroadcast(byte[] bleBroadcastData) {
        //解密decrypt之前
        Log.i("20220331_6", "前：" + NumberUtil.toHexString(bleBroadcastData));
        LogUtil.d(TAG, "解密前：" + NumberUtil.toHexString(bleBroadcastData));

        byte[] macAddTempByte = new byte[6];
        System.arraycopy(bleBroadcastData, 0, macAddTempByte, 0, macAddTempByte.length);
        for (int i = 7; i < bleBroadcastData.length - 7; i++) {
            bleBroadcastData[i] = (byte) (bleBroadcastData[i] ^ macAddTempByte[i % 6]);
        }

        LogUtil.d(TAG, "解密后：" + NumberUtil.toHexString(bleBroadcastData));

        Log.i("20220331_6", "后：" + NumberUtil.toHexString(bleBroadcastData));

        return bleBroadcastData;
    }

    /**
     * Uses the trailing MAC (bytes 16–21) as the key and XORs indices 1 to length - 11, which is 1
     * to 11 for 22 bytes; index 8 uses key[2]. Byte 0 and bytes 12–21 stay as received, so the MAC
     * is still readable afterwards. The mac argument is only logged.
     */
    private byte[] decryptBroadcastNewP22(byte[] bleBroadcastData, String mac) {
        //解密decrypt之前
        Log.i("20220331_6", "mac:" + mac + "前：" + NumberUtil.toHexString(bleBroadcastData));
        LogUtil.d(TAG, "解密前：" + NumberUtil.toHexString(bleBroadcastData));

        byte[] macAddTempByte = new byte[6];
        System.arraycopy(bleBroadcastData, 16, macAddTempByte, 0, macAddTempByte.length);
        for (int i = 1; i < bleBroadcastData.length - 10; i++) {
            bleBroadcastData[i] = (byte) (bleBroadcastData[i] ^ macAddTempByte[i % 6]);
        }

        LogUtil.d(TAG, "解密后：" + NumberUtil.toHexString(bleBroadcastData));

        Log.i("20220331_6", "mac:" + mac + "后：" + NumberUtil.toHexString(bleBroadcastData));

        return bleBroadcastData;
    }

    //连接设备后收到首条数据时写入起始时间并断开
    private class InnerBleCallback implements OnSingleDeviceStatusAndOperationCallback {
        private String deviceMac;
        /**
         * Counts handled first packets; only the zero case acts. It increments even when no device
         * is found, so there is no second try.
         */
        private int valueCount = 0;

        public InnerBleCallback(String mac) {
            deviceMac = mac;
        }

        /**
         * Looks up the device again by MAC; the first received data is what triggers the action.
         */
        @Override
        public void onRecvData(byte[] data) {

            // Writes the start time, waits 200 ms on the callback's thread, then disconnects.
            // Exceptions are only printed.
            if (0 == valueCount) {
                BaseDevice deviceInAllWithBLE_Pattern = DeviceManager.getInstance().getDeviceInAllWithBLE_Pattern(deviceMac);
                if (null != deviceInAllWithBLE_Pattern) {
                    try {
                        deviceInAllWithBLE_Pattern.WriteStartTimeByte();
                        TimeUnit.MILLISECONDS.sleep(200);
                        deviceInAllWithBLE_Pattern.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                valueCount++;
            }

        }

        /**
         * The remaining callbacks do nothing; only onRecvData drives the time sync.
         */
        @Override
        public void onCommandSend(byte[] command) {

        }

        @Override
        public void onRemoteRssi(int rssi) {

        }

        @Override
        public void onDeviceConnecting() {

        }

        @Override
        public void onDeviceConnected() {

        }

        @Override
        public void onDeviceDisconnected() {

        }

        @Override
        public void onDeviceConnFailed() {

        }

        @Override
        public void onDeviceReconnecting() {

        }

        @Override
        public void onDeviceReconnected() {

        }

        @Override
        public void onConnectionStateChange(int status, int newState) {

        }

        @Override
        public void onConnectStateChanged(String state) {

        }

        @Override
        public void onSamplingStarted() {

        }

        @Override
        public void onSamplingStopped() {

        }

        @Override
        public void onSetTime(BaseDevice device, byte[] data) {

        }

        @Override
        public void onRecvHisData(String info, byte[] data) {

        }

        @Override
        public void onRecvHisData(JSONObject data) {

        }

        @Override
        public void onRecvHisDataSumNum(int num) {

        }

        @Override
        public <T extends Number> void onChannelDataRefreshed(int mcuindex, long time, T data) {

        }

        @Override
        public void onOTAOrder(BaseDevice device, byte[] code) {

        }

        @Override
        public void onTimeAndId(byte[] IDs) {

        }
    }
}
