/* Stand-in for the vendor DFU SDK (com.solderia.lib.dfu.ralmetro, device-side, can't be had): its progress listener. */
package com.solderia.lib.dfu.ralmetro;

public interface DfuProgressListener {
    void onDfuStart();

    void onDfuProgress(int percent, int speed, String message);

    void onDfuComplete();

    void onDfuError(String message, Error error);
}
