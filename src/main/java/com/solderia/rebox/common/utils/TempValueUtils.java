/*
 * Converts body temperatures to display strings and clamped numbers around a 25 to 45 range. The
 * string methods mark readings at or under 24.5 as LOW and at or above 45.5 as HIGH, snap the edge
 * gaps to 25 or 45, and format the rest. The clamping methods cut values to 25–45; checkTempValue
 * first cuts them to 24.5–45.5. dealTempData parses a history record and hands the value to the
 * float clamp.
 */
package com.solderia.rebox.common.utils;

import com.solderia.rebox.common.ble.DeviceHisDatasBean;
import com.tencent.bugly.crashreport.CrashReport;

public class TempValueUtils {


    public static final String LOW = "Low";
    public static final String HIGH = "High";

    /**
     * For example, 24.8 falls in the gap above 24.5 and gives "25.00", 45.2 gives "45.00", and
     * 24.5 itself gives LOW. Only [25, 45) reaches the formatter.
     */
    public static String getTempValue(double temp) {
        String strTemp=  "";
        //温度范围25.00~45.00
        if (temp <=24.5 ) {
            strTemp = LOW;
        }else if(24.5<temp & temp<25){

            strTemp =  "25.00";
        }else if(45d <= temp & temp<45.5){

            strTemp =  "45.00";
        }else if(temp>=45.5){
            strTemp = HIGH;
        }else{
            strTemp = DecimalFormatUitl.getDecimalFormat00().format(temp);
        }

        return strTemp;
    }


    //带单位℃
    public static String getTempValueUnit(double temp) {
        String strTemp = getTempValue(temp);
        //Low、High 不加单位
        if (strTemp.indexOf(LOW) <= -1 && strTemp.indexOf(HIGH) <= -1) {
            strTemp = getTempValue(temp) + "℃";
        }

        return strTemp;
    }

    //保留一位小数
    public static String getTempValueOnePoint(double temp) {
        String strTemp=  "";
        //温度范围25.0~45.0
        if (temp <=24.5 ) {
            strTemp = LOW;
        }else if(24.5<temp & temp<25){

            strTemp =  25.0 + "";
        }else if(45d <= temp & temp<45.5){

            strTemp =  45.0 + "";
        }else if(temp>=45.5){
            strTemp = HIGH;
        }else{
            strTemp = DecimalFormatUitl.getDecimalFormat0().format(temp);
        }

        // This runs after the bands, so an exact 0, which the first band would call LOW, shows as
        // "--.--" instead.
        if(temp==0D){
            strTemp = "--.--";
        }

        return strTemp;
    }

    //最大温度 最小值限制
    public static Double getLimitTempValue(Double temp) {
        //温度范围25.00~45.00
        double temperature = 0;
        // temp must not be null, because the comparison unboxes it.
        if (temp < 25) {
            temperature = 25.00;
        } else if (temp > 45) {
            temperature = 45.00;
        } else {
            temperature = temp;
        }
        return temperature;
    }
    //最大温度 最小值限制  upload
    public static String getTempValueUpload(Double temp) {
        //温度范围25.00~45.00
        double temperature = 0;
        if (temp < 25) {
            temperature = 25.00;
        } else if (temp > 45) {
            temperature = 45.00;
        } else {
            temperature = temp;
        }
        return DecimalFormatUitl.getDecimalFormat00().format(temperature);
    }

    /**
     * 解析历史温度数据，不在 (0, 100) 内或解析失败返回 -1
     */
    public static float dealTempData(DeviceHisDatasBean.DeviceHisData bean) {
        // A parse failure, including a null bean or null data, is posted to CrashReport and yields
        // -1, the same as a value outside (0, 100).
        float maxTemp = -1f;
        try {
            maxTemp = Float.valueOf(bean.getData());
            if(!(maxTemp<100&&maxTemp>0)){
                return -1;
            }
            // maxTemp is a float, so this resolves to the float overload below, which clamps to
            // 25–45: 60 becomes 45 and 12 becomes 25.
            return getTempValueUpload(maxTemp);
        }catch (Exception e){
            CrashReport.postCatchedException(e);
            return -1;
        }

    }
    /**
     * 超出 24.5~45.5 时限制到边界，范围内再限制到 25~45
     */
    public static float checkTempValue(float temp) {
        float maxTemp;
        // Out-of-range values stop at the outer edges, so 24.4 gives 24.5 and 46 gives 45.5.
        // Values inside [24.5, 45.5] go to the inner clamp, so 24.5 and 24.7 give 25 and 45.3
        // gives 45.
        if (temp<24.5f||temp>45.5f){
            maxTemp = 24.5f;
            if (temp<=24.5f){
                maxTemp = 24.5f;
            }else if (temp>45.5f){
                maxTemp = 45.5f;
            }
        }else {
            maxTemp =temp ;
            if (temp<25){
                maxTemp = 25;
            }else if (temp>45){
                maxTemp = 45;
            }
        }

        return maxTemp;
    }
    /**
     * 温度限制到 25~45
     */
    public static float getTempValueUpload(float temperature) {

        float maxTemp =temperature ;
        if (temperature<25){
            maxTemp = 25;
        }else if (temperature>45){
            maxTemp = 45;
        }
        return maxTemp;
    }
    
}
