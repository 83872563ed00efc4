/*
 * Builds a 13-byte set-time command stamped with the phone's current local time. The header bytes
 * are fixed. The six date and time bytes are taken from Calendar.
 */
package com.solderia.rebox.module.mainpage.ui.activity;

import java.util.Calendar;

public class CommandUtils {

  public static byte[] WriteStartTimeByte(){
    Calendar calendar=Calendar.getInstance();
    // Calendar months start at zero, hence +1; the year keeps only two digits, so 2025 becomes 25.
    int year = calendar.get(Calendar.YEAR)%100;
    int month = calendar.get(Calendar.MONTH)+1;
    int day=calendar.get(Calendar.DAY_OF_MONTH);
    int hour=calendar.get(Calendar.HOUR_OF_DAY);
    int minute =calendar.get(Calendar.MINUTE);
    int sec=calendar.get(Calendar.SECOND);
    // The values at indexes 6 to 11 are placeholders that are overwritten below; index 12 stays 0.
    byte[] array = {
            0x55,            //包头
            0x00,            // 设备标识  0x00
            0x02,            // 出厂协议序号
            0x01,            // 指令类型  0x80--0xFF 查询指令;   0x00--0x7F设置指令
            0x06,            // 包长度
            0x00,            // 设置指令时： 0x00-高位优先        0x01-低位优先
            0x11,            //年
            (byte) (0x08),  //月
            (byte) (0x08),   //日
            (byte) (0x08),   //时
            (byte) (0x08),  //分
            (byte) (0x08),  //秒
            (byte) (0x00),
    };
    // Fields are written as plain binary, not BCD: minute 25 becomes 0x19, not 0x25.
    array[6]=(byte) (year&0xFF);
    array[7]=(byte) (month&0xFF);
    array[8]=(byte) (day&0xFF);
    array[9]=(byte) (hour&0xFF);
    array[10]=(byte) (minute&0xFF);
    array[11]=(byte) (sec&0xFF);
    return array;
  }

}
