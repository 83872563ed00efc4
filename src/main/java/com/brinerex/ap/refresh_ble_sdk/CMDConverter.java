package com.brinerex.ap.refresh_ble_sdk;

import java.io.ByteArrayOutputStream;
import java.util.Date;

/**
 * The thermometers' command set. A command is 0x55 0x00, its group (convert) and order code, its
 * parameter bytes and two zero bytes (group 3 order 1 asks the battery, 3/3 the state, 2/2 starts
 * sampling). Answers parsed: a reading (0x55 .. 0x0A 0x01: date in bytes 6-11, channel 12, its
 * interval code 13, a little-endian float in 14-17), the battery (group 3, nine bytes, level in byte 6) and the
 * firmware version (0x55 .. 0x01 0x03 0x0B, bytes 11-13 as decimal pairs).
 */
public class CMDConverter {

    private final BaseDevice mDevice;

    public CMDConverter(BaseDevice device) {
        mDevice = device;
    }

    public CommandBean genCommand(int convert, int orderCode, Object... params) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Example: genCommand(3, 1) gives 55 00 03 01 00 00.
        out.write(0x55);
        out.write(0x00);
        out.write(convert);
        out.write(orderCode);
        for (Object p : params) {
            // Each parameter is one byte (its low 8 bits); a non-number is written as 0.
            out.write(p instanceof Number ? ((Number) p).intValue() : 0);
        }
        out.write(0x00);
        out.write(0x00);
        return new CommandBean(out.toByteArray());
    }

    @SuppressWarnings("deprecation")
    public void parseCommand(byte[] data) {
        // Data shorter than four bytes or without the 0x55 lead is ignored.
        if (data == null || data.length < 4 || data[0] != (byte) 0x55) {
            return;
        }
        if (data[2] == 0x0A && data[3] == 0x01 && data.length >= 18) {
            // The year byte counts from 2000 and Date's years from 1900, hence the +100; Date's
            // months start at 0. Bytes are signed, so fields above 127 turn negative.
            Date date = new Date(data[6] + 100, data[7] - 1, data[8], data[9], data[10], data[11]);
            // Little-endian, byte 14 lowest: 00 00 80 3F gives 0x3F800000, which is 1.0f.
            int bits = (data[14] & 0xff) | ((data[15] & 0xff) << 8) | ((data[16] & 0xff) << 16) | ((data[17] & 0xff) << 24);
            // Only channels 1 to 8 store an interval; other channels still get their value.
            if (data[12] >= 1 && data[12] <= 8) {
                mDevice.getDataInterval()[data[12] - 1] = data[13];
            }
            // The time is read in the phone's local time zone.
            mDevice.setValue(data[12], date.getTime(), Float.intBitsToFloat(bits));
        } else if (data[2] == 0x03 && data.length == 9) {
            mDevice.setBatteryRemaining(data[6]);
        } else if (data[2] == 0x01 && data[3] == 0x03 && data.length > 14 && data[4] == 0x0B) {
            // Each byte is one decimal pair: 1, 2, 3 gives 10203.
            mDevice.setFirmwareCode((data[11] & 0xff) * 10000 + (data[12] & 0xff) * 100 + (data[13] & 0xff));
        }
    }
}
