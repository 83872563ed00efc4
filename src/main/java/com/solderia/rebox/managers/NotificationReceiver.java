/*
 * Broadcast receiver that acts only on the cancel-current-alarm action. It calls
 * onDismissToAutoReset on the AlarmManager singleton, shows a short toast, then dismisses the
 * notification.
 */
package com.solderia.rebox.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solderia.rebox.common.utils.RemoteViewUtil;
import com.solderia.rebox.managers.alarm.AlarmManager;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;

/**
 * Description:接收通知
 */

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is compared ignoring case, and a null action fails the check, so the intent
        // is then ignored.
        if ("com.solderia.rebox.CANCEL_CURRENT_ALARM".equalsIgnoreCase(intent.getAction())) {
            AlarmManager.getInstance().onDismissToAutoReset();
            ToastUtil.makeShortToast("您已取消本次提醒");
            //取消通知
            RemoteViewUtil.dismissNotification();
        }
    }
}
