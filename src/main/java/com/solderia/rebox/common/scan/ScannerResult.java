/*
 * Holds one scan hit: the decoded text, the frame rotation, and the NV21 image both whole and
 * cropped, with its size and crop rectangle. Setters store the given references without copying.
 */
package com.solderia.rebox.common.scan;

import android.graphics.Rect;

public class ScannerResult {

    // 旋转角度
    private int rotationDegrees;

    // 扫描到的内容
    private String result;

    /**
     * Full-frame NV21 bytes, sized by nv21Width and nv21Height.
     */
    private byte[] originNv21;

    private int nv21Width;
    private int nv21Height;

    /**
     * cropRect is in originNv21's pixel coordinates and cropNv21 holds that region. When
     * GoogleQrcodeScanner makes no crop, cropNv21 is the same array as originNv21.
     */
    private Rect cropRect;
    private byte[] cropNv21;
    public ScannerResult(){

    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public void setRotationDegrees(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public byte[] getOriginNv21() {
        return originNv21;
    }

    public void setOriginNv21(byte[] originNv21) {
        this.originNv21 = originNv21;
    }

    public int getNv21Width() {
        return nv21Width;
    }

    public void setNv21Width(int nv21Width) {
        this.nv21Width = nv21Width;
    }

    public int getNv21Height() {
        return nv21Height;
    }

    public void setNv21Height(int nv21Height) {
        this.nv21Height = nv21Height;
    }

    public Rect getCropRect() {
        return cropRect;
    }

    public void setCropRect(Rect cropRect) {
        this.cropRect = cropRect;
    }

    public byte[] getCropNv21() {
        return cropNv21;
    }

    public void setCropNv21(byte[] cropNv21) {
        this.cropNv21 = cropNv21;
    }
}
