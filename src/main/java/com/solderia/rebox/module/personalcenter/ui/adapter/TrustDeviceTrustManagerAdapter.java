/*
 * Adapter for the accounts that are trusted with one device. onCreateViewHolder makes a ViewHolder
 * on the platform's two-line list item, and onBindView reads the Bean at the given position and
 * writes its account to the first line and its time to the second. Bean has the same fields as
 * TrustUserListApi's DtoListBean, and each row's data comes from a list of Bean given to the base
 * adapter.
 */
package com.solderia.rebox.module.personalcenter.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppAdapter;
import com.solderia.rebox.base.BaseAdapter;

/**
 * The accounts trusted with one device, inside a row of {@link TrustManagerAdapter}: one row an
 * account, with the time it was trusted.
 */
public class TrustDeviceTrustManagerAdapter extends AppAdapter<TrustDeviceTrustManagerAdapter.Bean> {

    /** The rows need only the context; the activity the caller also gives is not kept. */
    public TrustDeviceTrustManagerAdapter(Context context, AppActivity appActivity) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // parent and viewType are not used, because every row has the same layout.
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private final TextView tvAccount;
        private final TextView tvTime;

        ViewHolder() {
            // android.R.layout.simple_list_item_2 provides the text1 and text2 views that are
            // looked up next.
            super(android.R.layout.simple_list_item_2);
            tvAccount = findViewById(android.R.id.text1);
            tvTime = findViewById(android.R.id.text2);
        }

        @Override
        public void onBindView(int position) {
            // getItem comes from the base adapter and reads the row at this position in its data.
            Bean item = getItem(position);
            tvAccount.setText(item.getTrustAccount());
            // The time string is shown as received, with no formatting.
            tvTime.setText(item.getTime());
        }
    }

    /**
     * Only trustAccount and time appear in a row; id and trustUserId travel with the row but are
     * not shown.
     */
    public static final class Bean {
        private String id;
        private String trustUserId;
        private String trustAccount;
        private String time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTrustUserId() {
            return trustUserId;
        }

        public void setTrustUserId(String trustUserId) {
            this.trustUserId = trustUserId;
        }

        public String getTrustAccount() {
            return trustAccount;
        }

        public void setTrustAccount(String trustAccount) {
            this.trustAccount = trustAccount;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
