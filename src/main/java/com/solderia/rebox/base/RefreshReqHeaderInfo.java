/*
 * Gathers the Android version, device model, manufacturer and the app's version name into a JSON
 * string for reporting client information. setBaseAPI fills a fresh instance rather than this one,
 * so the receiver's own fields are left untouched. getPackageInfo supplies the version name from
 * the application's package manager.
 */
package com.solderia.rebox.base;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.blankj.utilcode.util.GsonUtils;
import com.solderia.rebox.app.AppApplication;

// 客户端信息上报
public class RefreshReqHeaderInfo {

    String appVersion;        //版本
    String sysVersion;     //系统版本号
    String sysName;      //系统名称
    String deviceName;      //设备名称
    String deviceId;    //设备号
    String manufacturerName;    //制造商名称

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    /**
     * Produces brace-wrapped key='value' pairs for all six fields, and unset fields print as null.
     */
    @Override
    public String toString() {
        return "{" +
                "appVersion='" + appVersion + '\'' +
                ", sysVersion='" + sysVersion + '\'' +
                ", sysName='" + sysName + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", manufacturerName='" + manufacturerName + '\'' +
                '}';
    }


    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }


    /**
     * Callable on any instance; deviceId is not set here, so it stays null in the result.
     */
    public String setBaseAPI() {

        RefreshReqHeaderInfo refreshInfo = new RefreshReqHeaderInfo();
        refreshInfo.setSysVersion(Build.VERSION.RELEASE);
        refreshInfo.setSysName("Android");
        refreshInfo.setDeviceName(Build.MODEL);
        refreshInfo.setManufacturerName(Build.MANUFACTURER);
        PackageInfo packageInfo = getPackageInfo();
        // Only set when the package lookup succeeded, otherwise appVersion stays null.
        if (null != packageInfo) {
            refreshInfo.setAppVersion(packageInfo.versionName);
        }
        return GsonUtils.toJson(refreshInfo);
    }
    /*
     * 获取包信息
     * */
    private PackageInfo getPackageInfo() {
        // Both start null so that a failed step falls through to returning null.
        PackageManager packageManager = null;
        PackageInfo packageInfo = null;
        try {
            packageManager = AppApplication.getAppApplication().getPackageManager();
            if (null != packageManager) {
                if (null != AppApplication.getAppApplication().getPackageName()) {
                    // Flags of 0 request only the basic package fields, which include versionName.
                    packageInfo = packageManager.getPackageInfo(AppApplication.getAppApplication().getPackageName(), 0);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        // Null when the package manager or package name is null, or when NameNotFoundException was
        // caught and ignored.
        return packageInfo;
    }
}
