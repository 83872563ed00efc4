/*
 * Lists devices with their bind state. Each row shows "mac(name)", an unbind or a re-add icon
 * chosen by bindType, and, in delete mode, a delete icon with the row pushed in from the right.
 * Taps do not change the list here: each posts an EventBus event carrying the row position and
 * device name for a subscriber to act on. Re-add also adds the mac to the application-level
 * binding-device collection, reports a tracking count, primes the temperature and event caches,
 * and posts a generic DeviceBindMessageEvent before its own event.
 */
package com.solderia.rebox.module.preview.devicebind.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppAdapter;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.base.BaseAdapter;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.common.eventbusmessageevents.DeviceBindMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.DeviceCountMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.DeviceManagerDelMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.DeviceManagerReAddMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.DeviceManagerUnbindMessageEvent;
import com.solderia.rebox.common.utils.EventAllUtils;
import com.solderia.rebox.database.bean.EventId;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.EventManager;
import com.solderia.rebox.managers.MemberManager;
import com.solderia.rebox.managers.TrakcManager;

import org.greenrobot.eventbus.EventBus;

public class DeviceBindManageAdapter extends AppAdapter<DeviceBindManageAdapter.Bean> {

    public DeviceBindManageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Row model, filled by the caller through setters. Only bindType, deviceMac, deviceName and
     * isDelMode are read by the view holder.
     */
    public final static class Bean {

        /**
         * Value of bindType for a bound device; the row then shows the unbind icon.
         */
        public static final int bindType_binging = 1;
        /**
         * Value of bindType for an unbound device; the row then shows the re-add icon.
         */
        public static final int bingType_unbind = 2;

        /** 设备mac */
        private String deviceMac;
        private Long id;
        private Long deviceId;
        /** 删除模式 */
        private boolean isDelMode;

        private String deviceName;

        /**
         * Holds bindType_binging or bingType_unbind; any other value, such as the default 0,
         * leaves both icons as the recycled holder last had them.
         */
        private int bindType;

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
            isDelMode = delMode;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }
    }

    /**
     * One row of personalcenter_devicebind_manage_item. Its views are looked up once in the
     * constructor and re-bound for each position.
     */
    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private RelativeLayout rl_device;
        private ImageView iv_del;
        private ImageView iv_unbind;
        private ImageView iv_readd;

        private TextView tv_device_name;

        ViewHolder() {
            super(R.layout.personalcenter_devicebind_manage_item);
            rl_device = findViewById(R.id.rl_device);
            iv_del = findViewById(R.id.iv_del);
            iv_unbind = findViewById(R.id.iv_unbind);
            iv_readd = findViewById(R.id.iv_readd);
            tv_device_name = findViewById(R.id.tv_device_name);
        }

        @Override
        public void onBindView(final int position) {
            Bean bean = getItem(position);
            // Plain string concatenation, so a null name shows as "mac(null)".
            tv_device_name.setText(bean.getDeviceMac() + "(" + bean.getDeviceName() + ")");
            if (bean.bindType == Bean.bindType_binging) {
                iv_readd.setVisibility(View.GONE);
                iv_unbind.setVisibility(View.VISIBLE);
            } else if (bean.bindType == Bean.bingType_unbind) {
                iv_unbind.setVisibility(View.GONE);
                iv_readd.setVisibility(View.VISIBLE);
            }
            if (bean.isDelMode) {
                // The dp_35 dimension, truncated to whole pixels, becomes the right margin that
                // leaves room for the delete icon.
                int dimension = (int) getResources().getDimension(R.dimen.dp_35);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, dimension ,0);
                // New params are set on every bind, so a recycled holder loses any margin from its
                // previous row.
                rl_device.setLayoutParams(params);
                iv_del.setVisibility(View.VISIBLE);
                iv_del.setOnClickListener(view -> new BaseDialog.Builder<>(getContext())
                        .setContentView(R.layout.personalcenter_device_del_tip_dialog)
                        .setAnimStyle(R.style.ScaleAnimStyle)
                        .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<View>() {
                            @Override
                            public void onClick(BaseDialog dialog, View button) {
                                // On confirm, removes this mac from the application-wide binding
                                // collection and then tells listeners that the device count
                                // changed.
                                AppApplication.getAppApplication().getBindingDevices().remove(bean.getDeviceMac());
                                //通知设备数量变化
                                EventBus.getDefault().post(new DeviceCountMessageEvent());

                                // The event lookup is by mac; with no event found, the collection
                                // is not finished and the member flag is left unchanged.
                                EventId eventId = EventManager.getInstance().getEventIDByMac(bean.getDeviceMac());
                                if(eventId != null) EventAllUtils.finishCollectEvent(eventId.getEventId(), eventId.getDeviceMac());
                                if(eventId != null) MemberManager.getInstance().updateMemberbyTestUser(eventId.getTestUserId(), false);
                            }
                        }).show());
            } else {
                // Resets the margin to zero outside delete mode, undoing the dp_35 inset a reused
                // holder may still carry.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0,0);
                rl_device.setLayoutParams(params);
                iv_del.setVisibility(View.GONE);
            }

            // The unbind itself is left to the subscriber of DeviceManagerUnbindMessageEvent,
            // which receives the captured position and name.
            iv_unbind.setOnClickListener(view -> {
                EventBus.getDefault().post(
                        new DeviceManagerUnbindMessageEvent(position, bean.deviceName));
            });

            // Posts the position and name for a delete-event subscriber.
            iv_del.setOnClickListener(view -> {
                EventBus.getDefault().post(
                        new DeviceManagerDelMessageEvent(position, bean.deviceName));
            });

            iv_readd.setOnClickListener(view -> {
                // Puts the mac back into the shared binding collection before the size is read, so
                // the tracked count includes this device.
                AppApplication.getAppApplication().getBindingDevices().add(bean.getDeviceMac());
                //上报埋点
                String used = "" + AppApplication.getAppApplication().getBindingDevices().size();
                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.MULTIPLE_TEMP_DEVICE_USE.getKey(), used));
                //缓存到临时变量
                DeviceTemperatureManager.putOriginalIsLockDeviceMacValue(bean.getDeviceMac());

                //事件单初始化缓存
                EventAllUtils.checkBindDeviceWithOutEvent(bean.getDeviceMac());

                // Posted with position 0, an empty mac and no response, so it does not name this
                // device; the specific re-add event follows.
                DeviceBindMessageEvent messageEvent = new DeviceBindMessageEvent(0, true, "", null);
                EventBus.getDefault().post(messageEvent);
                EventBus.getDefault().post(
                        new DeviceManagerReAddMessageEvent(position, bean.deviceName));
            });
        }
    }
}
