/*
 * Renders temperature-reminder rows whose look depends on each Bean's customize flag and, for one
 * text colour, on the dark-mode setting. onCreateViewHolder creates a holder that inflates
 * remoteshare_temperature_reminder_item, and onBindView picks the icon, box background and text
 * colours from the flag, then writes the temperature text and the state text.
 */
package com.solderia.rebox.module.remoteshare.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppAdapter;
import com.solderia.rebox.base.BaseAdapter;
import com.solderia.rebox.managers.MMKVManager;

public class RemoteSharedTemperatureReminderListAdapter extends AppAdapter<RemoteSharedTemperatureReminderListAdapter.Bean> {
    /**
     * Reads the stored dark-mode flag on each call, so every bind uses the current setting rather
     * than one captured when the adapter was built.
     */
    private boolean getDarkMode() {
        return MMKVManager.getInstance().getOnDarkMode();
    }

    public RemoteSharedTemperatureReminderListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public static final class Bean {
        String temperatureText;
        String temperatureState;
        /**
         * false selects the "on" style with a blue box and white text; true selects the "off"
         * style with a white box.
         */
        boolean customize;

        public String getTemperatureText() {
            return temperatureText;
        }

        public void setTemperatureText(String temperatureText) {
            this.temperatureText = temperatureText;
        }

        public String getTemperatureState() {
            return temperatureState;
        }

        public void setTemperatureState(String temperatureState) {
            this.temperatureState = temperatureState;
        }

        public boolean isCustomize() {
            return customize;
        }

        public void setCustomize(boolean customize) {
            this.customize = customize;
        }
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private RelativeLayout llItem = findViewById(R.id.ll_item);
        private RelativeLayout itemBackground = findViewById(R.id.item_background);
        private ImageView itemPicture = findViewById(R.id.item_picture);
        private TextView tvItemTemperature = findViewById(R.id.tv_item_temperature);
        private TextView tvItemTemperatureState = findViewById(R.id.tv_item_temperature_state);

        public ViewHolder() {
            super(R.layout.remoteshare_temperature_reminder_item);
        }

        @Override
        public void onBindView(int position) {
            Bean item = getItem(position);
            String temperatureText = item.getTemperatureText();
            String temperatureState = item.getTemperatureState();

            // Both branches set the icon, the background and both text colours, because recycled
            // holders keep whatever the previous row set; a holder that last showed a customized
            // row would otherwise keep its white box.
            if (!item.isCustomize()) {
                itemPicture.setImageResource(R.mipmap.report_share_remind_on);
                itemBackground.setBackgroundResource(R.drawable.bg_remoteshare_hightemperature_box_rect_blue);
                tvItemTemperature.setTextColor(Color.parseColor("#FFFFFF"));
                tvItemTemperatureState.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                itemPicture.setImageResource(R.mipmap.report_share_remind_off);
                itemBackground.setBackgroundResource(R.drawable.bg_remoteshare_hightemperature_box_rect_white);
                tvItemTemperature.setTextColor(Color.parseColor("#79A2C3"));
                // Only the state text depends on dark mode: black when it is off, white when it is
                // on; the temperature text keeps the same colour in either mode.
                if (!getDarkMode()) {
                    tvItemTemperatureState.setTextColor(Color.parseColor("#000000"));
                } else {
                    tvItemTemperatureState.setTextColor(Color.parseColor("#FFFFFF"));
                }

            }
            // The texts are set after the colours and in both cases, so the row's content always
            // matches its Bean.
            tvItemTemperature.setText(temperatureText);
            tvItemTemperatureState.setText(temperatureState);
        }
    }
}
