/*
 * Fills a chip version record, holding stack and SDK major, minor, build and SVN numbers plus a
 * DFU version, from successive reads of one HexSerializer.
 */
package com.ralmetro.ble.gr.lib.dfu.v2.pojo;

import com.solderia.lib.dfu.ralmetro.utils.HexSerializer;

public class DfuChipInfo {
	public int stackMajor;
	public int stackMinor;
	public int stackBuild;
	public int stackSVN;
	public int sdkMajor;
	public int sdkMinor;
	public int sdkBuild;
	public int sdkSVN;
	public int dfuVersion;

	/**
	 * Reads fields in declaration order, so reordering these lines changes which value lands
	 * where; the widths passed total 17; returns this for chaining.
	 */
	public DfuChipInfo readFromData(HexSerializer data) {
		stackMajor = (int) data.get(1);
		stackMinor = (int) data.get(1);
		stackBuild = (int) data.get(2);
		stackSVN = (int) data.get(4);
		sdkMajor = (int) data.get(1);
		sdkMinor = (int) data.get(1);
		sdkBuild = (int) data.get(2);
		sdkSVN = (int) data.get(4);
		dfuVersion = (int) data.get(1);

		return this;
	}
}
