// Stand-in for MNMLKitScanner (com.maning.mlkitscanner): the outcome of a scan page (MNScanManager's RESULT_* codes).
package com.maning.mlkitscanner.scan.callback.act;

import android.content.Intent;

public interface MNScanCallback {
    void onActivityResult(int resultCode, Intent data);
}
