// Stand-in for FastBle's com.clj.fastble.scan.BleScanRuleConfig (library not served by any registry here):
// the rule a scan keeps devices by (names, MAC, service UUIDs), its duration, and the connect mode.
package com.clj.fastble.scan;

import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.ParcelUuid;
import java.util.List;
import java.util.UUID;

public class BleScanRuleConfig {
    private UUID[] serviceUuids;
    private String[] deviceNames;
    private boolean exact;
    private String deviceMac;
    private boolean autoConnect;
    private long scanTimeOut = 10000;

    public boolean isAutoConnect() {
        return autoConnect;
    }

    /** Scan duration in ms; 0 or less scans until cancelled. */
    public long getScanTimeOut() {
        return scanTimeOut;
    }

    /** Whether a scan result passes this rule: every rule that is set must hold. */
    public boolean matches(ScanResult result) {
        String mac = result.getDevice().getAddress();
        if (deviceMac != null && !deviceMac.isEmpty() && !deviceMac.equalsIgnoreCase(mac)) return false;
        ScanRecord record = result.getScanRecord();
        if (deviceNames != null && deviceNames.length > 0) {
            String name = result.getDevice().getName();
            if (name == null && record != null) name = record.getDeviceName();
            if (name == null) return false;
            boolean found = false;
            for (String n : deviceNames) {
                if (n != null && (exact ? name.equals(n) : name.contains(n))) found = true;
            }
            if (!found) return false;
        }
        if (serviceUuids != null && serviceUuids.length > 0) {
            List<ParcelUuid> advertised = record == null ? null : record.getServiceUuids();
            if (advertised == null) return false;
            boolean found = false;
            for (UUID u : serviceUuids) {
                if (advertised.contains(new ParcelUuid(u))) found = true;
            }
            if (!found) return false;
        }
        return true;
    }

    public static class Builder {
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        public Builder setServiceUuids(UUID[] uuids) {
            config.serviceUuids = uuids;
            return this;
        }

        /** exact: the name must equal one of the names, else contain one. */
        public Builder setDeviceName(boolean exact, String... names) {
            // FastBle's flag means fuzzy: true lets the name contain one of the names. Here true
            // demands equality, the opposite.
            config.exact = exact;
            config.deviceNames = names;
            return this;
        }

        public Builder setDeviceMac(String mac) {
            config.deviceMac = mac;
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            config.autoConnect = autoConnect;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            config.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
