/*
 * On resume, starts FirmwareUpdateActivity twice as a back stack in a new task, passes this
 * intent's extras only to the top instance, then closes itself.
 */
package com.solderia.rebox.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.main.mine.activity.FirmwareUpdateActivity;

public class NotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427398);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent activityIntent = new Intent(this, FirmwareUpdateActivity.class);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent startIntent = new Intent(this, FirmwareUpdateActivity.class);
        startIntent.putExtras(getIntent().getExtras());

        // startActivities stacks the intents in array order, so the instance carrying the extras
        // is shown first.
        startActivities(new Intent[]{activityIntent, startIntent});
        finish();
    }
}
