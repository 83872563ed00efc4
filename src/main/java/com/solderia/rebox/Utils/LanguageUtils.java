package com.solderia.rebox.Utils;

import android.text.TextUtils;

import com.solderia.rebox.Model.DeviceType;
import com.solderia.rebox.config.ApiConfig;

import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;

/**
 * V1's language helpers: the app's strings, and the choice between a Chinese and an English text
 * by the phone's language (Chinese unless the phone is set to English).
 */
public class LanguageUtils {

    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep",
            "Oct", "Nov", "Dec"};

    public static String getString(int id) {
        return AppContext.getContext().getString(id);
    }

    public static boolean isEnglish() {
        // Only the language part counts, so en_GB and en_US are both English.
        return "en".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    public static boolean isChinese() {
        // Any region counts, so zh_TW is Chinese as well.
        return "zh".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    /** The Chinese text, or the English one on an English phone. */
    public static String select(String zh, String en) {
        return isEnglish() ? en : zh;
    }

    /**
     * choose, pick, localized, byLanguage and getText all call select.
     */
    public static String choose(String zh, String en) {
        return select(zh, en);
    }

    public static String pick(String zh, String en) {
        return select(zh, en);
    }

    public static String localized(String zh, String en) {
        return select(zh, en);
    }

    public static String byLanguage(String zh, String en) {
        return select(zh, en);
    }

    public static String getText(String zh, String en) {
        return select(zh, en);
    }

    /** A text from the server or a device (a wear part, a bearing); "null" or none shows as empty. */
    public static String localize(String text) {
        return text == null || "null".equals(text) ? "" : text;
    }

    /** A month "N月" in English ("May"); other text is returned as it is. */
    public static String translate(String text) {
        if (text != null && text.endsWith("月")) {
            try {
                // "3月" gives MONTHS[2], "Mar". "0月", "13月" or a non-number throw, and the text
                // comes back unchanged.
                return MONTHS[Integer.parseInt(text.substring(0, text.length() - 1)) - 1];
            } catch (RuntimeException e) {
                return text;
            }
        }
        return text;
    }

    public static String toJson(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }

    /** A device type's name can be shown: not empty. */
    public static boolean isNameValid(String name) {
        // The text "null" also counts as no name.
        return !TextUtils.isEmpty(name) && !"null".equals(name);
    }

    /** A scanned device is one of the app's: its name holds the code of a known device type. */
    public static boolean isTargetDevice(String name) {
        if (name == null) {
            return false;
        }
        // Substring match: the first type whose code appears anywhere in the name decides.
        for (DeviceType type : ApiConfig.deviceTypes) {
            // Types without a code are skipped, so they match no name.
            if (type != null && !TextUtils.isEmpty(type.getDeviceCode()) && name.contains(type.getDeviceCode())) {
                return true;
            }
        }
        return false;
    }
}
