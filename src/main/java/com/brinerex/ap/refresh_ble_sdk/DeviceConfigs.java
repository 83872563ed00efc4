package com.brinerex.ap.refresh_ble_sdk;

import com.solderia.rebox.Model.Params.DeviceChannelConfigVo;

import java.util.List;

/**
 * A device model's configuration from the device parameter file: the name its devices advertise
 * (alias) and its channels.
 */
public class DeviceConfigs {

    private DeviceDescriptoinVo deviceDescriptoinVo;
    /**
     * A list despite the singular name, with one entry per channel.
     */
    private List<DeviceChannelConfigVo> deviceChannelConfigVo;

    public DeviceDescriptoinVo getDeviceDescriptoinVo() {
        return deviceDescriptoinVo;
    }

    public List<DeviceChannelConfigVo> getDeviceChannelConfigVo() {
        return deviceChannelConfigVo;
    }

    /**
     * The model's description; its devices' names begin with the alias.
     */
    public static class DeviceDescriptoinVo {
        /**
         * A device whose name begins with this is of this model.
         */
        private String deviceNameAlias;

        public String getDeviceNameAlias() {
            return deviceNameAlias;
        }
    }
}
