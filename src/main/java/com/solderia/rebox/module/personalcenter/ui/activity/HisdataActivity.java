/*
 * Screen that shows the history readings stored on the phone. getLayoutId supplies the layout,
 * initView looks up the three views, and initData fills the list with the MAC strings from
 * AppApplication.getBindingDevices. A click passes the chosen MAC to showHisData, which reads that
 * device's records from DbManager on the click's thread. It then writes one line per record and a
 * count label.
 */
package com.solderia.rebox.module.personalcenter.ui.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.database.bean.HisTemperatureValue;
import com.solderia.rebox.database.model.DbManager;

import java.util.List;

/**
 * The history readings stored on the phone: the bound devices in a list; picking one shows its
 * stored history records and their count.
 */
public class HisdataActivity extends AppActivity {

    private ListView lvDevices;
    private TextView tvHisData;
    private TextView tvHisSum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hisdata;
    }

    @Override
    protected void initView() {
        lvDevices = findViewById(R.id.lv_device_scan_list);
        tvHisData = findViewById(R.id.tv_his_data);
        tvHisSum = findViewById(R.id.tv_his_sum);
    }

    @Override
    protected void initData() {
        // The same list object is used both by the adapter and by the click listener, so a
        // position always maps to the MAC that the row shows.
        List<String> macs = AppApplication.getAppApplication().getBindingDevices();
        lvDevices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, macs));
        lvDevices.setOnItemClickListener((parent, view, position, id) -> showHisData(macs.get(position)));
    }

    private void showHisData(String mac) {
        // The lookup runs synchronously inside the click handler, so the screen updates only after
        // DbManager returns.
        List<HisTemperatureValue> records = DbManager.getInstance().getHisRecord(mac);
        StringBuilder text = new StringBuilder();
        for (HisTemperatureValue record : records) {
            // Each record becomes one line of time, two spaces, value and a newline; two records
            // therefore give two lines with a trailing newline.
            text.append(record.getDataTime()).append("  ").append(record.getTemperatureVal()).append('\n');
        }
        tvHisData.setText(text);
        // The label shows the record count, so three records display as 共3条, and an empty history
        // shows 共0条 with empty text above it.
        tvHisSum.setText("共" + records.size() + "条");
    }
}
