/* Stand-in for the Telink OTA SDK (device-side vendor library): one GATT command for GattConnection.sendCommand. */
package com.solderia.lib.dfu.telink.ble;

import java.util.UUID;

public class Command {
    public enum CommandType { WRITE, WRITE_NO_RESPONSE }

    public interface Callback {
        void success(Peripheral peripheral, Command command, Object arg);

        void error(Peripheral peripheral, Command command, String msg);

        /** @return true to send the command again */
        boolean timeout(Peripheral peripheral, Command command);
    }

    public UUID serviceUUID;
    public UUID characteristicUUID;
    public CommandType type = CommandType.WRITE;
    public int tag;
    public byte[] data;

    public static Command newInstance() {
        return new Command();
    }
}
