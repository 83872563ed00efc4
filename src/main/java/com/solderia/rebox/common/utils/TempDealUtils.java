/*
 * Turns a temperature reading into display text, and groups a list of readings into five-minute
 * windows. getStrTemp and getTemperatureType apply the same eight-band classification: the first
 * prefixes the label to the value and unit, and the second returns the label alone.
 * getTemperatureStyle clamps the number and formats it with TEMP_UNIT. get5minMaxTempList walks
 * the list once and keeps the hottest reading of each window.
 */
package com.solderia.rebox.common.utils;

import com.solderia.rebox.database.bean.TemperatureValueBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TempDealUtils {

    public static final String TEMP_UNIT = "℃";

    /**
     * Bands are checked in order: below 24.5, [24.5, 30), [30, 37.5) split over two branches that
     * both give "正常", [37.5, 38), [38, 39), [39, 41), [41, 45.5), and everything else. For
     * example, 38.2f falls in [38, 39) and yields "中温38.2℃".
     */
    public static String getStrTemp(float temp) {
        String strTemp = "";
        double t = temp;
        if (t < 24.5) {
            strTemp = "超下限" + temp + TEMP_UNIT;
        } else if (24.5 <= t && temp < 30) {
            strTemp = "未贴合" + temp + TEMP_UNIT;
        } else if (30 <= temp && temp < 36) {
            strTemp = "正常" + temp + TEMP_UNIT;
        } else if (36 <= temp && t < 37.5) {
            strTemp = "正常" + temp + TEMP_UNIT;
        } else if (37.5 <= t && temp < 38) {
            strTemp = "低温" + temp + TEMP_UNIT;
        } else if (38 <= temp && temp < 39) {
            strTemp = "中温" + temp + TEMP_UNIT;
        } else if (39 <= temp && temp < 41) {
            strTemp = "高温" + temp + TEMP_UNIT;
        } else if (41 <= temp && t < 45.5) {
            strTemp = "超高温" + temp + TEMP_UNIT;
        } else {
            strTemp = "超上限" + temp + TEMP_UNIT;
        }
        return strTemp;
    }

    //最大温度 最小值限制
    public static String getTemperatureStyle(double temp) {
        // Readings under 24.5 become 25.00 and readings over 45.5 become 45.00. So 24.0 gives
        // "25.00℃", while 45.3 passes through as "45.30℃". The pattern keeps at least two integer
        // digits and two decimals.
        double temperature = 0;
        if (temp < 24.5) {
            temperature = 25.00;
        } else if (temp > 45.5) {
            temperature = 45.00;
        } else {
            temperature = temp;
        }
        DecimalFormat th = new DecimalFormat("##00.00");
        String strTemp = th.format(temperature);
        strTemp = strTemp + TEMP_UNIT;
        return strTemp;
    }


    /**
     * The list must be non-empty, because its first element seeds both the window end and the
     * running maximum. Each window ends 300000 ms after the record that opened it. A later record
     * closes the window, adds its maximum and opens a new one. With records at 0, 2, 6 and 12
     * minutes, the windows are 0–5, 6–11 and 12–17, giving three entries. On a tie the earlier
     * record stays.
     */
    public static List<TemperatureValueBean> get5minMaxTempList(List<TemperatureValueBean> list){
        Long startTime = System.currentTimeMillis();
        long orignalTime = list.get(0).getRecordTime();
        TemperatureValueBean maxTempBean = list.get(0);
        orignalTime = orignalTime + 1000 * 60 * 5;
        List<TemperatureValueBean> maxTempList = new ArrayList<>();
        for (TemperatureValueBean temperatureValueBean : list) {
            long recordTime = temperatureValueBean.getRecordTime();
            if (recordTime <= orignalTime) {
                if (temperatureValueBean.getTemperatureVal() > maxTempBean.getTemperatureVal()) {
                    maxTempBean = temperatureValueBean;
                }
            }else {
                maxTempList.add(maxTempBean);
                maxTempBean = temperatureValueBean;
                orignalTime = recordTime + 1000 * 60 * 5;
            }
        }
        // The last window is never closed inside the loop, so its maximum is added here.
        maxTempList.add(maxTempBean);
        // Elapsed milliseconds are divided as integers, so runs under one second log 0.
        LogUtils.e("get5minMaxTempList",(System.currentTimeMillis()-startTime)/1000+"秒");
        return maxTempList;
    }

    //"超上限"
    //"超高温"
    //"高温"
    //"中温"
    //"低温"
    //"正常"
    //"未贴合"
    //"超下限"

    public static String getTemperatureType(double temp){

        String type;
        if (temp < 24.5) {
            type = "超下限";
        } else if (24.5 <= temp && temp < 30) {
            type = "未贴合";
        } else if (30 <= temp && temp < 36) {
            type = "正常";
        } else if (36 <= temp && temp < 37.5) {
            type = "正常";
        } else if (37.5 <= temp && temp < 38) {
            type = "低温";
        } else if (38 <= temp && temp < 39) {
            type = "中温";
        } else if (39 <= temp && temp < 41) {
            type = "高温";
        } else if (41 <= temp && temp < 45.5) {
            type = "超高温";
        } else {
            type = "超上限";
        }
        return type;
    }
}
