// Stand-in for MNMLKitScanner (com.maning.mlkitscanner): the scan page, laid over the calling activity as a
// full-screen dialog: CameraX's back-camera preview, read by ML Kit's barcode scanner; the first code read (or one in
// a picture picked from the album) ends the page with RESULT_SUCCESS and the texts, a failure with RESULT_FAIL and its
// message, closing it with RESULT_CANCEL. It asks for the camera permission when it is not held yet.
package com.maning.mlkitscanner.scan;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.maning.mlkitscanner.scan.callback.act.MNScanCallback;
import com.maning.mlkitscanner.scan.model.MNScanConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class MNScanManager {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;
    public static final int RESULT_CANCEL = 2;
    public static final String INTENT_KEY_RESULT_SUCCESS = "INTENT_KEY_RESULT_SUCCESS";
    public static final String INTENT_KEY_RESULT_ERROR = "INTENT_KEY_RESULT_ERROR";

    private static final AtomicInteger KEYS = new AtomicInteger();
    private static Page page;

    private MNScanManager() {
    }

    public static void startScan(Activity activity, MNScanConfig config, MNScanCallback callback) {
        if (page != null) {
            page.finish(RESULT_CANCEL, new Intent());
        }
        // The activity is cast to ComponentActivity because the permission and album requests use
        // its result registry. Any other Activity fails here with a ClassCastException, while the
        // library accepts a plain Activity.
        page = new Page((ComponentActivity) activity, config, callback);
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            page.open();
        } else {
            Page asking = page;
            launch(asking.activity, new ActivityResultContracts.RequestPermission(), Manifest.permission.CAMERA, granted -> {
                if (granted) {
                    asking.open();
                } else {
                    asking.finish(RESULT_FAIL, new Intent().putExtra(INTENT_KEY_RESULT_ERROR, "相机权限未授予"));
                }
            });
        }
    }

    public static void closeScanPage() {
        if (page != null) {
            page.finish(RESULT_CANCEL, new Intent());
        }
    }

    public static boolean isLightOn() {
        return page != null && page.lightOn;
    }

    public static void openScanLight() {
        if (page != null) {
            page.light(true);
        }
    }

    public static void closeScanLight() {
        if (page != null) {
            page.light(false);
        }
    }

    /** Lets the user pick a picture and reads a code in it. */
    public static void openAlbumPage() {
        Page current = page;
        if (current == null) {
            return;
        }
        launch(current.activity, new ActivityResultContracts.GetContent(), "image/*", uri -> {
            if (uri != null) {
                current.readPicture(uri);
            }
        });
    }

    private interface Result<O> {
        void on(O output);
    }

    private static <I, O> void launch(ComponentActivity activity, ActivityResultContract<I, O> contract, I input, Result<O> result) {
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<I>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("MNScanManager#" + KEYS.getAndIncrement(), contract, output -> {
            launcher[0].unregister();
            result.on(output);
        });
        launcher[0].launch(input);
    }

    private static final class Page {
        final ComponentActivity activity;
        final MNScanConfig config;
        final MNScanCallback callback;
        final Dialog dialog;
        final PreviewView previewView;
        final BarcodeScanner scanner = BarcodeScanning.getClient();
        final ExecutorService analysisExecutor = Executors.newSingleThreadExecutor();
        ProcessCameraProvider cameraProvider;
        Camera camera;
        boolean lightOn;
        boolean finished;

        Page(ComponentActivity activity, MNScanConfig config, MNScanCallback callback) {
            this.activity = activity;
            this.config = config;
            this.callback = callback;
            FrameLayout root = new FrameLayout(activity);
            root.setBackgroundColor(Color.BLACK);
            previewView = new PreviewView(activity);
            root.addView(previewView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Of the config, this stub uses only the hint text and colour, the custom view, beep
            // and vibration. The album and light switches, zoom, laser style and full-screen flags
            // are never read, while the library's page draws its own album and light buttons and a
            // laser line from them.
            if (config.scanHintText != null) {
                TextView hint = new TextView(activity);
                hint.setText(config.scanHintText);
                hint.setTextColor(config.scanColor != null ? Color.parseColor(config.scanColor) : Color.WHITE);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                lp.bottomMargin = (int) (96 * activity.getResources().getDisplayMetrics().density);
                root.addView(hint, lp);
            }
            if (config.customShadeViewLayoutId != 0) {
                View custom = LayoutInflater.from(activity).inflate(config.customShadeViewLayoutId, root, false);
                root.addView(custom);
                if (config.customViewBindCallback != null) {
                    config.customViewBindCallback.onBindView(custom);
                }
            }
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(root);
            dialog.setOnCancelListener(d -> finish(RESULT_CANCEL, new Intent()));
        }

        void open() {
            if (finished) {
                return;
            }
            dialog.show();
            ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(activity);
            future.addListener(() -> {
                if (finished) {
                    return;
                }
                try {
                    cameraProvider = future.get();
                } catch (Exception e) {
                    finish(RESULT_FAIL, new Intent().putExtra(INTENT_KEY_RESULT_ERROR, "相机打开失败"));
                    return;
                }
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                ImageAnalysis analysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
                analysis.setAnalyzer(analysisExecutor, image -> {
                    if (image.getImage() == null) {
                        image.close();
                        return;
                    }
                    InputImage input = InputImage.fromMediaImage(image.getImage(), image.getImageInfo().getRotationDegrees());
                    scanner.process(input)
                            .addOnSuccessListener(ContextCompat.getMainExecutor(activity), this::found)
                            .addOnCompleteListener(task -> image.close());
                });
                try {
                    cameraProvider.unbindAll();
                    camera = cameraProvider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
                } catch (RuntimeException e) {
                    finish(RESULT_FAIL, new Intent().putExtra(INTENT_KEY_RESULT_ERROR, "相机打开失败"));
                }
            }, ContextCompat.getMainExecutor(activity));
        }

        void readPicture(Uri uri) {
            InputImage input;
            try {
                input = InputImage.fromFilePath(activity, uri);
            } catch (Exception e) {
                finish(RESULT_FAIL, new Intent().putExtra(INTENT_KEY_RESULT_ERROR, "图片读取失败"));
                return;
            }
            scanner.process(input)
                    .addOnSuccessListener(ContextCompat.getMainExecutor(activity), barcodes -> {
                        if (barcodes.isEmpty()) {
                            finish(RESULT_FAIL, new Intent().putExtra(INTENT_KEY_RESULT_ERROR, "未识别到二维码"));
                        } else {
                            found(barcodes);
                        }
                    })
                    .addOnFailureListener(ContextCompat.getMainExecutor(activity), e ->
                            finish(RESULT_FAIL, new Intent().putExtra(INTENT_KEY_RESULT_ERROR, "未识别到二维码")));
        }

        private void found(List<Barcode> barcodes) {
            ArrayList<String> texts = new ArrayList<>();
            for (Barcode barcode : barcodes) {
                if (barcode.getRawValue() != null) {
                    texts.add(barcode.getRawValue());
                }
            }
            if (texts.isEmpty() || finished) {
                return;
            }
            if (config.showBeep) {
                new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            }
            if (config.showVibrate) {
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(200);
                }
            }
            finish(RESULT_SUCCESS, new Intent().putStringArrayListExtra(INTENT_KEY_RESULT_SUCCESS, texts));
        }

        void light(boolean on) {
            if (camera != null && camera.getCameraInfo().hasFlashUnit()) {
                camera.getCameraControl().enableTorch(on);
                lightOn = on;
            }
        }

        void finish(int resultCode, Intent data) {
            if (finished) {
                return;
            }
            finished = true;
            if (page == this) {
                page = null;
            }
            if (cameraProvider != null) {
                cameraProvider.unbindAll();
            }
            analysisExecutor.shutdown();
            dialog.dismiss();
            callback.onActivityResult(resultCode, data);
        }
    }
}
