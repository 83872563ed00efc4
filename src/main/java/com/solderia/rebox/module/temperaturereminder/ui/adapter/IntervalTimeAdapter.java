/*
 * Spinner adapter over (label, time) pairs. getView draws the closed spinner with just the label.
 * getDropDownView draws each dropdown row and highlights the row whose time equals the interval
 * stored in MMKVManager. The selected state is read from storage on every bind rather than kept in
 * the adapter, and the adapter has no click handling of its own.
 */
package com.solderia.rebox.module.temperaturereminder.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderia.rebox.R;
import com.solderia.rebox.managers.MMKVManager;

import java.util.List;

public class IntervalTimeAdapter extends BaseAdapter {
    /**
     * One spinner option. time is compared with the stored interval using ==, so an option is
     * highlighted only when its value matches exactly.
     */
    public static final class Bean{
        private String ringName;
        private long time;


        public Bean(String ringName, long time) {
            this.ringName = ringName;
            this.time = time;
        }

        public String getRingName() {
            return ringName;
        }

        public void setRingName(String ringName) {
            this.ringName = ringName;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

    }
    /**
     * The caller's list is used directly. Count, items and row contents all follow it, and ids are
     * just the row positions.
     */
    private List<Bean> mList;
    private Context mContext;
    public IntervalTimeAdapter(Context context, List<Bean> list) {
        mList = list;
        mContext=context;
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
        return position;
    }

    /**
     * Cached child views, kept in the row's tag so recycled rows skip findViewById.
     */
    private final class ViewHolder {
        private TextView tv_ringname;
        private ImageView iv_select;
        private LinearLayout ll_ring_name;
        private LinearLayout ll_select;
    }

    //这个方法是Spinner控件弹出下拉选项框后，下面的选项信息
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            //将xml文件转换为view
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            viewHolder = new ViewHolder();
            //新建一个view，携带选项卡的信息
            convertView = inflater.inflate(R.layout.temperaturereminder_interval_time_list_item, null);
            //保存对象
            convertView.setTag(viewHolder);
            viewHolder.tv_ringname = (TextView) convertView.findViewById(R.id.tv_ringname);
            viewHolder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            viewHolder.ll_ring_name = (LinearLayout) convertView.findViewById(R.id.ll_ring_name);
            viewHolder.ll_select = (LinearLayout) convertView.findViewById(R.id.ll_select);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Bean bean = mList.get(position);
        viewHolder.ll_ring_name.setVisibility(View.VISIBLE);
        viewHolder.tv_ringname.setText(bean.getRingName());
        // Read for every row bound, so a change in storage shows up the next time the dropdown is
        // drawn.
        long current_time = MMKVManager.getInstance().getTeminderIntervalTime();
        // The highlight is set on a match and cleared otherwise, because convertView is recycled
        // and a reused row could keep the highlight from an earlier binding.
        if(bean.time==current_time){
            viewHolder.iv_select.setVisibility(View.VISIBLE);
            viewHolder.ll_select.setBackgroundColor(Color.parseColor("#79A2C2"));
        } else {
            viewHolder.iv_select.setVisibility(View.GONE);
            viewHolder.ll_select.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }
    //这个方法是Spinner控件选中后，使用什么布局文件获取数据
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            //将xml文件转换为view
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            viewHolder = new ViewHolder();
            //新建一个view，携带选项卡的信息
            convertView = inflater.inflate(R.layout.temperaturereminder_interval_time_item, null);
            //保存对象
            convertView.setTag(viewHolder);
            viewHolder.tv_ringname = (TextView) convertView.findViewById(R.id.tv_ringname);
            viewHolder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            viewHolder.ll_ring_name = (LinearLayout) convertView.findViewById(R.id.ll_ring_name);
            viewHolder.ll_select = (LinearLayout) convertView.findViewById(R.id.ll_select);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Bean bean = mList.get(position);
        viewHolder.ll_ring_name.setVisibility(View.VISIBLE);
        viewHolder.tv_ringname.setText(bean.getRingName());
        return convertView;
    }


}
