/* Stand-in for the Telink OTA SDK (com.solderia.lib.dfu.telink, a device-side vendor library that can't be had):
 * the peripheral a command was sent to. Only what the app's callers use. */
package com.solderia.lib.dfu.telink.ble;

public class Peripheral {
}
