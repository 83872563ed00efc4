/*
 * Groups MeasuringRecord history entries under four ids: app user, device user, test and wear
 * part. The ids come from the setters, from setIDs, or from setIDsAuto, which reads them from the
 * current BleCore and ApiConfig.currentUser. The record list is created lazily on the first
 * addData or getHistoryDataList call.
 */
package com.solderia.rebox.bean.medicine;

import com.solderia.rebox.Bean.MeasuringRecord;
import com.solderia.rebox.Model.BleCore;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.devices.BleManager;

import java.util.ArrayList;
import java.util.List;

public class HistoryDataResult {

	private int appUserId;

	/**特定设备ID*/
	private int deviceUserId;

	/**特定测试ID*/
	private int testId;

	/**特定身体位置ID*/
	private int wearPartId;

	/**测试内容记录*/
	private List<MeasuringRecord> historyRecordList;

	/**获取''App''用户ID*/
	public int getAppUserId() {
		return appUserId;
	}
	/**设置''App''用户ID*/
	public void setAppUserId(int appUserId) {
		this.appUserId = appUserId;
	}
	/**获取''Device''用户ID*/
	public int getDeviceUserId() {
		return deviceUserId;
	}
	/**设置''Device''用户ID*/
	public void setDeviceUserId(int deviceUserId) {
		this.deviceUserId = deviceUserId;
	}
	/**获取测试ID*/
	public int getTestId() {
		return testId;
	}

	/**设置测试ID*/
	public void setTestId(int testId) {
		this.testId = testId;
	}

	/**获取身体位置ID*/
	public int getWearPartId() {
		return wearPartId;
	}
	/**设置身体位置ID*/
	public void setWearPartId(int wearPartId) {
		this.wearPartId = wearPartId;
	}
	/**设置''Data''列表*/
	public void setDataList(List<MeasuringRecord> dataList) {
		// A null argument is ignored, leaving any earlier list in place rather than clearing it.
		if (dataList != null) {
			this.historyRecordList = dataList;
		}
	}
	/**添加新''Data''*/
	public void addData(MeasuringRecord data) {
		if (this.historyRecordList == null) {
			this.historyRecordList = new ArrayList<>();
		}
		this.historyRecordList.add(data);
	}
	/**获取''Data''列表*/
	public List<MeasuringRecord> getHistoryDataList() {
		if (this.historyRecordList == null) {
			this.historyRecordList = new ArrayList<>();
		}
		// Returns the live list, not a copy, so callers adding or removing through it change this
		// object.
		return this.historyRecordList;
	}

	/**设置各ID*/
	public void setIDs(int appUserId, int deviceUserId, int testId, int wearPartId) {
		this.appUserId = appUserId;
		this.deviceUserId = deviceUserId;
		this.testId = testId;
		this.wearPartId = wearPartId;
	}


	/**自动获取各种ID(已经在非空时跳过)*/
	public boolean setIDsAuto() {
		return setIDsAuto(false);
	}
	/**自动获取各种ID(是否强制获取)*/
	public boolean setIDsAuto(boolean isGetAgain) {
		// wearPartId is not part of the check, so a zero wear part alone never triggers a refresh.
		// When a refresh runs, wearPartId is overwritten along with the others.
		if (isGetAgain || deviceUserId == 0 || testId == 0 || appUserId == 0) {
			BleCore ble = BleManager.getInstance().getBleCore();
			if(ble == null){
				return false;
			}
			// Each id is parsed from a String with Integer.parseInt, so a null or non-numeric
			// value throws NumberFormatException. Fields assigned before the failing parse keep
			// their new values.
			deviceUserId = parseInt(ble.getDeviceUser().getId());
			testId = parseInt(ble.getTestid());
			wearPartId = parseInt(ble.getDevicBody());
			appUserId = parseInt(ApiConfig.currentUser.getId());
		}
		return true;
	}
	/**由''String''至''int''的解析*/
	private int parseInt(String desc) {
		return Integer.parseInt(desc);
	}

}
