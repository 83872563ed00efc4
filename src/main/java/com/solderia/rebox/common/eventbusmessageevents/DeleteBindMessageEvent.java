/*
 * Reports the result of a delete request for one position: its id, a success flag, the device
 * address and the response bean from CollectorEventAddApi. All values come from the constructor
 * and have no setters, so the event is read-only once built.
 */
package com.solderia.rebox.common.eventbusmessageevents;

import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorEventAddApi;

/**
 * 设备删除事件
 */
public class DeleteBindMessageEvent extends MessageEvent {
    private int positionId;
    private boolean isRequestSuccess;
    private CollectorEventAddApi.ResponseDataBean bean;
    private String mac;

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

    public DeleteBindMessageEvent(int positionId, boolean isRequestSuccess, String mac , CollectorEventAddApi.ResponseDataBean bean) {
        this.positionId = positionId;
        this.isRequestSuccess = isRequestSuccess;
        this.bean = bean;
        this.mac = mac;
    }
}
