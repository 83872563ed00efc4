/*
 * Turns an int version into a dotted string with two decimal digits per part: 20602 gives 2.6.2.
 */
package com.solderia.rebox.common.utils.version;

public class VersionUtils {

    //将int 版本转成 2.6.2 格式
    public static String getVersion(int version) {
        int versionM = version / 10000;
        int versionH = version / 100 - versionM * 100;
        int versionL = version % 100;
        return versionM + "." + versionH + "." + versionL;
    }
}
