/*
 * Standalone string helpers with no state shared between calls apart from read-only tables. They
 * cover Chinese month names, splitting text into pieces that fit a view's pixel width, a debug
 * dump of a map and a language check against a string resource. Others match device names by
 * pattern, round a float to two decimals and put colons into a bare MAC string. The rest copy
 * iBeacon JSON fields into a DeviceInfo, test for blank input and spot special characters or
 * emoji.
 */
package com.solderia.rebox.common.utils;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.solderia.rebox.R;
import com.solderia.rebox.module.personalcenter.bean.DeviceInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class StringUtils {
    private static final String TAG = "StringUtils";
    /**
     * Filled once for keys 1 to 12. formatMonth returns null for any other number, such as 0 or
     * 13.
     */
    private static Map<Integer, String> monthMap = new HashMap<>();
    /**
     * Six colon-separated hex pairs, e.g. "0A:1B:2C:3D:4E:5F", in either letter case.
     */
    private static String MAC_PATTERN_SPIT = "^[0-9a-fA-F]{2}(:[0-9a-fA-F]{2}){5}$";
    /**
     * Exactly twelve hex digits with no separators.
     */
    private static String MAC_PATTERN_STR = "^[0-9a-fA-F]{12}$";

    static {
        monthMap.put(1, "一月");
        monthMap.put(2, "二月");
        monthMap.put(3, "三月");
        monthMap.put(4, "四月");
        monthMap.put(5, "五月");
        monthMap.put(6, "六月");
        monthMap.put(7, "七月");
        monthMap.put(8, "八月");
        monthMap.put(9, "九月");
        monthMap.put(10, "十月");
        monthMap.put(11, "十一月");
        monthMap.put(12, "十二月");
    }

    public static String formatMonth(int month) {
        return monthMap.get(month);
    }

    /**
     * Greedily cuts text into pieces that each fit view width minus padding, as measured by paint.
     * Empty text gives an empty list, and a null text throws at length(). A view that has not been
     * laid out has width 0, so no character fits and the list comes back empty.
     */
    public static List<String> fixViewWidth(View view, Paint paint, String text, int padding) {
        List<String> stringList = new ArrayList<>();
        int width = view.getWidth() - padding;
        int textLength = text.length();
        Rect bounds = new Rect();
        String a;
        while (!TextUtils.isEmpty(text)) {
            // Number of leading characters that fit in width pixels; at 100 px and 10 px per
            // character this returns 10.
            int breakIndex = paint.breakText(text, true, width, null);
            if (breakIndex <= 0) {
                // 宽度容纳不下任何字符，避免死循环
                break;
            }
            a = text.substring(0, breakIndex);
            stringList.add(a);
            text = text.substring(breakIndex);
        }

        return stringList;
    }

    public static String getMapKeyValueString(Map map) {
        Set<Map.Entry> entrySet = map.entrySet();
        Iterator<Map.Entry> iterator = entrySet.iterator();
        // The result starts with " -> " and keeps a trailing ", ". For example, {a=1, b=null}
        // gives " -> a : 1, b : null, " in the map's iteration order. Null values print as "null",
        // but a null key throws.
        String keyValueString = " -> ";
        while (iterator.hasNext()) {
            Map.Entry mapEntry = iterator.next();
            Object value = mapEntry.getValue();
            String valueStr = value == null ? "null" : value.toString();
            keyValueString += mapEntry.getKey().toString() + " : " + valueStr + ", ";
        }
        return keyValueString;
    }

    public static boolean isEnLang() {
        // The resource is resolved for the current locale; the result is true only for "en",
        // ignoring case.
        String lang = getStringFromResource(R.string.current_lang);
        return lang.equalsIgnoreCase("en");
    }


    /**
     * 根据资源ID获取资源字符串
     */
    public static String getStringFromResource(int resId) {
        return ApplicationUtil.getGlobeApplication().getResources().getString(resId);
    }

    /**
     * 判断是否是支持的设备
     */
    public static boolean isTargetDevice(String deviceName) {
        if (deviceName == null) {
            return false;
        }
        // The whole name must match. For example, "R-TMP02X" and "RE-TMP22" pass, while "R-TMP03"
        // and "RE-TMP02" do not.
        return Pattern.matches("^R(-TMP02|-TMP04|E-TMP22).*", deviceName);
    }

    /**
     * 将float小数保留两位
     */
    public static float scaleDecimal2(Float src) {
        // "#.00" prints no leading zero, so 0.5 becomes ".50". parseFloat still reads that as 0.5.
        DecimalFormat decimalFormat = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        // The 0.001 nudge pushes values sitting just under a rounding half upward, e.g. 36.345
        // stored as 36.3449 becomes 36.35. The format uses US symbols, so the decimal separator
        // is always a point that parseFloat can read. A null src throws.
        String result = decimalFormat.format(src + 0.001f);
        return Float.parseFloat(result);
    }

    /**
     * 格式化设备MAC地址
     */
    public static String formatDeviceMAC(String s) {
        StringBuilder stringBuilder = new StringBuilder();
        // Colon-separated input is returned unchanged, keeping its letter case. Twelve bare hex
        // digits get colons added, and anything else returns "". A null s throws.
        if (!Pattern.matches(MAC_PATTERN_SPIT, s)) {
            if (Pattern.matches(MAC_PATTERN_STR, s)) {
                for (int i = 0; i < 12; i++) {
                    stringBuilder.append(s.charAt(i));
                    // A colon follows each odd index up to 9, which gives five colons. For
                    // example, "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6".
                    if (((i & 1) == 1) && i <= 9) {
                        stringBuilder.append(":");
                    }
                }
                return stringBuilder.toString();
            } else {
                return "";
            }
        }
        return s;
    }

    /**
     * 解析iBeacon json数据
     */
    public static void buildIBeaconJSON(JSONObject jsonObject, DeviceInfo deviceInfo) {
        if (jsonObject == null || deviceInfo == null) {
            return;
        }
        // deviceInfo is left untouched when firmwareCode is missing or JSON null.
        if (jsonObject.isNull("firmwareCode")) {
            return;
        }
        try {
            // All four values are read before any setter runs, so a missing or mistyped key ends
            // the method with no partial update.
            String firmwareCode = jsonObject.getString("firmwareCode");
            int rssi = jsonObject.getInt("rssi");
            String workingState = jsonObject.getString("workingState");
            int batteryRemaining = jsonObject.getInt("batteryRemaining");
            deviceInfo.setWorkingState(workingState);
            deviceInfo.setDeviceBattery(batteryRemaining);
            deviceInfo.setRssi(rssi);
            deviceInfo.setFirmwareCode(firmwareCode);
        } catch (Exception exp) {
        }
    }

    /**
     * 判断是否为空
     */
    public static boolean isEmpty(String input) {
        if (input == null) {
            return true;
        }
        // Whitespace-only input counts as empty; trim() strips every character up to U+0020.
        if (input.trim().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否包含特殊字符
     */
    public static boolean isSpecialChar(String str) {
        // A single listed ASCII or full-width punctuation mark, a space, an underscore, a newline,
        // a carriage return or a tab anywhere in str gives true, e.g. "ab c". A null str throws.
        String regEx = "[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (codePoint >= 0xd800 && codePoint <= 0xdbff) {
                // 高代理项：与下一个字符组合成完整码点后判断
                if (i < len - 1) {
                    // Standard UTF-16 decoding: D83D DE00 gives 0x3D*0x400 + 0x200 + 0x10000 =
                    // 0x1F600, which lies inside 0x1D000–0x1F77F and returns true. The following
                    // character is not checked to be a low surrogate.
                    int fullCodePoint = (codePoint - 0xd800) * 0x400 + (source.charAt(i + 1) - 0xdc00) + 0x10000;
                    if (fullCodePoint >= 0x1d000 && fullCodePoint <= 0x1f77f) {
                        return true;
                    }
                }
            } else {
                // Every char from 0x2100 to 0x27FF counts, except 0x263B.
                if (codePoint >= 0x2100 && codePoint <= 0x27ff && codePoint != 0x263b) {
                    return true;
                }
                if (codePoint >= 0x2b05 && codePoint <= 0x2b07) {
                    return true;
                }
                if (codePoint >= 0x2934 && codePoint <= 0x2935) {
                    return true;
                }
                if (codePoint >= 0x3297 && codePoint <= 0x3299) {
                    return true;
                }
                if (codePoint == 0xa9 || codePoint == 0xae || codePoint == 0x303d || codePoint == 0x3030
                        || codePoint == 0x2b55 || codePoint == 0x2b1c || codePoint == 0x2b1b
                        || codePoint == 0x2b50 || codePoint == 0x231a) {
                    return true;
                }
                // 数字键帽组合
                if (source.length() > 1 && i < source.length() - 1 && source.charAt(i + 1) == 0x20e3) {
                    return true;
                }
            }
        }
        // Reached only when no character matched, so an empty string returns false. A null source
        // throws at length().
        return false;
    }

    /**
     * 判断字符是否不是emoji表情，返回true表示普通字符
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // True for NUL, tab, LF, CR and characters in the listed ranges. False for other control
        // characters and for each surrogate from 0xD800 to 0xDFFF. A char value never goes above
        // 0xFFFF, so the last range test never holds.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }
}
