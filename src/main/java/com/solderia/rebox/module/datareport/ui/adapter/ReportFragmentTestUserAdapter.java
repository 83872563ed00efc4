/*
 * Spinner adapter for choosing a test user in reports: the closed spinner shows only the chosen
 * name, while the drop-down shows each user or an add entry. Each Bean is either an add item or a
 * user with a name and an id. getDropDownView marks the selected user, taking ArgsManager's report
 * test member id when it is non-zero and MMKVManager's current test user id otherwise. Tapping the
 * add entry posts a TestNameAddMessageEvent carrying its position through the default EventBus.
 */
package com.solderia.rebox.module.datareport.ui.adapter;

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
import com.solderia.rebox.common.eventbusmessageevents.TestNameAddMessageEvent;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.MMKVManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReportFragmentTestUserAdapter  extends BaseAdapter{

    /**
     * One spinner row: an add entry when isAddItem is true, otherwise a user with userName and a
     * boxed userId that may be null.
     */
    public static final class Bean{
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
     * Kept by reference, so getCount and the views read the caller's list as it is at each call.
     */
    private List<Bean> mList;
    private Context mContext;

    public ReportFragmentTestUserAdapter(Context context, List<Bean> list) {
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
        // Position doubles as the id, so an id follows the slot, not the user, when the list
        // changes.
        return position;
    }

    /**
     * Drop-down rows fill all five views; closed-spinner views fill only tv_username.
     */
    private final class ViewHolder {

        private TextView tv_username;
        private ImageView iv_home_testuser_add;
        private ImageView iv_select;
        private LinearLayout ll_testuser_name;
        private LinearLayout ll_select;
    }

    @Override
    public View getDropDownView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Both ids are read on every call, so a change in either store shows the next time a
        // drop-down row is built.
        long spTickTestUserId = MMKVManager.getInstance().getCurrentTestUserId();
        long DateReport_TestMemberId = ArgsManager.getInstance().getSpTickTestMemberId();
        Bean bean;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.temperaturemeasure_home_testuser_item,null);
            convertView.setTag(viewHolder);
            viewHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.iv_home_testuser_add = (ImageView) convertView.findViewById(R.id.iv_home_testuser_add);
            viewHolder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            viewHolder.ll_testuser_name = (LinearLayout) convertView.findViewById(R.id.ll_testuser_name);
            viewHolder.ll_select = (LinearLayout) convertView.findViewById(R.id.ll_select);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bean = mList.get(i);
        // The add entry hides the name block and shows the plus icon; its whole row posts the
        // event with this position.
        if(bean.isAddItem()){
            viewHolder.ll_testuser_name.setVisibility(View.GONE);
            viewHolder.iv_home_testuser_add.setVisibility(View.VISIBLE);

            // 点击添加项时通过 EventBus 通知
            viewHolder.ll_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new TestNameAddMessageEvent(i));
                }
            });
        }else{
            viewHolder.ll_testuser_name.setVisibility(View.VISIBLE);
            viewHolder.iv_home_testuser_add.setVisibility(View.GONE);
            // User rows drop any listener left from a recycled add row, so that row's add event
            // cannot fire for a user.
            viewHolder.ll_select.setOnClickListener(null);
            viewHolder.ll_select.setClickable(false);
            // Concatenating with "" turns a null name into the text "null".
            viewHolder.tv_username.setText("" + bean.getUserName());
            // A non-zero report member id takes precedence over the stored current user; equals on
            // the boxed Long compares by value after autoboxing, e.g. userId 12 matches an id of
            // 12.
            if(DateReport_TestMemberId != 0L){
                if(bean != null && bean.getUserId() != null && bean.getUserId().equals(DateReport_TestMemberId)){
                    viewHolder.iv_select.setVisibility(View.VISIBLE);
                    viewHolder.ll_select.setBackgroundColor(Color.parseColor("#79A2C2"));
                }
            }else{
                if(bean != null && bean.getUserId() != null && bean.getUserId().equals(spTickTestUserId)){
                    viewHolder.iv_select.setVisibility(View.VISIBLE);
                    viewHolder.ll_select.setBackgroundColor(Color.parseColor("#79A2C2"));
                }
            }
        }
        return convertView;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        Bean bean;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.temperaturemeasure_home_testuser_sp_show,null);
            convertView.setTag(viewHolder);
            viewHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Add items set no text, so the view keeps whatever it last showed.
        bean = mList.get(i);
        if(!bean.isAddItem()){
            viewHolder.tv_username.setText("" + bean.getUserName());
        }

        return convertView;
    }
}
