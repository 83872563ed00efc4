/*
 * Contract for scanning a region of a camera frame and freeing scanner resources.
 */
package com.solderia.rebox.common.scan;

import android.graphics.Rect;

import androidx.camera.core.ImageProxy;

public interface Scanner {

    public ScannerResult process(ImageProxy image, Rect rect);

    public void release();

}
