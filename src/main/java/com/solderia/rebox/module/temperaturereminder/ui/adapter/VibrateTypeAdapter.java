/*
 * Presents a list of vibration choices for a spinner-style control, where each Bean pairs a
 * display name with a key string. The closed view shows only the name. Each drop-down row is
 * marked selected when its key agrees with the AlarmBean's vibrate flag: key "on" matches a true
 * flag and key "off" matches a false one. Touching a drop-down row passes that row's key to the
 * registered OnItemClickListener, and the adapter itself never changes the AlarmBean.
 */
package com.solderia.rebox.module.temperaturereminder.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderia.rebox.R;
import com.solderia.rebox.database.bean.AlarmBean;

import java.util.List;

public class VibrateTypeAdapter extends BaseAdapter {


    private Context mContext;
    private List<Bean> mList;
    private OnItemClickListener onItemClickListener;

    /**
     * Read on every drop-down bind, so rows bound after the flag on this same object changes show
     * the new choice.
     */
    private AlarmBean alarmBean;


    public VibrateTypeAdapter(Context context, List<Bean> list, AlarmBean bean) {
        this.mList = list;
        this.mContext = context;
        this.alarmBean = bean;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return this.mList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // A row is inflated only when no recycled view is passed in; its holder is stored as the
        // tag so later binds of that view reuse the looked-up children instead of searching again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.temperaturereminder_ringtone_list_item, null);
            convertView.setTag(holder);
            holder.tv_ringname = (TextView) convertView.findViewById(R.id.tv_ringname);
            holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            holder.ll_ring_name = (LinearLayout) convertView.findViewById(R.id.ll_ring_name);
            holder.ll_select = (LinearLayout) convertView.findViewById(R.id.ll_select);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        Bean bean = mList.get(position);
        holder.ll_ring_name.setVisibility(View.VISIBLE);
        holder.tv_ringname.setText(bean.getRingName());

        // Highlight and check icon are cleared first, then turned on only for the current choice.
        holder.iv_select.setVisibility(View.GONE);
        holder.ll_select.setBackgroundColor(Color.TRANSPARENT);
        // Only these two keys can be highlighted: with isVibrate true the row keyed "on" is marked
        // and "off" stays plain, and with it false the reverse. Any other key is never shown as
        // selected. Keys must be non-null, since equals is called on them.
        if (bean.getRingFileName().equals("on") && this.alarmBean.getIsVibrate()) {
            holder.iv_select.setVisibility(View.VISIBLE);
            holder.ll_select.setBackgroundColor(Color.parseColor("#79A2C2"));
        }

        if (bean.getRingFileName().equals("off")&& alarmBean.getIsVibrate() == false){
            holder.iv_select.setVisibility(View.VISIBLE);
            holder.ll_select.setBackgroundColor(Color.parseColor("#79A2C2"));
        }

        // The listener is set again on each bind so a recycled row reports the Bean now at its
        // position, not the one it was built for. Returning false leaves the event unconsumed, so
        // the row's own touch handling still runs.
        holder.ll_select.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(bean.getRingFileName());
                }
                return false;
            }
        });

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.temperaturereminder_ringtone_item, null);
            convertView.setTag(holder);
            holder.tv_ringname = (TextView) convertView.findViewById(R.id.tv_ringname);
            holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            holder.ll_ring_name = (LinearLayout) convertView.findViewById(R.id.ll_ring_name);
            holder.ll_select = (LinearLayout) convertView.findViewById(R.id.ll_select);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        Bean bean = mList.get(position);
        holder.ll_ring_name.setVisibility(View.VISIBLE);
        holder.tv_ringname.setText(bean.getRingName());



        return convertView;
    }

    /**
     * Holds one choice: ringName is the text shown, and ringFileName is the key compared with "on"
     * or "off" and passed to the click listener.
     */
    public static final class Bean{

         private String ringName;                                                                   //震动名称

         private String ringFileName;                                                               //震动文件的名称

         public Bean(String ringName, String ringFileName){

             this.ringName = ringName;

             this.ringFileName = ringFileName;
         }

        public String getRingName() {
            return ringName;
        }

        public void setRingName(String ringName) {
            this.ringName = ringName;
        }

        public String getRingFileName() {
            return ringFileName;
        }

        public void setRingFileName(String ringFileName) {
            this.ringFileName = ringFileName;
        }




    }

    /**
     * Caches one row's child views; it is attached with setTag when the row is inflated and read
     * back when the row is recycled.
     */
    private final class ViewHolder {

        private LinearLayout ll_select;                                                                     /** 选中状态    */

        private TextView tv_ringname;                                                                       /** 按钮名称    */

        private ImageView iv_select;                                                                        /** 选中状态    */

        private LinearLayout ll_ring_name;                                                                  /** 全部状态    */

    }


    public interface OnItemClickListener{
         void onItemClick(String ringFileName);
    }


}
