/*
 * Shared app-wide constants: a system type tag, a user type code, a detail page address, and
 * intent extra keys.
 */
package com.solderia.rebox.bean;

public class Constant {

    public static final String SYSTEM_TYPE = "REFRESH_TEMPERATURE";
    /**
     * 用户类型
     */
    public static final int USER_TYPE = 1;
    public static final String H5_MORE_HYGROMETER_DETAIL_URL = "https://m.tb.cn/h.geldAeB4yb9Zi2R?tk=lEXiWwjMTJ5";

    /**
     * Each key's value equals its own name.
     */
    public static class IntentParam{
        public static final String KEY_TEST_USER_ID = "KEY_TEST_USER_ID";
        public static final String EVENT_RECORD = "EVENT_RECORD";
        public static final String KEY_DATA = "KEY_DATA";
        public static final String PREVIEW_IMAGE = "PREVIEW_IMAGE";
    }
}
