/*
 * Spinner adapter over a caller-owned list of Bean rows. getCount and getItem read that list
 * directly, the item id is simply the position, and getView inflates the row layout once per
 * recycled view and puts the member's name into it.
 */
package com.solderia.rebox.module.personalcenter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solderia.rebox.R;

import java.util.List;

/**
 * Spinner adapter of the report screen's test members: each row shows the member's name.
 */
public class ReportActivityTestUserAdapter extends BaseAdapter {

    /**
     * A row is a name plus a Long user id and an isAddItem flag; getView shows only the name.
     */
    public static final class Bean {
        private boolean isAddItem;
        private String userName;
        private Long userId;

        public boolean isAddItem() {
            return isAddItem;
        }

        public void setAddItem(boolean addItem) {
            isAddItem = addItem;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }
    }

    /**
     * The list is stored as given and not copied, so the caller's later changes show up once the
     * adapter is told that its data changed.
     */
    private final List<Bean> mList;
    private final Context mContext;

    public ReportActivityTestUserAdapter(Context context, List<Bean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Using the position as the id means ids are not stable when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is inflated only when there is no recycled view; a reused view still gets its
        // text overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.temperaturemeasure_home_testuser_sp_show, parent, false);
        }
        TextView tvUsername = convertView.findViewById(R.id.tv_username);
        // A null userName shows as empty text, because TextView treats a null text as an empty
        // one.
        tvUsername.setText(mList.get(position).getUserName());
        return convertView;
    }
}
