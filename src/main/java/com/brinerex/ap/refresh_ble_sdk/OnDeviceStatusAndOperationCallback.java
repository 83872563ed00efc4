package com.brinerex.ap.refresh_ble_sdk;

import org.json.JSONObject;

/***
 * 设备状态变化观察 以及操作回调.
 *
 */
public interface OnDeviceStatusAndOperationCallback {

	/**
	 * 如果设备需要进行初始化，会收到回调，并可进行操作，而无需担心产生第三方应用中。
	 * @param baseDevice
	 */
	default void onDeviceBLE_Connected(BaseDevice baseDevice) {

	}

	/**
	 * The device is connecting.
	 */
	void onDeviceConnecting(BaseDevice baseDevice);

	/**
	 * The device is connected.
	 */
	void onDeviceConnected(BaseDevice baseDevice);

	/**
	 * Device connection rejected.
	 *
	 * @param baseDevice the base device
	 * @param status the status
	 * @param result the result
	 */
	void onDeviceConnRejected(BaseDevice baseDevice, int status, String result);

	/**
	 * The device is reconnecting.
	 */
	void onDeviceReconnecting(BaseDevice baseDevice);

	/**
	 * Device reconnected.
	 */
	void onDeviceReconnected(BaseDevice baseDevice);

	/**
	 * The device is disconnected.
	 */
	void onDeviceDisconnected(BaseDevice baseDevice);

	/**
	 * Sampling started.
	 */
	void onSamplingStarted(BaseDevice baseDevice);

	/**
	 * Sampling stopped.
	 */
	void onSamplingStopped(BaseDevice baseDevice);

	/**
	 * Pushes refreshed channel data of the device.
	 *
	 * @param baseDevice the base device
	 * @param index the channel index
	 * @param timestamp the timestamp
	 * @param data the data
	 */
	 <T extends Number> void onChannelDataRefreshed(BaseDevice baseDevice, int index, long timestamp, T data);

	/**
	 * 收到设备的数据（实时数据+历史数据】
	 * <p>
	 * 如果在发送命令时，不清空数据，设备发回的历史数据会通过这个回调返回。 这个数据尚待进一步观察
	 *
	 * @param baseDevice the base device
	 * @param data the data
	 */
	void onRecvData(BaseDevice baseDevice, byte[] data);

	/**
	 * 只要收到一条，立即转换为json 回调出去
	 * <p>
	 *
	 * @param data the data
	 */
	void onRecvHisData(BaseDevice baseDevice, JSONObject data);

	/**
	 * 收到历史数据.
	 *
	 * @param mac the mac
	 * @param data the data
	 */
	void onRecvHisData(String mac, byte[] data);

	/**
	 * 将历史数据总数传递.
	 *
	 * @param sumNum the sum num
	 */
	void onRecvHisDataSumNum(BaseDevice baseDevice, int sumNum);

	/**
	 * OTA升级数据回复数据
	 * @param data
	 */
	void onOTAOrder(BaseDevice baseDevice, byte[] data);

	/**
	 * 信息发送，监听器被闲置，表示没有被触发.
	 * <p>
	 *
	 * @param data the data
	 */
	void onCommandSend(BaseDevice baseDevice, byte[] data);

	/**
	 * Device connection failed.
	 *
	 * @param baseDevice the base device
	 */
	void onDeviceConnFailed(BaseDevice baseDevice);

	/**
	 * Update sign in the device.
	 *
	 * @param baseDevice the base device
	 * @param data the data
	 */
	void onTimeAndId(BaseDevice baseDevice, byte[] data);

	/**
	 * Sets the date.
	 *
	 * @param baseDevice the base device
	 * @param data the data
	 */
	void onSetTime(BaseDevice baseDevice, byte[] data);


	/**
	 * Called when remote  rssi change.
	 *
	 * @param newRSSI the new rssi
	 */
	void onRemoteRssi(int newRSSI);

	/**
	 * Called when connection state change.
	 *
	 * @param baseDevice the base device
	 * @param result the result
	 */
	void onConnectStateChanged(BaseDevice baseDevice, String result);

	/**
	 * Called when connection state change.
	 *
	 * @param state the state
	 * @param result the result
	 */
	void onConnectionStateChange(int state, int result);

	/**返回电池状态.
	 * default 表示 开放。
	 * @param statusCode
	 */
	default void onBatteryRemaining(int statusCode) {

	}

	/**
	 * 设备已删除时回调.
	 *
	 * @param baseDevice
	 */
	default void onDeviceRemoved(BaseDevice baseDevice) {

	}

	/** 命令发送失败
	 * @param baseDevice
	 * @param bytes
	 */
	default void onCommandSendFailed(BaseDevice baseDevice, byte[] bytes) {

	}
}
