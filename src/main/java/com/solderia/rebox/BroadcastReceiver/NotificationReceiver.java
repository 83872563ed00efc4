/*
 * Handles a broadcast whose action matches the cancel-current-alarm string, ignoring case: it
 * cancels the current alarm through the AlarmConfig singleton, shows a toast, then calls
 * ShareUtils.reset, while any other action is only logged.
 */
package com.solderia.rebox.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.Utils.ShareUtils;
import com.solderia.rebox.Utils.ToastUtils;
import com.solderia.rebox.firmware.AlarmConfig;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.log("NOTIFICATION", "recevie -> message");
        String action = intent.getAction();

        // Calling equalsIgnoreCase on the literal keeps a null action from throwing.
        if ("com.solderia.rebox.CANCEL_CURRENT_ALARM".equalsIgnoreCase(action)) {
            AlarmConfig.getInstance().cancelCurrentAlarm();
            ToastUtils.show("您已取消本次提醒");
            ShareUtils.reset();
        }
    }
}
