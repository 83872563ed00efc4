/*
 * Static logging front end over android.util.Log, holding tag constants for the Bluetooth flows
 * and one optional ExtendsLogInterface sink shared by all callers. The short methods d, i and e
 * delegate to debug, inform and error. Each of these writes to logcat and then passes a level
 * letter, the tag and the message to the sink if one is set. Only debug and logForLong are gated
 * by isDebugModel, so info and error output is written in every mode. eLong and logForLong split
 * long messages into several calls, and the four-argument i writes straight to logcat.
 */
package com.brinerex.ap.refresh_ble_sdk.utils;

import android.util.Log;

/**
 * log响应控制器
 */

public class  LogUtil {

    /**
     * 是否开启调式输出
     */
    public static boolean isDebugModel;

    /** 蓝牙与APP交互日志 */
    public static final String LBle = "LBle";

    /** 蓝牙数据响应 */
    public static final String LBle_BP_State = "LBle_BP_State";
    /**
     * The string value, not the constant name, is the logcat tag: LBle_CP_HisData logs under
     * "LBle_CP_Data_His", and LBle_Base_Write logs under "LBle_BP_Write".
     */
    public static final String LBle_BP = "LBle_BP";
    public static final String LBle_CP = "LBle_CP";
    public static final String LBle_CP_HisData = "LBle_CP_Data_His";

    public static final String LBle_CP_SetTime = "LBle_CP_SetTime";
    public static final String LBle_CP_TimeAndId = "LBle_CP_TimeAndId";
    public static final String LBle_CP_OTAOrder = "LBle_CP_OTAOrder";
    public static final String LBle_CP_Data_All_Receive = "LBle_CP_Data_All_Receive";
    public static final String LBle_CP_Data_His_Receive = "LBle_CP_Data_His_Receive";

    public static final String LBle_CP_HisDataValue = "LBle_CP_HisDataValue";
    public static final String LBle_CP_HisDataSumNum = "LBle_CP_HisDataSumNum";
    public static final String LBle_CP_HisDataSuccess = "LBle_CP_HisDataSuccess";
    public static final String LBle_CP_Data_NoHis_Receive = "LBle_CP_Data_NoHis_Receive";
    public static final String LBle_CP_Data_Handle = "LBle_CP_Data_Handle";
    public static final String LBle_CP_Data_NoHis = "LBle_CP_Data_NoHis";
    public static final String LBle_CP_Data_All = "LBle_CP_Data_All";

    public static final String LBle_Base_Write = "LBle_BP_Write";
    public static final String LBle_Base_Receive = "LBle_BP_Receive";

    /** 设备操作类别 */
    public static String GET_BATTERY = "get_battery";
    public static String FLOAT_DATA = "float_data";
    public static String DO_START = "do_start";
    public static String DEVICE_STATE = "device_state";

    /**
     * 设置拓展输出日志接口, 用于接收日志写入
     * @param extendsLog 日志写入接口
     */
    public static void setExtendsLog(ExtendsLogInterface extendsLog) {
        // Holds a single static sink for every caller. A later call replaces it, and passing null
        // stops forwarding.
        LogUtil.extendsLog = extendsLog;
    } private static ExtendsLogInterface extendsLog;

    public static void d(String logicName, String msg){
        debug(logicName,msg);
    }

    /**
     * 输出DEBUG日志信息
     * @param logicName 日志名称
     * @param msg 日志信息
     */
    public static void debug(String logicName, String msg){
        // Output is dropped unless isDebugModel is true. A null tag or message is skipped before
        // logcat or the sink sees it.
        if(!isDebugModel ||  logicName == null || msg ==null)
            return ;
        Log.d(logicName,msg);
        if (extendsLog != null){
            extendsLog.writeLogFile("d",logicName, msg);
        }
    }

    public static void i(String logicName, String msg){
        inform(logicName,msg);
    }

    /**
     * 输出INFORM日志信息
     * @param logicName 日志名称
     * @param msg 日志信息
     */
    public static void inform(String logicName, String msg){
        // Not gated by isDebugModel, so info messages reach logcat and the sink in every mode.
        if(logicName == null || msg ==null)
            return ;
        Log.i(logicName,msg);
        if (extendsLog != null){
            extendsLog.writeLogFile("i", logicName, msg);
        }
    }

    public static void e(String logicName, String msg){
        error(logicName,msg);
    }

    public static void eLong(String logicName, String msg){
        // Over 4000 characters, the message is split into error entries tagged logicName_1,
        // logicName_2 and so on. For example, 9,000 characters give (9000 + 3999) / 4000 = 3
        // pieces of 4000, 4000 and 1000.
        if(msg.length()>4000){
            // 按4000字符分段输出, 最后一段可能不足4000
            for(int i=1;i<=(msg.length()+3999)/4000;i++){
                if(i*4000<msg.length()) {
                    error(logicName+"_"+i,msg.substring((i-1)*4000,i*4000));
                }else{
                    error(logicName+"_"+i,msg.substring((i-1)*4000,msg.length()));
                }
            }
        }else{
            error(logicName,msg);
        }
    }

    /**
     * 输出ERROR日志信息
     * @param logicName 日志名称
     * @param msg 日志信息
     */
    public static void error(String logicName, String msg){
        // A null tag or message only skips logcat. The sink is still called with the same,
        // possibly null, values.
        if(logicName != null && msg !=null){
            Log.e(logicName,msg);
        }
        if (extendsLog != null){
            extendsLog.writeLogFile("e", logicName, msg);
        }
    }
    /**
     *解决Log.i等内容过长被截断问题
     * @param logicName log标签
     * @param msg 过长内容
     */
     public static void logForLong(String logicName, String msg){
         // Gated like debug, but every piece is written at error level and the sink is never
         // called.
         if((!isDebugModel ||  logicName == null || msg ==null))
             return;

         // Each piece is 2001 minus the tag length: a 4-character tag gives 1997 characters per
         // piece. The loop logs full pieces until the remainder fits, and the final Log.e writes
         // that remainder.
         int max_str_length = 2001 - logicName.length();

        //循环分割字符串，如果剩余的字符串大于允许的最大长度，继续分割，
        while (msg.length() > max_str_length) {
            Log.e(logicName, msg.substring(0, max_str_length));
            msg = msg.substring(max_str_length);
        }
             Log.e(logicName, msg);
    }

    /**
     * 输出指定标签+起源+具体信息的日志信息
     * @param firstTag 日志名称
     * @param detail 具体信息
     * @param firstMsg 错误标题
     * @param origin 错误起源
     */
    public static void i(String firstTag,String firstMsg, String origin, String detail){
        // Bypasses both isDebugModel and the sink. Output is detail, a newline and two tabs, then
        // (--->origin--->firstMsg).
        Log.i(firstTag,detail + "\n\t\t" + "(--->"+origin +"--->"+firstMsg + ")");
    }

   /**
    * Each constant stores a tag string that getName returns, equal to the constant's own name.
    */
   public static enum BluetoothLogic {
        /** 接收全部蓝牙数据 */
        BtAllDataReceive("BtAllDataReceive"),
        /** 发送全部蓝牙数据 */
       BtAllDataSend("BtAllDataSend");

        private String logicName;

        BluetoothLogic(String logicName){
            this.logicName=logicName;
        }

        public String getName(){
            return this.logicName;
        }
    }

    /**
     * Same shape as BluetoothLogic: getName returns the tag string stored per constant.
     */
    public static enum BusinessLogic {
        /** 设置设备时间 */
        SetDeviceTime("SetDeviceTime"),
        /** 获取已测量设备数据 */
        GetHistoryData("GetHistoryData"),

        GetP30BtBroadcastData("GetP30BtBroadcastData");
        private String logicName;
        BusinessLogic(String logicName){
            this.logicName=logicName;
        }
        public String getName(){
            return this.logicName;
        }
    }
}
