/*
 * Supplies the rows of a spinner-style picker from a list of Bean records, each holding a device's
 * ids, deviceMac and nickname. getView draws the closed field with only the nickname.
 * getDropDownView draws each row of the open list and highlights the row whose deviceMac equals
 * the current value kept in MMKVManager. Both methods reuse inflated layouts through a holder
 * stored in the view's tag. The list is kept by reference, so changes the caller makes to it show
 * once the adapter is refreshed.
 */
package com.solderia.rebox.module.temperaturemeasure.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.rebox.R;
import com.solderia.rebox.managers.MMKVManager;

import java.util.List;

public class TemperatureLimitedtimeDeviceAdapter extends BaseAdapter {

    /**
     * Assigned straight from the constructor argument with no copy; getCount, getItem and both
     * view methods read it directly, so any position they get must be below its current size.
     */
    private List<Bean> mList;
    private Context mContext;

    public TemperatureLimitedtimeDeviceAdapter(Context mContext, List<Bean> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a row slot rather than a particular
        // device once the list changes.
        return i;
    }

    /*
     * 下拉列表中的内容
     * */
    @Override
    public View getDropDownView(int i, View view, ViewGroup parent) {
        // Read again on every call, so a change to the stored current device shows the next time
        // rows are drawn, without building a new adapter.
        String temperaturemeasureLimitedTimeCurrentDeviceMac = MMKVManager.getInstance().getTemperaturemeasureLimitedTimeCurrentDeviceMac();
        DropDownViewHolder dropDownViewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (view == null) {
            dropDownViewHolder = new DropDownViewHolder();
            view = layoutInflater.inflate(R.layout.temperaturemeasure_limitedtime_device_sp_dropdownview, null);
            view.setTag(dropDownViewHolder);
            dropDownViewHolder.llSelect = (LinearLayout) view.findViewById(R.id.ll_select);
            dropDownViewHolder.llDeiviceName = (LinearLayout) view.findViewById(R.id.ll_deivice_name);
            dropDownViewHolder.ivSelect = (ImageView) view.findViewById(R.id.iv_select);
            dropDownViewHolder.tvDeviceame = (TextView) view.findViewById(R.id.tv_deviceame);
            Drawable defaultBackground = dropDownViewHolder.llSelect.getBackground();
            // Kept as a ConstantState so each restore builds its own Drawable with newDrawable()
            // instead of attaching one instance to several recycled rows; a layout with no
            // background stores null here.
            dropDownViewHolder.defaultBackground = defaultBackground == null ? null : defaultBackground.getConstantState();
            // Captured once at inflation, before any highlight is applied, so it holds the
            // layout's own visibility for the select icon.
            dropDownViewHolder.defaultSelectVisibility = dropDownViewHolder.ivSelect.getVisibility();

        } else {
            // A recycled row may still carry the highlight from the position it showed last, which
            // is why both branches below set the background and the icon.
            dropDownViewHolder = (DropDownViewHolder) view.getTag();
        }
        Bean bean = mList.get(i);
        // Only the matching row is highlighted; other rows get back the background and icon
        // state they had when inflated.
        if (temperaturemeasureLimitedTimeCurrentDeviceMac.equals(bean.getDeviceMac())) {
            dropDownViewHolder.llSelect.setBackgroundColor(Color.parseColor("#79A2C2"));
            dropDownViewHolder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            dropDownViewHolder.llSelect.setBackground(dropDownViewHolder.defaultBackground == null ? null : dropDownViewHolder.defaultBackground.newDrawable());
            dropDownViewHolder.ivSelect.setVisibility(dropDownViewHolder.defaultSelectVisibility);
        }
        // Set for every row, matched or not, since a recycled view still holds the nickname of the
        // row it last showed.
        dropDownViewHolder.tvDeviceame.setText(bean.getNickname());
        return view;
    }

    /*
     * 被选中的view
     * */
    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder mViewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (view == null) {
            mViewHolder = new ViewHolder();
            // The closed field uses a separate layout with no highlight, showing only the nickname
            // at the chosen position.
            view = layoutInflater.inflate(R.layout.temperaturemeasure_limitedtime_device_sp_view, null);
            view.setTag(mViewHolder);
            mViewHolder.llSelect = (RelativeLayout) view.findViewById(R.id.ll_select);
            mViewHolder.tvDevicename = (TextView) view.findViewById(R.id.tv_devicename);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        Bean bean = mList.get(i);
        mViewHolder.tvDevicename.setText(bean.getNickname());

        return view;
    }

    private final class ViewHolder {
        private RelativeLayout llSelect;
        private TextView tvDevicename;
    }

    /**
     * Besides the row's views, keeps the background and icon visibility read at inflation so rows
     * that don't match can be put back to them.
     */
    private final class DropDownViewHolder {
        private LinearLayout llSelect;
        private LinearLayout llDeiviceName;

        private TextView tvDeviceame;
        private ImageView ivSelect;
        private Drawable.ConstantState defaultBackground;
        private int defaultSelectVisibility;

    }

    /**
     * Plain record for one device entry; the adapter itself reads only deviceMac and nickname.
     */
    public static final class Bean {
        private long deviceId;
        private String deviceMac;
        private long id;
        private String nickname;

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceMac() {
            return deviceMac;
        }

        public void setDeviceMac(String deviceMac) {
            this.deviceMac = deviceMac;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
