/*
 * Reports a bind result for one position with the same data as the delete event, plus an update
 * flag. Apart from that flag, the values are read-only after construction.
 */
package com.solderia.rebox.common.eventbusmessageevents;

import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorEventAddApi;

/**
 * 设备绑定结果通知事件
 */
public class DeviceBindMessageEvent extends MessageEvent {
    private int positionId;
    private boolean isRequestSuccess;
    private CollectorEventAddApi.ResponseDataBean bean;
    private String mac;

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    /**
     * Public and defaulting to true, so the four-argument constructor always yields true; only the
     * five-argument constructor or setUpdate can make it false.
     */
    public boolean isUpdate = true;
    public boolean isRequestSuccess() {
        return isRequestSuccess;
    }

    public CollectorEventAddApi.ResponseDataBean getBean() {
        return bean;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getMac() {
        return mac;
    }

    public DeviceBindMessageEvent(int positionId, boolean isRequestSuccess, String mac , CollectorEventAddApi.ResponseDataBean bean) {
        this.positionId = positionId;
        this.isRequestSuccess = isRequestSuccess;
        this.bean = bean;
        this.mac = mac;
    }

    /**
     * Assigns isUpdate before the other fields; the order has no effect because no field depends
     * on another.
     */
    public DeviceBindMessageEvent(int positionId, boolean isRequestSuccess, String mac , CollectorEventAddApi.ResponseDataBean bean,boolean isUpdate) {
        this.isUpdate = isUpdate;
        this.positionId = positionId;
        this.isRequestSuccess = isRequestSuccess;
        this.bean = bean;
        this.mac = mac;
    }
}
