/*
 * Finds a QR code of at most seven characters in a CameraX frame using ML Kit. The frame is
 * converted to NV21 and, if the rectangle differs from the frame size, cropped to it with
 * ArcSoftImageUtil. The crop is then scanned synchronously on the calling thread. The first
 * qualifying code is returned with both buffers and the frame geometry in a ScannerResult. No
 * match or any exception gives null.
 */
package com.solderia.rebox.common.scan;

import android.graphics.Rect;
import android.util.Log;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.internal.utils.ImageUtil;

import com.arcsoft.imageutil.ArcSoftImageFormat;
import com.arcsoft.imageutil.ArcSoftImageUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public class GoogleQrcodeScanner implements Scanner{

    private String tag = "qrcode";

    /**
     * Detection is limited to the QR format, so other barcode types in view are never reported.
     */
    private BarcodeScannerOptions qrCodeOptions = new BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build();

    @Override
    public ScannerResult process(ImageProxy image, Rect rect) {
        byte[] snv21 = ImageUtil.yuv_420_888toNv21(image);
        byte[] rotNv21 = snv21;

        // A crop is made when either width or height differs from the frame. Otherwise rotNv21
        // is the same array as snv21.
        if(rect.width() != image.getWidth() || rect.height() != image.getHeight()){
            // 裁剪
            rotNv21 = ArcSoftImageUtil.createImageData(rect.width(),rect.height(), ArcSoftImageFormat.NV21);
            ArcSoftImageUtil.cropImage(snv21,rotNv21,image.getWidth(),image.getHeight(),rect,ArcSoftImageFormat.NV21);
        }

        // Both buffers are passed on so the result can carry the whole frame as well as the
        // scanned part.
        return this.process(image,snv21,rotNv21,rect);
    }

    /**
     * ML Kit is told the image is rect-sized, so rotNv21 must be rect.width() by rect.height().
     * The frame's rotation is passed so ML Kit reads the image upright.
     */
    public ScannerResult process(ImageProxy image,byte[] snv21,byte[] rotNv21, Rect rect) {
        InputImage qimage = InputImage.fromByteArray(rotNv21,
                rect.width(),
                rect.height(),
                image.getImageInfo().getRotationDegrees(),
                InputImage.IMAGE_FORMAT_NV21
        );

        // A new client is made per call and closed in finally, so nothing stays open between
        // frames.
        BarcodeScanner scanner = BarcodeScanning.getClient(qrCodeOptions);

        List<Barcode> barcodes;
        try {
            Task<List<Barcode>> process = scanner.process(qimage);
            // Tasks.await blocks until ML Kit finishes; on the main thread it throws, which the
            // catch turns into a null result.
            Tasks.await(process);

            if(process.isSuccessful()){
                barcodes = process.getResult();
                for(int i=0;i<barcodes.size();i++){
                    Barcode barcode = barcodes.get(i);
                    Log.i(tag,"扫描到条码: "+barcode.getRawValue()+", 类型: "+barcode.getFormat());
                    String result = barcode.getRawValue();
                    // Codes are checked in ML Kit's order and longer values are skipped, so an
                    // 8-character and a 5-character code in one frame yield the 5-character one.
                    if(result.length() <= 7){
                        // 只接受不超过7位的内容
                        ScannerResult scannerResult = new ScannerResult();
                        scannerResult.setRotationDegrees(image.getImageInfo().getRotationDegrees());
                        scannerResult.setOriginNv21(snv21);
                        // Width and height are the full frame's, matching originNv21, while
                        // cropRect and cropNv21 describe the scanned region.
                        scannerResult.setNv21Width(image.getWidth());
                        scannerResult.setNv21Height(image.getHeight());
                        scannerResult.setCropRect(rect);
                        scannerResult.setCropNv21(rotNv21);
                        scannerResult.setResult(result);
                        return scannerResult;
                    }
                }
            }
        } catch (Exception e) {
            Log.i(tag,"GMS扫描失败",e);
        } finally {
            scanner.close();
        }

        return null;
    }

    @Override
    public void release() {

    }
}
