/*
 * Static validators for account, password and device input. Each returns false for null or empty
 * input, and the regex-based ones compile their pattern on every call and use matches(), so the
 * whole string must fit. isAccountStringLegal accepts a string that passes either phone pattern or
 * the email pattern.
 */
package com.solderia.rebox.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class PhoneFormatCheckUtils {

    public static final String REGEX_EMAIL = "^[\\w-]+(\\.[\\w-]+)*@([\\w-]+\\.)+[a-zA-Z]{2,}$";

    /**
     * There is no end anchor, but matches() needs the whole input to fit, so only 4 to 12 letters
     * or digits pass.
     */
    public static final String REGEX_ONLY_LETTER_NUMBER = "^[0-9a-zA-Z]{4,12}";

    /**
     * 手机号验证
     *
     * @param str 被校验的手机号码
     * @return 验证通过返回true
     */
    public static boolean isPhoneLegal(String str) throws PatternSyntaxException {
        if (null == str || str.length() == 0) {
            return false;
        }
        return isChinaPhoneLegal(str) || isHKPhoneLegal(str);
    }

    public static boolean isChinaPhoneLegal(String str) throws PatternSyntaxException {
        if (null == str || str.length() == 0) {
            return false;
        }
        // Eleven digits whose first two are 13 through 19, e.g. 13812345678.
        String regExp = "^(13[0-9]|14[0-9]|15[0-9]|16[0-9]|17[0-9]|18[0-9]|19[0-9])\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }


    public static boolean isHKPhoneLegal(String str) throws PatternSyntaxException {
        if (null == str || str.length() == 0) {
            return false;
        }
        // Eight digits beginning with 5, 6, 8 or 9.
        String regExp = "^(5|6|8|9)\\d{7}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }


    public static boolean isEmailLegal(String str) {
        if (null == str || str.length() == 0) {
            return false;
        }
        Pattern pattern = Pattern.compile(REGEX_EMAIL);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static boolean isAccountStringLegal(String str) {
        if (null == str || str.length() == 0) {
            return false;
        }
        //判断手机号码或 邮箱
        return isPhoneLegal(str) || isEmailLegal(str);
    }

    public static boolean isOnlyLetterAndNumber(String str) {
        if (null == str || str.length() == 0) {
            return false;
        }
        Pattern pattern = Pattern.compile(REGEX_ONLY_LETTER_NUMBER);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static boolean isVerificationCode(String str) throws PatternSyntaxException {
        // Any non-empty string passes; content and length are not checked.
        return null != str && 0 != str.length();
    }

    public static boolean isPassword(String str) throws PatternSyntaxException {
        if (null == str || str.length() == 0) {
            return false;
        }
        // Between 6 and 20 letters or digits, with no symbols or spaces.
        String regExp = "^[0-9a-zA-Z]{6,20}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean isDeviceSN(String str) throws PatternSyntaxException {
        if (null == str || str.length() == 0) {
            return false;
        }
        // Any six characters pass once surrounding whitespace is trimmed, e.g. " AB12C9 ".
        String temp = str.trim();
        return temp.length() == 6;
    }


    public static boolean isDeviceName(String str) throws PatternSyntaxException {
        if (null == str || str.length() == 0) {
            return false;
        }
        // Exactly six digits 0 to 9, e.g. 123456.
        String regExp = "^\\d{6}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }
}
