/*
 * Feeds a list of shared-device rows: each Bean holds a device MAC and a time string, and the
 * private ViewHolder inflates remoteshare_info_item and copies both strings into its two text
 * views for the bound position.
 */
package com.solderia.rebox.module.remoteshare.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppAdapter;
import com.solderia.rebox.base.BaseAdapter;

public class RemoteSharedDeviceListAdapter extends AppAdapter<RemoteSharedDeviceListAdapter.Bean> {
    public RemoteSharedDeviceListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Plain mutable holder; the fields are package-private, so code in this package can set them
     * without the setters.
     */
    public static final class Bean {
        String deviceMac;
        String time;

        public String getDeviceMac() {
            return deviceMac;
        }

        public void setDeviceMac(String deviceMac) {
            this.deviceMac = deviceMac;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        /**
         * Field initializers run after the super constructor that is given the layout id, so these
         * lookups happen once per holder and not on every bind.
         */
        private TextView tvDeviceMac = findViewById(R.id.tv_device_mac);
        private TextView tvTime = findViewById(R.id.tv_time);

        public ViewHolder() {
            super(R.layout.remoteshare_info_item);
        }

        @Override
        public void onBindView(int position) {
            Bean item = getItem(position);
            tvDeviceMac.setText(item.getDeviceMac());
            tvTime.setText(item.getTime());
        }
    }
}
