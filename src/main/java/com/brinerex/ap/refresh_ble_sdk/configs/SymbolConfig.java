/*
 * Shared constants: MAC separator and case flag, empty text, a time zone id, default device name,
 * gender codes, request path prefixes, charset and network labels, and the server base URL.
 */
package com.brinerex.ap.refresh_ble_sdk.configs;

public class SymbolConfig {
    /*MAC地址中的特殊符号*/
    public static final String SYMBOL_SEPARATE_MAC = ":";
    /**
     * All-zero MAC in the six-pair form joined by SYMBOL_SEPARATE_MAC.
     */
    public static final String SYMBOL_EMPTY_MAC = "00:00:00:00:00:00";

    /*默认格式化后的MAC字符串特征*/
    public static final boolean MAC_CHARACTERISTIC_UPPERCASE = true;

    /*不变的文本*/
    public static final String TXT_EMPTY = "";

    /*时区，东八区*/
    public static final String SYMBOL_TIME_ZONE_GMT8 = "GMT+08:00";

    public final static String TAG_DEFAULT_DEVICE_NAME = "R-TMP04_P04W";

    public static final int VALUE_GENDER_DESC_MALE = 0;
    public static final int VALUE_GENDER_DESC_FEMALE = 1;

    /*文本前缀*/
    public static final String TXT_HTTP_PREFIX = "/refresh/index/";
    /**
     * These prefixes begin with a slash, while the base URL below ends with one.
     */
    public static final String TXT_IMAGE_UPLOAD_PREFIX = "/global/imgUpload/";
    public static final String TXT_UPDATE_QUERY_PREFIX = "OTA_";

    public static final String TXT_UTF8 = "UTF-8";
    public static final String TXT_NET_CONN_WAP = "CONN_WAP";
    public static final String TXT_NET_CONN_WIFI = "CONN_WIFI";

    public final static String TXT_BASE_URL = "https://api.vendor.example/";
}
