/*
 * Backs a test-user spinner whose closed view opens name editing. When the network is connected,
 * tapping the shown name passes that row's user id and name to the host fragment's
 * onTestUserNameEdit. In the drop-down, a user row is highlighted if its id equals the id
 * getTestUserId returns for the logged-in user and mDeviceMac, or if its name equals mName.
 * setmList and setmName call notifyDataSetChanged so the rows redraw; setDeviceMac does not, so a
 * new MAC only takes effect on the next draw.
 */
package com.solderia.rebox.module.mainpage.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.temperaturemeasure.ui.fragment.HomeTemperatureContinuedDevicesFragment;
import com.solderia.rebox.module.temperaturemeasure.ui.fragment.HomeTemperatureContinuedFragment;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;

import java.util.List;

/**
 * 测试对象adapter
 */
public class MainPageTestUserEditAdapter extends BaseAdapter {
    /**
     * Read fresh by the click listeners as well as by the get methods, so a list swapped in
     * through setmList is what a later tap sees.
     */
    private List<Bean> mList;
    private String mDeviceMac;
    /**
     * The extra name to highlight; null turns the name match off.
     */
    private String mName;

    /**
     * No redraw is triggered; rows already shown keep the highlight computed with the old MAC.
     */
    public void setDeviceMac(String deviceMac) {
        this.mDeviceMac = deviceMac;
    }

    /**
     * Redraws at once so the name highlight follows the new value.
     */
    public void setmName(String mName) {
        this.mName = mName;
        notifyDataSetChanged();
    }

    /**
     * Swaps the backing list and redraws; getCount and every position then refer to the new list.
     */
    public void setmList(List<Bean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    private AppFragment appFragment;
    /**
     * Must be oneDevice or devices for an edit tap to reach appFragment, which must be the
     * matching fragment class or the cast throws ClassCastException.
     */
    private int appFragmentType;
    public static final int oneDevice = 1;
    public static final int devices = 2;

    public MainPageTestUserEditAdapter(Context mContext, List<Bean> mList, String DeviceMac, AppFragment appFragment, int appFragmentType) {
        this.mList = mList;
        this.mDeviceMac = DeviceMac;
        this.appFragment = appFragment;
        this.appFragmentType = appFragmentType;
    }

    /**
     * Uses the first bound device's MAC if the bound list is non-null, non-empty and its first
     * entry is non-null; otherwise mDeviceMac stays "".
     */
    public MainPageTestUserEditAdapter(Context mContext, List<Bean> mList, AppFragment appFragment, int appFragmentType) {
        this.mList = mList;
        mDeviceMac = "";
        this.appFragment = appFragment;
        this.appFragmentType = appFragmentType;
        if (AppApplication.getAppApplication().getBindingDevices() != null) {
            if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
                if (AppApplication.getAppApplication().getBindingDevices().get(0) != null) {
                    mDeviceMac = AppApplication.getAppApplication().getBindingDevices().get(0);
                }
            }
        }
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
        // The id is just the row index, not the user id.
        return position;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = from.inflate(R.layout.temperaturemeasure_home_testuser_item, null);
            convertView.setTag(holder);
            holder.tv_username = convertView.findViewById(R.id.tv_username);
            holder.iv_home_testuser_add = convertView.findViewById(R.id.iv_home_testuser_add);
            holder.iv_select = convertView.findViewById(R.id.iv_select);
            holder.ll_testuser_name = convertView.findViewById(R.id.ll_testuser_name);
            holder.ll_select = convertView.findViewById(R.id.ll_select);
            // The inflated text colors, background state and check visibility are captured once,
            // so each user row can start from them before any highlight.
            holder.defaultTextColors = holder.tv_username.getTextColors();
            holder.defaultBackground = holder.ll_select.getBackground() == null ? null : holder.ll_select.getBackground().getConstantState();
            holder.defaultSelectVisibility = holder.iv_select.getVisibility();
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Bean bean = mList.get(position);
        // Add rows only switch which child is visible; no listener or enabled state is set for
        // them here.
        if (bean.isAddItem()) {
            holder.ll_testuser_name.setVisibility(View.GONE);
            holder.iv_home_testuser_add.setVisibility(View.VISIBLE);
        } else {
            holder.ll_testuser_name.setVisibility(View.VISIBLE);
            holder.iv_home_testuser_add.setVisibility(View.GONE);
            holder.tv_username.setText("" + bean.getUserName());
            holder.ll_select.setEnabled(false);
            DeviceTestUserModelImpl deviceTestUserModel = new DeviceTestUserModelImpl();
            long currentUserID = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
            // For each user row drawn, the lookup is done again with the logged-in user id from
            // MMKV and the current mDeviceMac.
            Long defaultFlag = deviceTestUserModel.getTestUserId(currentUserID, mDeviceMac);
            holder.iv_select.setVisibility(holder.defaultSelectVisibility);
            holder.ll_select.setBackground(holder.defaultBackground == null ? null : holder.defaultBackground.newDrawable());
            holder.tv_username.setTextColor(holder.defaultTextColors);
            // equals is called on defaultFlag, so it is checked for null first; a null bean id
            // then simply fails the match. For example, defaultFlag 7 and userId 7 highlight the
            // row.
            if (defaultFlag != null) {
                if (defaultFlag.equals(bean.getUserId())) {
                    holder.iv_select.setVisibility(View.VISIBLE);
                    holder.ll_select.setBackgroundColor(Color.parseColor("#79A2C2"));
                    holder.tv_username.setTextColor(Color.parseColor("#FFFCFCFC"));
                }
            }
            // The name match can highlight a second row besides the stored default.
            if (mName != null) {
                // Every row whose userName equals mName gets the same highlight; for example, with
                // mName "test1", each "test1" row is marked even if its id differs from
                // defaultFlag.
                if (mName.equals(bean.getUserName())) {
                    holder.iv_select.setVisibility(View.VISIBLE);
                    holder.ll_select.setBackgroundColor(Color.parseColor("#79A2C2"));
                    holder.tv_username.setTextColor(Color.parseColor("#FFFCFCFC"));
                }
            }
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        ViewHolderEdit holder;
        if (convertView == null) {
            holder = new ViewHolderEdit();
            // The closed view uses its own layout, which holds only the name text.
            convertView = from.inflate(R.layout.temperaturemeasure_home_testuser_edit_sp_show, null);
            convertView.setTag(holder);
            holder.tv_username = convertView.findViewById(R.id.tv_username);
            // Attached once when the view is inflated; on a tap it reads the current mList at the
            // position captured for that inflation.
            holder.tv_username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a connection a short toast is shown and the fragment is not called.
                    if (!NetworkUtils.isConnected()) {
                        ToastUtil.makeShortToast("网络异常无法进行此操作");
                        return;
                    }
                    // The cast target follows appFragmentType, the same way as the add click in
                    // the other adapter.
                    if (appFragmentType == oneDevice) {
                        ((HomeTemperatureContinuedFragment) appFragment).onTestUserNameEdit(mList.get(position).getUserId(), mList.get(position).getUserName());
                    } else
                    if (appFragmentType == devices) {
                        ((HomeTemperatureContinuedDevicesFragment) appFragment).onTestUserNameEdit(mList.get(position).getUserId(), mList.get(position).getUserName());
                    }
                }
            });
        } else {
            holder = (ViewHolderEdit) convertView.getTag();
        }

        Bean bean = mList.get(position);
        // Add rows do not write text, so the view keeps its earlier or inflated text.
        if (!bean.isAddItem()) {
            holder.tv_username.setText("" + bean.getUserName());
        }
        return convertView;
    }

    /**
     * One spinner row: an add entry when isAddItem is true, otherwise a user with a name and a
     * boxed id that may be null.
     */
    public static final class Bean {
        private String userName;
        private Long userId;
        private boolean isAddItem;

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
     * Caches the drop-down row's views and their inflated defaults for each inflated view.
     */
    private final class ViewHolder {
        private TextView tv_username;
        private ImageView iv_home_testuser_add;
        private ImageView iv_select;
        private LinearLayout ll_testuser_name, ll_select;
        private ColorStateList defaultTextColors;
        private Drawable.ConstantState defaultBackground;
        private int defaultSelectVisibility;
    }

    /**
     * Holder for the closed edit view; getView fills only tv_username.
     */
    private final class ViewHolderEdit {
        private TextView tv_username;
        private ImageView iv_select;
        private LinearLayout ll_select;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String itemName);
    }
}
