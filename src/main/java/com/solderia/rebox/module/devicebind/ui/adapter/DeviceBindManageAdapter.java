/*
 * Renders each device record as a row whose icons depend on the record's bind type and delete
 * mode, and turns icon taps into EventBus events. The holder reads a Bean for each position and
 * sets visibility, margins and listeners on every bind, because recycled rows keep their earlier
 * state. The list owner changes isDelMode or bindType and rebinds to change what a row shows. Each
 * event carries the adapter position and device name captured at bind time, so a subscriber must
 * match them against the current list data.
 */
package com.solderia.rebox.module.devicebind.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppAdapter;
import com.solderia.rebox.base.BaseAdapter;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.eventbusmessageevents.DeviceManagerDelMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.DeviceManagerReAddMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.DeviceManagerUnbindMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class DeviceBindManageAdapter extends AppAdapter<DeviceBindManageAdapter.Bean> {
    public DeviceBindManageAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Looks up the row's five views once, right after the base holder is built from the item
     * layout passed to super.
     */
    private final class ViewHolder extends BaseAdapter.ViewHolder  {
        private RelativeLayout rl_device;
        private ImageView iv_del;
        private ImageView iv_unbind;
        private ImageView iv_readd;
        private TextView tv_device_name;

        public ViewHolder() {
            super(R.layout.personalcenter_devicebind_manage_item);
            rl_device = findViewById(R.id.rl_device);
            iv_del = findViewById(R.id.iv_del);
            iv_unbind = findViewById(R.id.iv_unbind);
            iv_readd = findViewById(R.id.iv_readd);
            tv_device_name = findViewById(R.id.tv_device_name);
        }

        @Override
        public void onBindView(final int position) {
            final Bean bean = getItem(position);
            // The label is the MAC followed by the name in parentheses: MAC "A1B2" and name "Lab"
            // show "A1B2(Lab)". A null name appears as the text "null" through string
            // concatenation.
            tv_device_name.setText(bean.getDeviceMac() + "(" + bean.getDeviceName() +")");
            // Type 1 shows unbind and type 2 shows re-add. Any other bindType changes neither
            // icon, so both keep whatever visibility the recycled holder last had.
            if(bean.bindType == Bean.bindType_binging){
                //绑定数据
                iv_readd.setVisibility(View.GONE);
                iv_unbind.setVisibility(View.VISIBLE);
            }else if(bean.bindType == Bean.bingType_unbind){
                //解绑数据
                iv_unbind.setVisibility(View.GONE);
                iv_readd.setVisibility(View.VISIBLE);
            }
            if(bean.isDelMode()){
                //删除模式
                int dp35 = (int)getResources().getDimension(R.dimen.dp_35);
                // New LayoutParams replace those rl_device had, so only MATCH_PARENT width,
                // WRAP_CONTENT height and the margins set here remain, in both branches.
                RelativeLayout.LayoutParams lytlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lytlp.setMargins(0, 0, dp35, 0);
                rl_device.setLayoutParams(lytlp);

                iv_del.setVisibility(View.VISIBLE);
                iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new BaseDialog.Builder<>(getContext())
                                .setContentView(R.layout.personalcenter_device_del_tip_dialog)
                                .setAnimStyle(R.style.ScaleAnimStyle)
                                .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                                    dialog.dismiss();
                                })
                                .show();
                    }
                });
            }else {
                //正常模式
                RelativeLayout.LayoutParams lytlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Resetting the margins to zero is needed because a recycled holder may still
                // carry the 35dp margin from a row that was bound in delete mode.
                lytlp.setMargins(0, 0, 0, 0);
                rl_device.setLayoutParams(lytlp);
                iv_del.setVisibility(View.GONE);

            }
            // The listeners are reassigned on every bind, so each closure holds this bind's
            // position and bean rather than those of an earlier row.
            iv_unbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posting only reports the tap and changes no local state, so the row looks
                    // different only after a subscriber updates the bean and the list is rebound.
                    EventBus.getDefault().post(new DeviceManagerUnbindMessageEvent(position, bean.deviceName));
                }
            });

            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new DeviceManagerDelMessageEvent(position, bean.deviceName));
                }
            });

            iv_readd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new DeviceManagerReAddMessageEvent(position, bean.deviceName));
                }
            });

        }

    }

    /**
     * Row model for the manage list. bindType picks between the unbind and re-add icons, and
     * isDelMode toggles the delete icon and the row margin.
     */
    public static final class Bean {
        private int bindType;//1:绑定数据 2:解绑数据
        private Long id;
        private String deviceMac;//主板mac
        private Long deviceId;
        private boolean isDelMode;
        private String deviceName;

        public int getBindType() {
            return bindType;
        }

        public void setBindType(int bindType) {
            this.bindType = bindType;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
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

        public boolean isDelMode() {
            return isDelMode;
        }

        public void setDelMode(boolean delMode) {
            this.isDelMode = delMode;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        /**
         * 绑定类型：正在绑定
         */
        public static final int bindType_binging = 1;

        /**
         * 绑定类型：已经解绑
         */
        public static final int bingType_unbind = 2;


    }

}
