/*
 * Writes hex address ranges into a caller's StringBuilder, alone or as one range overlapping
 * another.
 */
package com.ralmetro.ble.gr.lib.dfu.v2.utils;

import com.solderia.lib.dfu.ralmetro.utils.HexString;

public class MiscUtils {
	/**
	 * The end shown is addr + len, so addr 0x100 with len 0x20 prints 0x120.
	 */
	public static StringBuilder appendOverlapInfo(StringBuilder builder, int addr, int len) {
		builder.append("<0x");
		HexString.toHexString(addr, 4, true, null, builder);
		builder.append(" - 0x");
		HexString.toHexString(addr + len, 4, true, null, builder);
		builder.append(">");
		return builder;
	}

	/**
	 * Appends both ranges into one builder and returns it.
	 */
	public static StringBuilder appendOverlapInfo(StringBuilder builder, int addr, int len, int addr2, int len2) {
		appendOverlapInfo(builder, addr, len)
				.append(" overlaps ");
		appendOverlapInfo(builder, addr2, len2);
		return builder;
	}
}
