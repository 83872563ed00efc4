/*
 * Builds the one-line hint text for a thermometer's live reading. It picks among startup,
 * periodic, history-sync, not-connected, signal-loss and temperature-band messages in a fixed
 * priority order. Every call bumps a call counter held in ArgsManager, and that shared counter
 * drives both the periodic hints and the alternation in the 36.5 to 45 band. getPercent turns sync
 * page counts into the progress text, and getPercent2 is an uncapped four-decimal variant.
 */
package com.solderia.rebox.module.temperaturemeasure.ui.util;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.common.utils.TemperatureStyleUtils;
import com.solderia.rebox.database.bean.TestMember;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.database.model.IDeviceTestUserModel;
import com.solderia.rebox.database.model.TestMemberModelImpl;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.DeviceConnManager;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.MMKVManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class TemperatureTipUtil {

    /**
     * 实时体温提示
     */
    public static String getTemperatureTip(String address) {
        // The value returned by MacAddrUtils.handleMacAddr is the key for every later manager and
        // model lookup in this method.
        String device_address = MacAddrUtils.handleMacAddr(address);
        String remindText = "";

        // The counter is incremented before any early return, so every call counts, including the
        // very first one.
        long getTimes = ArgsManager.getInstance().getGetTimes();
        getTimes = getTimes + 1;
        ArgsManager.getInstance().setGetTimes(getTimes);
        //不显示任何提示
        String normalNullText = "";
        long firstGetTipTime = ArgsManager.getInstance().getFirstGetTipTime();
        // A zero first-tip time means no tip has been produced yet, so the first call records the
        // current time and returns the movement hint.
        if (firstGetTipTime == 0) {
            ArgsManager.getInstance().setFirstGetTipTime(System.currentTimeMillis());
            return "测温人员苏醒，手臂摆动，翻身，抱着均可能造成测量体温短暂向下波动。";
        }
        // Periodic hints take priority over everything below. Counts 225, 450, 675 give the armpit
        // hint and 226, 452, 678 give the movement hint. A count divisible by both, such as 50850,
        // takes the first branch.
        if (ArgsManager.getInstance().getGetTimes() % 225 == 0) {
            return "腋窝窝是宝宝最佳贴合位置，设备尽量被手臂和身体肉肉包裹";
        } else if (ArgsManager.getInstance().getGetTimes() % 226 == 0) {
            return "测温人员苏醒，手臂摆动，翻身，抱着均可能造成测量体温短暂向下波动。";
        }
        //是否在同步历史数据中
        if (DeviceConnManager.getDevicedSyncingHisdata(device_address)) {
            DeviceConnManager.DeviceSyncingHisdataProgress deviaceSyncingHisdataProgress = DeviceConnManager.getDeviaceSyncingHisdataProgress(device_address);
            String strProgressTip = "";
            // Without progress data the progress part of the message stays empty.
            if (deviaceSyncingHisdataProgress != null) {
                // Pages done is allPage minus remainingPage plus one. With 10 pages and 10
                // remaining this gives 10.00%, and with 0 remaining it gives 11/10, which is
                // capped to 100.00%.
                String syncedProgress = getPercent(
                        (deviaceSyncingHisdataProgress.getAllPage() - deviaceSyncingHisdataProgress.getRemainingPage() + 1)
                        , deviaceSyncingHisdataProgress.getAllPage());
                strProgressTip = "进度：" + syncedProgress + "，";
            }
            return String.format(AppApplication.getApplication().getString(R.string.temperature_tip_syncing_hisdata),
                    BindingDeviceModelImpl.getInstance().getNickname(device_address), strProgressTip);
        }

        //如果还未上报测量数据，则显示未连接提示
        if (DeviceTemperatureManager.getLastTemperatureTimeValue(device_address) == 0) {
            return String.format(AppApplication.getApplication().getString(R.string.temperature_tip_not_connected),
                    BindingDeviceModelImpl.getInstance().getNickname(device_address));
        }
        long loggedInUserId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");

        //1分10秒, 超过设定时间无数据立即提示
        boolean tipingOutline = DeviceTemperatureManager.deviceTimeOut(device_address, 60 * 1000 + 10 * 1000L);
        //取出测试人员信息
        TestMemberModelImpl testMemberModel = new TestMemberModelImpl();
        List<TestMember> testMembers = testMemberModel.getTestMembers(loggedInUserId);
        String testUser = "";
        IDeviceTestUserModel testUserModel = DeviceTestUserModelImpl.getInstance();
        if (tipingOutline) {
            // If the last BLE scan is more than two minutes old, the weak-signal hint wins.
            // Otherwise the offline hint is shown only while at least one device is bound, and no
            // hint is shown when none is.
            if (AppApplication.getAppApplication().getBlescanLastTime() < (System.currentTimeMillis() - 2 * 60 * 1000L)) {
                return "体温计正常测温中，连接信号弱，请重启手机的蓝牙开关，" +
                        "同时重启App后，将手机靠近设备获取数据";
            }
            if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
                return String.format(AppApplication.getApplication().getString(R.string.temperature_tip_outline),
                        BindingDeviceModelImpl.getInstance().getNickname(device_address));
            }
            return normalNullText;
        }
        //获取最后的体温
        float lastRealityTemperature = DeviceTemperatureManager.getLastRealityTemperature(device_address);

        //取出测试人员信息
        testUser = testUserModel.getTestUserName(loggedInUserId, device_address);
        // The bands are half-open, so 25, 30, 36.5 and 45 each fall into the higher band. When no
        // test user is set and the member list is non-empty, the first test member's name is
        // used.
        if (lastRealityTemperature < 25f) {
            remindText = AppApplication.getApplication().getString(R.string.temperature_tip_lower24_5);
            remindText = String.format(remindText, (testUser == null || testUser.equals("")) && !testMembers.isEmpty() ? testMembers.get(0).getName() : testUser);
        } else if (25f <= lastRealityTemperature && lastRealityTemperature < 30f) {
            remindText = String.format(AppApplication.getApplication().getString(R.string.temperature_tip_over24_5_lower30),
                    (testUser == null || testUser.equals("")) && !testMembers.isEmpty() ? testMembers.get(0).getName() : testUser, "30℃");
        } else if (30f <= lastRealityTemperature && lastRealityTemperature < 36.5f) {
            remindText = AppApplication.getApplication().getString(R.string.temperature_tip_over30_lower36);
            String temperatureStyle = TemperatureStyleUtils.getTemperatureStyle(lastRealityTemperature);
            remindText = String.format(remindText, (testUser == null || testUser.equals("")) && !testMembers.isEmpty() ? testMembers.get(0).getName() : testUser, "" + temperatureStyle);
        } else if (36.5f <= lastRealityTemperature && lastRealityTemperature < 45.0f) {
            // Parity of the shared counter alternates the two hints on successive calls within
            // this band.
            long remainder = ArgsManager.getInstance().getGetTimes() % 2;
            //偶数次显示腋窝窝提示，奇数次显示体温波动提示
            if (0 == remainder) {
                remindText = "腋窝窝是宝宝最佳贴合位置，设备尽量被手臂和身体肉肉包裹";
            } else if (1 == remainder) {
                remindText = "测温人员苏醒，手臂摆动，翻身，抱着均可能造成测量体温短暂向下波动。";
            }
        } else if (lastRealityTemperature >= 45.0f) {
            // Unlike the lower bands, this band passes testUser directly, with no fallback to the
            // first member.
            remindText = String.format(AppApplication.getApplication().getString(R.string.temperature_tip_over45), testUser);
        }

        // A NaN reading matches no band, so the empty string is returned.
        return remindText;
    }

    /**
     * Returns x/total as a locale percent with two decimals, capping ratios above 1, so 3 of 2
     * gives 100.00%. With total 0 and a positive x the ratio is infinite and also caps to 100.00%.
     */
    public static String getPercent(int x, int total) {
        String result = "";// 接受百分比的值
        double x_double = x * 1.0;
        double ratio = x_double / total;
        //百分比格式，超过100%按100%计
        double finalresult = ratio > 1 ? 1 : ratio;
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);//设置小数部分最小位数，不足2位小数补0
        result = nf.format(finalresult);
        return result;
    }

    /**
     * Uses the same ratio without the cap, formatted to four decimals: 1 of 3 gives 33.3333% and 3
     * of 2 gives 150.0000%. The pattern requires no integer digit, so a ratio below 1% prints with
     * no leading zero.
     */
    public static String getPercent2(int x, int total) {
        String result = "";// 接受百分比的值
        double x_double = x * 1.0;
        double ratio = x_double / total;
        // 百分比格式，后面4个小数位
        DecimalFormat percentFormat = new DecimalFormat("##.0000%");

        result = percentFormat.format(ratio);
        return result;
    }
}
