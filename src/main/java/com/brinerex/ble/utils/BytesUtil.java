/*
 * Converts between byte arrays and numbers, text and clock values. Integers are read big-endian by
 * parseBytesToInt but written little-endian by the trans* methods. transCurrentTimeToBytes uses
 * the same six-field order that DateUtil.convertSpecialTagToLong decodes.
 */
package com.brinerex.ble.utils;

import java.util.Calendar;
import java.util.TimeZone;

public class BytesUtil {

	/**
	 * 字节数组转换成16进制字符串
	 * 
	 * @param bytes
	 */
	public static String toHexString(byte[] bytes) {
		// Each byte becomes two lowercase hex digits plus a space, so {0x0A,(byte)0xFF} gives "0a
		// ff " with a trailing space, and an empty array gives "".
		StringBuffer buffer = new StringBuffer();
		buffer.setLength(0);
		for (int i = 0; i < bytes.length; i++)
			buffer.append(String.format("%02x", bytes[i]) + " ");
		return buffer.toString();
	}

	public static byte[] transCurrentTimeToBytes() {
		// Fields are read in the GMT+08:00 zone whatever the device zone is. They are a two-digit
		// year, then month 1 to 12 (Calendar months start at 0), day, hour 0 to 23, minute and
		// second, each fitting in one byte.
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
		byte[] args = new byte[6];
		args[0] = (byte) (calendar.get(Calendar.YEAR) % 100 & 0xff);
		args[1] = (byte) (calendar.get(Calendar.MONTH) + 1 & 0xff);
		args[2] = (byte) (calendar.get(Calendar.DAY_OF_MONTH) & 0xff);
		args[3] = (byte) (calendar.get(Calendar.HOUR_OF_DAY) & 0xff);
		args[4] = (byte) (calendar.get(Calendar.MINUTE) & 0xff);
		args[5] = (byte) (calendar.get(Calendar.SECOND) & 0xff);
		return args;
	}

	public static byte[] mergeBytes(byte[]... onlineAuthDatas) {

		// Two passes: first sum the lengths to size the result once, then copy each array in
		// argument order. A null element throws NullPointerException, and no arguments yield an
		// empty array.
		int totalLen = 0;
		for (byte[] es : onlineAuthDatas) {
			totalLen += es.length;
		}

		byte[] totalBytes = new byte[totalLen];
		int pos = 0;
		for (byte[] es : onlineAuthDatas) {
			System.arraycopy(es, 0, totalBytes, pos, es.length);
			pos += es.length;
		}

		return totalBytes;
	}

	/**
	 * 4字节数组 转 int
	 */
	public static int parseBytesToInt(byte[] retData) {
		// Reads the four bytes starting at index 0, so an array shorter than four throws
		// ArrayIndexOutOfBoundsException.
		return parseBytesToInt(retData, 0);
	}

	public static int parseBytesToInt(byte[] retData, int startPos) {
		int temp = 0;
		// Big-endian: byte 0 is the most significant. The lower bytes are masked, so
		// {0x00,0x00,0x80,0x00} yields 32768.
		temp += (retData[startPos] << 24);
		temp += ((retData[startPos + 1] & 0xff) << 16);
		temp += ((retData[startPos + 2] & 0xff) << 8);
		temp += (retData[startPos + 3] & 0xff);
		return temp;
	}

	public static int parseTwoBytesToIntLen(byte[] retData, int startPso){
		int temp = 0;
		// Little-endian two-byte read; the low byte is masked, so {0xFF,0x00} gives 255.
		temp += (retData[startPso] & 0xff);
		// The high byte is not masked, so it is sign-extended: {0x00,0xFF} yields -256.
		temp += (retData[startPso + 1] << 8);
		return temp;
	}

	public static byte[] interceptByteArray(byte[] array,int returnLen) {
		return interceptByteArray(array, 0, returnLen);
	}

	public static byte[] interceptByteArray(byte[] array, int startPos, int returnLen) {
		byte[] result = new byte[returnLen];
		// Throws IndexOutOfBoundsException when startPos plus returnLen passes the end of array; a
		// negative returnLen already fails at the allocation above.
		System.arraycopy(array, startPos, result, 0, returnLen);
		return result;
	}
	
	/**
	 * 字节数组转换成可读的字符串 例如一字节数组 (1,2,3,4,5) ，返回字符串如 [1:2:3:4:5]
	 */
	public static String arrayToString(byte[] array) {
		// Bytes print as signed decimals, so 0xFF shows as -1; both null and an empty array give
		// "[]".
		String str = "[";
		if (array == null)
			return "[]";

		boolean first = true;
		for (byte b : array) {
			if (first) {
				str += b;
				first = false;
			} else {
				str += ":" + b;
			}
		}

		str += "]";
		return str;
	}

	/**
	 * int转字节数组 低字节在前
	 * 
	 * @param value
	 */
	public static byte[] transIntToBytes(int value) {
		// Lowest byte goes first: 0x01020304 becomes {0x04,0x03,0x02,0x01}.
		byte[] src = new byte[4];
		src[3] = (byte) ((value >> 24) & 0xFF);
		src[2] = (byte) ((value >> 16) & 0xFF);
		src[1] = (byte) ((value >> 8) & 0xFF);
		src[0] = (byte) (value & 0xFF);
		return src;
	}

	public static byte[] transLongToBytes(long l) {
		byte[] result = new byte[8];
		result[7] = (byte) ((l >> 56) & 0xFF);
		result[6] = (byte) ((l >> 48) & 0xFF);
		result[5] = (byte) ((l >> 40) & 0xFF);
		result[4] = (byte) ((l >> 32) & 0xFF);
		result[3] = (byte) ((l >> 24) & 0xFF);
		result[2] = (byte) ((l >> 16) & 0xFF);
		result[1] = (byte) ((l >> 8) & 0xFF);
		result[0] = (byte) (l & 0xFF);
		return result;
	}

	public static byte[] transLongToIntBytes(long l) {
		// Keeps only the low 32 bits, lowest first, so 0x100000002L becomes {0x02,0,0,0}.
		byte[] result = new byte[4];
		result[3] = (byte) ((l >> 24) & 0xFF);
		result[2] = (byte) ((l >> 16) & 0xFF);
		result[1] = (byte) ((l >> 8) & 0xFF);
		result[0] = (byte) (l & 0xFF);
		return result;
	}

	public byte transTwoCharToByte(String str) {
		return 0;
	}
}
