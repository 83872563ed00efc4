/*
 * Fills a chip's stack and SDK version fields and its DFU version from a HexSerializer.
 */
package com.solderia.lib.dfu.ralmetro.pojo;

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
     * Reads each field in turn, so the call order and widths must match the data layout: 1, 1, 2
     * and 4 for the stack, the same for the SDK, then 1. Returns this for chaining.
     */
    public DfuChipInfo readFromData(HexSerializer ds) {
        stackMajor = ds.get(1);
        stackMinor = ds.get(1);
        stackBuild = ds.get(2);
        stackSVN = ds.get(4);
        sdkMajor = ds.get(1);
        sdkMinor = ds.get(1);
        sdkBuild = ds.get(2);
        sdkSVN = ds.get(4);
        dfuVersion = ds.get(1);

        return this;
    }
}
