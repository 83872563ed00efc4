// Stand-in for MNMLKitScanner (com.maning.mlkitscanner): hands the app its own view laid over the scan page.
package com.maning.mlkitscanner.scan.callback;

import android.view.View;

public interface MNCustomViewBindCallback {
    void onBindView(View customView);
}
