/*
 * Spinner adapter for choosing a user state, where each Bean is either a none placeholder or a
 * state with an icon resource and a label. getView and getDropDownView share one ViewHolder shape
 * but inflate different layouts: the drop-down shows the icon and the label, while the closed
 * spinner shows only the icon. For a none Bean both views hide the state block and show the
 * ll_none panel instead.
 */
package com.solderia.rebox.module.datareport.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderia.rebox.R;

import java.util.List;

public class ReportUserstateAdapter  extends BaseAdapter{

    /**
     * isNone picks the placeholder row; stateResId goes to setImageResource, so it must be a
     * drawable resource id, and stateStr is the label.
     */
    public static final class Bean{
        private boolean isNone;
        private int stateId;
        private int stateResId;
        private String stateStr;

        public Bean(boolean isNone,
                    int stateId,
                    int stateResId,
                    String stateStr){
            this.isNone = isNone;
            this.stateId = stateId;
            this.stateResId = stateResId;
            this.stateStr = stateStr;
        }

        public int getStateResId() {
            return stateResId;
        }

        public void setStateResId(int stateResId) {
            this.stateResId = stateResId;
        }

        public String getStateStr() {
            return stateStr;
        }

        public void setStateStr(String stateStr) {
            this.stateStr = stateStr;
        }

        public boolean isNone() {
            return this.isNone;
        }

        public void setNone(boolean none) {
            isNone = none;
        }

        public int getStateId() {
            return stateId;
        }

        public void setStateId(int stateId) {
            this.stateId = stateId;
        }
    }

    /**
     * Kept by reference, so the adapter reflects the caller's list as it is when each view is
     * built.
     */
    private List<Bean> mList;
    private Context mContext;

    public ReportUserstateAdapter(Context context, List<Bean> list) {
        mList = list;
        mContext = context;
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
        // Position doubles as the id, so ids follow slots rather than states.
        return position;
    }

    private final class ViewHolder {

        private LinearLayout llSelect;
        private ImageView ivSelect;
        private TextView tvRingname;
        private LinearLayout llNone;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.datareport_report_userstate_list_item,null);
            convertView.setTag(viewHolder);
            viewHolder.llSelect = (LinearLayout) convertView.findViewById(R.id.ll_select);
            viewHolder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_select);
            viewHolder.tvRingname = (TextView) convertView.findViewById(R.id.tv_ringname);
            viewHolder.llNone = (LinearLayout) convertView.findViewById(R.id.ll_none);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set both visibilities, so a recycled row that switches between none and a
        // state shows only the matching block.
        if(mList.get(position).isNone()){
            viewHolder.llSelect.setVisibility(View.GONE);
            viewHolder.llNone.setVisibility(View.VISIBLE);
        }else{
            viewHolder.llSelect.setVisibility(View.VISIBLE);
            viewHolder.llNone.setVisibility(View.GONE);
            Bean bean = mList.get(position);
            // Icon and label are set on each bind because a reused view may have held another
            // state.
            viewHolder.ivSelect.setImageResource(bean.getStateResId());
            viewHolder.tvRingname.setText(bean.getStateStr());
        }

        return convertView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.datareport_report_userstate_item,null);
            convertView.setTag(viewHolder);
            viewHolder.llSelect = (LinearLayout) convertView.findViewById(R.id.ll_select);
            viewHolder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_select);
            viewHolder.tvRingname = (TextView) convertView.findViewById(R.id.tv_ringname);
            viewHolder.llNone = (LinearLayout) convertView.findViewById(R.id.ll_none);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The none placeholder shows ll_none in the closed spinner as well.
        if(mList.get(position).isNone()){
            viewHolder.llSelect.setVisibility(View.GONE);
            viewHolder.llNone.setVisibility(View.VISIBLE);
        }else{
            viewHolder.llSelect.setVisibility(View.VISIBLE);
            viewHolder.llNone.setVisibility(View.GONE);
            Bean bean = mList.get(position);
            viewHolder.ivSelect.setImageResource(bean.getStateResId());
            viewHolder.tvRingname.setText(bean.getStateStr());
            // The closed spinner hides the label, so only the state icon shows once a state is
            // chosen.
            viewHolder.tvRingname.setVisibility(View.GONE);
        }

        return convertView;
    }
}
