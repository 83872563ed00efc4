/*
 * Wraps a list of CompleteDeviceUser entries; the setter stores the given reference as is, null
 * included.
 */
package com.solderia.rebox.bean.deviceuser;

import java.util.List;

public class Data {

	private List<CompleteDeviceUser> deviceUserList;

	public void setDeviceUserList(List<CompleteDeviceUser> deviceUserList) {
		this.deviceUserList = deviceUserList;
	}

	public List<CompleteDeviceUser> getDeviceUserList() {
		return deviceUserList;
	}

}
