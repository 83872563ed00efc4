/* Stand-in for the Telink OTA SDK (device-side vendor library): the settings of one OTA run, stored by
 * OtaSettingService through FileSystem. */
package com.solderia.lib.dfu.telink.foundation;

import java.io.Serializable;

public class OtaSetting implements Serializable {
    /** path of the firmware file */
    public String firmwarePath;
    /** packets sent between two reads of the device's state */
    public int readInterval = 8;
}
