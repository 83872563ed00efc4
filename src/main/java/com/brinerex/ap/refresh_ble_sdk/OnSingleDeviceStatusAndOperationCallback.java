package com.brinerex.ap.refresh_ble_sdk;

import org.json.JSONObject;

/***
 * 设备状态变化观察 以及操作回调.
 *
 * @see OnDeviceStatusAndOperationCallback 内部回掉
 *
 */
public interface OnSingleDeviceStatusAndOperationCallback {

	/**
	 * The device is connecting.
	 */
	void onDeviceConnecting();

	/**
	 * The device is connected.
	 */
	void onDeviceConnected();

	/**
	 * 重新连接.
	 */
	void onDeviceReconnecting();

	/**
	 *重新连接成功.
	 */
	void onDeviceReconnected();

	/**
	 * The device is disconnected.
	 */
	void onDeviceDisconnected();

	/**
	 * Sampling started.
	 */
	void onSamplingStarted();

	/**
	 * 没在运行.
	 */
	void onSamplingStopped();

	/**
	 * 设备输出内容推送
	 *
	 * @param index the channel index
	 * @param timestamp the timestamp
	 * @param data the new device data
	 */
	 <T extends Number> void onChannelDataRefreshed(int index, long timestamp, T data);

	/**
	 * 收到设备的数据（实时数据+历史数据】
	 * <p>
	 * 如果在发送命令时，不清空数据，设备发回的历史数据会通过这个回调返回。 这个数据尚待进一步观察
	 *
	 * @param data the data
	 */
	void onRecvData(byte[] data);

	/**
	 * 只要收到一条, 立即转换为json 回调出去
	 * <p>
	 *
	 * @param data the data
	 */
	void onRecvHisData(JSONObject data);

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
	void onRecvHisDataSumNum(int sumNum);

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
	void onCommandSend(byte[] data);

	/**
	 * Device connection failed.
	 */
	void onDeviceConnFailed();

	/**
	 * Update sign in the device.
	 *
	 * @param data the data
	 */
	void onTimeAndId(byte[] data);

	/**
	 * Sets the date.
	 *
	 */
	void onSetTime(BaseDevice baseDevice, byte[] data);

	/**
	 * Called when remote  rssi change.
	 *
	 * @param rssi
	 */
	void	onRemoteRssi(int rssi);

	/**
	 * Called when connection state change.
	 *
	 * @param result the result
	 */
	void onConnectStateChanged(String result);

	/**
	 * Called when connection state change.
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
	 */
	default void onDeviceRemoved() {

	}
}
