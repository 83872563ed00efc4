/*
 * Backs a spinner of test users: getView fills the closed view with a user's name, and
 * getDropDownView builds each open-list row as either an add entry or a user name. A user row is
 * highlighted when its userId equals the id that getTestUserId returns for the logged-in user id,
 * read from MMKV, and mDeviceMac. Tapping an add row sends its position, wrapped in a
 * TestNameAddMessageEvent, to the host fragment. The host is cast to one of two fragment classes,
 * chosen by appFragmentType.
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

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.common.eventbusmessageevents.TestNameAddMessageEvent;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.temperaturemeasure.ui.fragment.HomeTemperatureContinuedDevicesFragment;
import com.solderia.rebox.module.temperaturemeasure.ui.fragment.HomeTemperatureContinuedFragment;

import java.util.List;

/**
 * 测试对象adapter
 */
public class MainPageTestUserAdapter extends BaseAdapter {
    /**
     * The caller's list, kept by reference; each position given to the get methods indexes
     * straight into it.
     */
    private List<Bean> mList;
    private Context mContext;
    /**
     * Passed with the logged-in user id to getTestUserId to pick the highlighted row; the
     * four-argument constructor leaves it "" when no bound device is found.
     */
    private String mDeviceMac;

    private AppFragment appFragment;
    /**
     * Must be oneDevice or devices for add clicks to reach appFragment; any other value makes the
     * click do nothing. appFragment must be the matching fragment class, or the cast throws
     * ClassCastException.
     */
    private int appFragmentType;
    /**
     * oneDevice selects the HomeTemperatureContinuedFragment cast and devices selects the
     * HomeTemperatureContinuedDevicesFragment cast.
     */
    public static final int oneDevice = 1;
    public static final int devices = 2;

    public MainPageTestUserAdapter(Context mContext, List<Bean> mList, String DeviceMac, AppFragment appFragment, int appFragmentType) {
        this.mList = mList;
        this.mContext = mContext;
        this.mDeviceMac = DeviceMac;
        this.appFragment = appFragment;
        this.appFragmentType = appFragmentType;
    }

    public MainPageTestUserAdapter(Context mContext, List<Bean> mList, AppFragment appFragment, int appFragmentType) {
        this.mList = mList;
        this.mContext = mContext;
        mDeviceMac = "";
        this.appFragment = appFragment;
        this.appFragmentType = appFragmentType;
        // Falls back to the first bound device's MAC; the checks run in this order so a null list,
        // an empty list or a null first entry each leave the MAC at "".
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
        // The position doubles as the id, so an id follows the row's place in the list, not the
        // user.
        return position;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // A null root means the item layout's root layout params are not resolved against the
            // parent.
            convertView = from.inflate(R.layout.temperaturemeasure_home_testuser_item, null);
            convertView.setTag(holder);
            holder.tv_username = convertView.findViewById(R.id.tv_username);
            holder.iv_home_testuser_add = convertView.findViewById(R.id.iv_home_testuser_add);
            holder.iv_select = convertView.findViewById(R.id.iv_select);
            holder.ll_testuser_name = convertView.findViewById(R.id.ll_testuser_name);
            holder.ll_select = convertView.findViewById(R.id.ll_select);
            // The freshly inflated look is captured once per view, so later rows can undo a
            // highlight left by an earlier row on the same view.
            holder.defaultSelectVisibility = holder.iv_select.getVisibility();
            // Keeps the ConstantState instead of the Drawable, so each restore gets a fresh
            // drawable from newDrawable(); it is null when the layout has no background.
            holder.defaultBackground = holder.ll_select.getBackground() == null ? null : holder.ll_select.getBackground().getConstantState();
            holder.defaultTextColors = holder.tv_username.getTextColors();
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The holder is reused across rows, so the selected look below is reset to the inflated
        // defaults before it is applied.
        Bean bean = mList.get(position);
        if (bean.isAddItem()) {
            holder.ll_testuser_name.setVisibility(View.GONE);
            holder.iv_home_testuser_add.setVisibility(View.VISIBLE);
            // Re-enabled because a user row drawn earlier on this view may have disabled the
            // container.
            holder.ll_select.setEnabled(true);
            // Only add rows get this listener; user rows clear it again.
            holder.ll_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final position is captured, so the event carries this draw's index; for
                    // example, an add row at position 3 sends TestNameAddMessageEvent(3).
                    if (appFragmentType == oneDevice) {
                        ((HomeTemperatureContinuedFragment) appFragment).onTestNameAdd(new TestNameAddMessageEvent(position));
                    } else
                    if (appFragmentType == devices) {
                        ((HomeTemperatureContinuedDevicesFragment) appFragment).onTestNameAdd(new TestNameAddMessageEvent(position));
                    }
                }
            });
        } else {
            holder.ll_testuser_name.setVisibility(View.VISIBLE);
            holder.iv_home_testuser_add.setVisibility(View.GONE);
            holder.tv_username.setText("" + bean.getUserName());
            holder.ll_select.setOnClickListener(null);
            // The user row's container is made non-clickable and disabled, so only add rows react
            // to taps.
            holder.ll_select.setClickable(false);
            holder.ll_select.setEnabled(false);
            // The highlight id is looked up again on every user-row draw, with a new model
            // instance each time.
            DeviceTestUserModelImpl deviceTestUserModel = new DeviceTestUserModelImpl();
            long currentUserID = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
            Long defaultFlag = deviceTestUserModel.getTestUserId(currentUserID, mDeviceMac);
            holder.iv_select.setVisibility(holder.defaultSelectVisibility);
            holder.ll_select.setBackground(holder.defaultBackground == null ? null : holder.defaultBackground.newDrawable());
            holder.tv_username.setTextColor(holder.defaultTextColors);
            if (bean != null) {
                if (bean.getUserId() != null) {
                    // Long.equals compares values and returns false for a null defaultFlag; for
                    // example, userId 42 is highlighted only if getTestUserId returned 42.
                    if (bean.getUserId().equals(defaultFlag)) {
                        holder.iv_select.setVisibility(View.VISIBLE);
                        holder.ll_select.setBackgroundColor(Color.parseColor("#79A2C2"));
                        holder.tv_username.setTextColor(Color.parseColor("#FFFCFCFC"));
                    }
                }
            }
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = from.inflate(R.layout.temperaturemeasure_home_testuser_sp_show, null);
            convertView.setTag(holder);
            holder.tv_username = convertView.findViewById(R.id.tv_username);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Bean bean = mList.get(position);
        // Only user rows write a name here; for an add row the view keeps whatever text it already
        // shows.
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
     * Caches the row's views and their inflated defaults per view; getView fills only tv_username.
     */
    private final class ViewHolder {
        private TextView tv_username;
        private ImageView iv_home_testuser_add;
        private ImageView iv_select;
        private LinearLayout ll_testuser_name, ll_select;
        private int defaultSelectVisibility;
        private Drawable.ConstantState defaultBackground;
        private ColorStateList defaultTextColors;
    }
}
