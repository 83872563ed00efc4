/*
 * Lists Bean rows in a recycler view, each row inflated from one layout and filled by its holder
 * with the bean's device name. The bean carries more device fields than the row shows.
 */
package com.solderia.rebox.module.guidancemanual.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppAdapter;
import com.solderia.rebox.base.BaseAdapter;

/**
 * The bound devices of the ready-to-use guide, one row a device showing its name.
 */
public class DeviceBindShowAdapter extends AppAdapter<DeviceBindShowAdapter.Bean> {

    public DeviceBindShowAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the same holder and layout.
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private final TextView tvDeviceName;

        ViewHolder() {
            // The layout id goes to the base holder before the name view is looked up in it.
            super(R.layout.devices_bind_show_item);
            tvDeviceName = findViewById(R.id.tv_device_name);
        }

        @Override
        public void onBindView(int position) {
            // Only deviceName is shown; a null name shows as empty text.
            tvDeviceName.setText(getItem(position).getDeviceName());
        }
    }

    /**
     * Plain holder of one bound device; bindType is a primitive and reads 0 when unset, while the
     * Long fields id and deviceId read null.
     */
    public static final class Bean {
        private int bindType;
        private Long id;
        private String deviceName;
        private Long deviceId;
        private String deviceMac;

        public int getBindType() {
            return bindType;
        }

        public void setBindType(int bindType) {
            this.bindType = bindType;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public Long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(Long deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceMac() {
            return deviceMac;
        }

        public void setDeviceMac(String deviceMac) {
            this.deviceMac = deviceMac;
        }
    }
}
