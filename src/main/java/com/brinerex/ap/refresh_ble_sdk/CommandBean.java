package com.brinerex.ap.refresh_ble_sdk;

/**
 * A command for a device, as the bytes written to it.
 */
public class CommandBean {

    private final byte[] command;

    public CommandBean(byte[] command) {
        // The array is kept as given, so changes to it change the command.
        this.command = command;
    }

    public byte[] getCommand() {
        return command;
    }
}
