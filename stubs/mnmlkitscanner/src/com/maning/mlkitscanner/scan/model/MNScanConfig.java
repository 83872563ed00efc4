// Stand-in for MNMLKitScanner (com.maning.mlkitscanner): how the scan page looks and behaves.
package com.maning.mlkitscanner.scan.model;

import com.maning.mlkitscanner.scan.callback.MNCustomViewBindCallback;

public class MNScanConfig {

    /** The look of the scan line; the stand-in's page draws a line. */
    public enum LaserStyle { Line }

    public boolean showVibrate;
    public boolean showBeep;
    public boolean showPhotoAlbum;
    public boolean showLightController;
    public String scanHintText;
    public String scanColor;
    public boolean supportZoom;
    /**
     * Line is the only style in this stub, while the library's enum also has Grid.
     */
    public LaserStyle laserStyle = LaserStyle.Line;
    public boolean fullScreenScan;
    public int customShadeViewLayoutId;
    public MNCustomViewBindCallback customViewBindCallback;

    public static class Builder {
        private final MNScanConfig config = new MNScanConfig();

        public Builder isShowVibrate(boolean show) {
            config.showVibrate = show;
            return this;
        }

        public Builder isShowBeep(boolean show) {
            config.showBeep = show;
            return this;
        }

        public Builder isShowPhotoAlbum(boolean show) {
            config.showPhotoAlbum = show;
            return this;
        }

        public Builder isShowLightController(boolean show) {
            config.showLightController = show;
            return this;
        }

        public Builder setScanHintText(String text) {
            config.scanHintText = text;
            return this;
        }

        public Builder setScanColor(String color) {
            config.scanColor = color;
            return this;
        }

        public Builder setSupportZoom(boolean support) {
            config.supportZoom = support;
            return this;
        }

        public Builder setLaserStyle(LaserStyle style) {
            config.laserStyle = style;
            return this;
        }

        public Builder setFullScreenScan(boolean fullScreen) {
            config.fullScreenScan = fullScreen;
            return this;
        }

        public Builder setCustomShadeViewLayoutID(int layoutId, MNCustomViewBindCallback callback) {
            config.customShadeViewLayoutId = layoutId;
            config.customViewBindCallback = callback;
            return this;
        }

        public MNScanConfig builder() {
            return config;
        }
    }
}
