/*
 * Renders one row per Bean, showing a heading text built from the Bean's nickname above a nested
 * RecyclerView of its trust entries. Each ViewHolder inflates the row layout and creates its own
 * inner TrustDeviceTrustManagerAdapter. On bind, it converts the Bean's DTO list into
 * inner-adapter beans and hands them over with setData. The AppActivity given to the constructor
 * is read by every ViewHolder constructor.
 */
package com.solderia.rebox.module.personalcenter.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppAdapter;
import com.solderia.rebox.base.BaseAdapter;
import com.solderia.rebox.common.ui.widget.layout.WrapRecyclerView;
import com.solderia.rebox.module.personalcenter.http.api.TrustUserListApi;

import java.util.LinkedList;
import java.util.List;

public class TrustManagerAdapter extends AppAdapter<TrustManagerAdapter.Bean> {
    /**
     * Not used by the rows: each ViewHolder keeps its own fields of the same names, so a row
     * always binds into its own views.
     */
    private TextView tvDeviceName;
    private WrapRecyclerView rvDeviceTrustList;

    /**
     * Assigned in the constructor, so it is set before any ViewHolder constructor reads it.
     */
    AppActivity appActivity;
    /**
     * Not used by the rows; setData in onBindView reaches the inner adapter held by that row's
     * ViewHolder.
     */
    TrustDeviceTrustManagerAdapter trustDeviceTrustManagerAdapter;
    public TrustManagerAdapter(Context context, AppActivity appActivity) {
        super(context);
        this.appActivity = appActivity;
    }

    @Override
    public TrustManagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every call builds a fresh holder that owns its own nested adapter.
        return new TrustManagerAdapter.ViewHolder();
    }

    /**
     * 自定义的ViewHolder
     */
    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView tvDeviceName;
        private WrapRecyclerView rvDeviceTrustList;
        private TrustDeviceTrustManagerAdapter trustDeviceTrustManagerAdapter;

        public ViewHolder() {
            super(R.layout.personalcenter_trust_list_item);
            tvDeviceName = findViewById(R.id.tv_device_name);
            rvDeviceTrustList = findViewById(R.id.rv_device_trust_list);
            // The same activity is passed as both the Context and the AppActivity argument.
            trustDeviceTrustManagerAdapter = new TrustDeviceTrustManagerAdapter(appActivity, appActivity);
            rvDeviceTrustList.setAdapter(trustDeviceTrustManagerAdapter);

        }

        @Override
        public void onBindView(int position) {
            Bean item = getItem(position);
            // A null nickname is appended as the text "null" by Java string concatenation.
            tvDeviceName.setText("如下账户绑定了" + item.nickname);
            List<TrustUserListApi.ResponseDataBean.DataBean.DtoListBean> list = item.getList();
            // A null list skips setData, leaving the inner adapter's data unchanged; an empty list
            // reaches setData with an empty list.
            if (list!=null) {
                List<TrustDeviceTrustManagerAdapter.Bean> trustBeans = new LinkedList<>();
                // Copies id, trustUserId, trustAccount and time field by field, keeping order:
                // three DTOs give three beans in the same sequence.
                for (TrustUserListApi.ResponseDataBean.DataBean.DtoListBean dto : list) {
                    TrustDeviceTrustManagerAdapter.Bean trustBean =new TrustDeviceTrustManagerAdapter.Bean();
                    trustBean.setId(dto.getId());
                    trustBean.setTrustUserId(dto.getTrustUserId());
                    trustBean.setTrustAccount(dto.getTrustAccount());
                    trustBean.setTime(dto.getTime());
                    trustBeans.add(trustBean);
                }
                trustDeviceTrustManagerAdapter.setData(trustBeans);
            }

        }
    }

    /**
     * 自定义的数据集对象
     */
    public static final class Bean {
        /**
         * onBindView reads only nickname and list; id, deviceId and deviceMac are not read in this
         * adapter.
         */
        Long id;
        Long deviceId;
        String deviceMac;
        String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getDeviceMac() {
            return deviceMac;
        }

        public void setDeviceMac(String deviceMac) {
            this.deviceMac = deviceMac;
        }

        public Long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(Long deviceId) {
            this.deviceId = deviceId;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        /**
         * Holds the raw API entries that onBindView converts for the nested list; it may be null.
         */
        List<TrustUserListApi.ResponseDataBean.DataBean.DtoListBean> list;
        public List<TrustUserListApi.ResponseDataBean.DataBean.DtoListBean> getList() {
            return list;
        }

        public void setList(List<TrustUserListApi.ResponseDataBean.DataBean.DtoListBean> list) {
            this.list = list;
        }
    }
}
