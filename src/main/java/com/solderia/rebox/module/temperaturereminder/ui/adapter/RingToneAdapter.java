/*
 * Spinner adapter for ringtone choices, bound to the same AlarmBean that the screen edits.
 * Dropdown rows highlight the option matching the bean: its ring tone when ringing is on, or the
 * "close" option when ringing is off. A touch on a row passes that row's file name to the
 * registered listener, which updates the bean. On the next bind the highlight moves to match. The
 * closed spinner shows only the label.
 */
package com.solderia.rebox.module.temperaturereminder.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

public class RingToneAdapter extends BaseAdapter {
    /**
     * An option pairs a display label with a file name. The file name "close" is the option for
     * ringing off.
     */
    public static final class Bean {
        private String ringName;
        private String ringFileName;

        public Bean(String ringName, String ringFileName) {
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

    private List<Bean> mList;
    private Context mContext;
    /**
     * Read on every dropdown bind, so changes made by the listener show up in later renders.
     */
    private AlarmBean alarmBean;

    public RingToneAdapter(Context context, List<Bean> list, AlarmBean alarmBean) {
        mList = list;
        mContext = context;
        this.alarmBean = alarmBean;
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

    private final class ViewHolder {
        private TextView tv_ringname;
        private ImageView iv_select;
        private LinearLayout ll_ring_name;
        private LinearLayout ll_select;
        /**
         * These two fields record the row's state as inflated, so a recycled row can be restored
         * before it is highlighted.
         */
        private int defaultSelectVisibility;
        private Drawable.ConstantState defaultSelectBackground;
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
            convertView = inflater.inflate(R.layout.temperaturereminder_ringtone_list_item, null);
            //保存对象
            convertView.setTag(viewHolder);
            viewHolder.tv_ringname = (TextView) convertView.findViewById(R.id.tv_ringname);
            viewHolder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            viewHolder.ll_ring_name = (LinearLayout) convertView.findViewById(R.id.ll_ring_name);
            viewHolder.ll_select = (LinearLayout) convertView.findViewById(R.id.ll_select);
            // Captured only when the row is inflated. The ConstantState is stored so each bind can
            // build a new drawable with newDrawable(). A null background is stored as null and
            // restored as null.
            viewHolder.defaultSelectVisibility = viewHolder.iv_select.getVisibility();
            Drawable background = viewHolder.ll_select.getBackground();
            viewHolder.defaultSelectBackground = background == null ? null : background.getConstantState();
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Bean bean = mList.get(position);
        viewHolder.ll_ring_name.setVisibility(View.VISIBLE);
        viewHolder.tv_ringname.setText(bean.getRingName());
        String ringfileName = alarmBean.getRingTone();
        // Restoring the inflated state first means a row highlighted in an earlier binding loses
        // the highlight unless it matches again.
        viewHolder.iv_select.setVisibility(viewHolder.defaultSelectVisibility);
        viewHolder.ll_select.setBackgroundDrawable(viewHolder.defaultSelectBackground == null ? null : viewHolder.defaultSelectBackground.newDrawable());
        // When ringing is on, the row whose file name equals the bean's tone is highlighted. For
        // example, tone "ringstone02" highlights the second row. When ringing is off, only the
        // "close" row is highlighted.
        if (alarmBean.getIsRinging()) {
            if (ringfileName.equals(bean.getRingFileName())) {
                // Recycled rows are reset to their inflated state above before highlighting.
                viewHolder.iv_select.setVisibility(View.VISIBLE);
                viewHolder.ll_select.setBackgroundColor(Color.parseColor("#79A2C2"));
            }
        } else {
            if ("close".equals(bean.getRingFileName())) {
                viewHolder.iv_select.setVisibility(View.VISIBLE);
                viewHolder.ll_select.setBackgroundColor(Color.parseColor("#79A2C2"));
            }
        }
        // A new listener is set on each bind so it captures this row's bean. It fires on every
        // touch event, not once per tap, so onItemClick can run several times.
        viewHolder.ll_select.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onItemClickListener.onItemClick(bean.getRingFileName());
                // Returning false leaves the event unconsumed, so the dropdown row still gets its
                // normal click handling.
                return false;
            }
        });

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
            convertView = inflater.inflate(R.layout.temperaturereminder_ringtone_item, null);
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

    /**
     * Only one listener is kept; each setItemClickListener call replaces it. It is called without
     * a null check, so it must be set before the dropdown is touched.
     */
    private onItemClickListener onItemClickListener;

    public void setItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(String ringFileName);
    }
}
