/*
 * Formats temperatures as two-decimal strings, and each method applies its own limits. One caps at
 * 45, one applies none, one marks values outside 24.5–45.5 as LOW or HIGH, and one clamps a server
 * string to 24.50–45.50.
 */
package com.solderia.rebox.common.utils;

import cn.hutool.core.util.StrUtil;

import java.text.DecimalFormat;

public class TemperatureStyleUtils {
    /**
     * 最大温度显示 保留两位小数
     * @param temp
     * @return
     */
    public static String getTemperatureStyle(double temp) {
        // Only the top is capped: 50 gives "45.00℃", while 20 is formatted as "20.00℃".
        if (temp > 45) {
            return 45+".00℃";
        }

        DecimalFormat th = new DecimalFormat("##00.00");
        String strTemp = th.format(temp);
        return strTemp+"℃";
    }

    /**
     * 最大温度显示 保留两位小数
     * @param temp
     * @return
     */
    public static String getTemperatureStyleUnitNo(double temp) {
        DecimalFormat th = new DecimalFormat("##00.00");
        return th.format(temp);
    }

    /**
     * 最大温度显示 保留两位小数   实时体温 低温度 高温度单独过滤
     * @param temp
     * @return
     */
    public static String getRealTimeTempStyle(double temp) {

        // Both edges are inclusive here, so 24.5 formats as "24.50℃", whereas
        // TempValueUtils.getTempValue returns LOW for the same value.
        if (temp <24.5) {
            return TempValueUtils.LOW;
        }else if(temp>45.5){
            return TempValueUtils.HIGH;
        }else{
            DecimalFormat th = new DecimalFormat("##00.00");
            String strTemp = th.format(temp);
            return strTemp+"℃";
        }
    }

    /**
     * 服务器历史数据：获取最大值，限制在 24.50~45.50
     */
    public static String getHisTempMax(String temp) {

        // The unit is stripped before parsing, so "36.8℃" and "36.8" both give "36.80℃". A null,
        // empty or non-numeric string makes Double.valueOf throw.
        if(StrUtil.isNotEmpty(temp)&&temp.indexOf("℃")>-1){
            temp=temp.replaceAll("℃","");
        }

        Double temperature = Double.valueOf(temp);
        if (temperature <=24.5) {
            return "24.50℃";
        }else if(temperature>=45.5){
            return "45.50℃";
        }else{
            DecimalFormat th = new DecimalFormat("##00.00");
            String strTemp = th.format(temperature);
            return strTemp+"℃";
        }
    }

}
