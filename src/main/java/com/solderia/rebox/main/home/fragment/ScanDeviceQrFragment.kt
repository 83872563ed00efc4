/*
 * Scans device QR codes with CameraX and binds the scanned device to the account. Once camera
 * permission is granted, startCamera binds a preview and an analysis use case to the view
 * lifecycle, and each analyzed frame is handed to the view model together with the scan frame
 * rectangle. The view model's scanResult feeds an observer that validates the value, enforces the
 * three-device limit, rejects duplicates and then asks the view model to bind. The bind outcome
 * comes back through addBindingDeviceFlow and opens a success or failure dialog. The isHasFocus
 * and isScaning flags gate the observer so that only one bind attempt is in flight at a time.
 */
package com.solderia.rebox.main.home.fragment

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.base.BaseVmFragment
import com.solderia.rebox.databinding.FragmentScanDeviceCodeBinding
import com.solderia.rebox.main.home.activity.ScanDeviceActivity
import com.solderia.rebox.main.home.viewmodel.ScanDeviceViewModel
import com.solderia.rebox.main.mine.activity.BindingDeviceActivity
import com.solderia.rebox.util.BeepManager
import com.solderia.rebox.util.DevicesCheckUtil
import com.solderia.rebox.util.PermissionUtils
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.widget.DeviceBindFailDialog
import com.solderia.rebox.widget.DeviceBindLimitDialog
import com.solderia.rebox.widget.DeviceBindSuccessDialog
import com.solderia.rebox.work.ControlCenterClient
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hosts the scanner inside ScanDeviceActivity: taps focus the camera, pinches zoom it, and the
 * back button leaves the scan page.
 */
class ScanDeviceQrFragment : BaseVmFragment<FragmentScanDeviceCodeBinding, ScanDeviceViewModel>(
    FragmentScanDeviceCodeBinding::inflate,
    ScanDeviceViewModel::class.java
), View.OnClickListener {


    private val tag = "ScanDeviceQrFragment"
    // Initialize our background executor
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private lateinit var beepManager: BeepManager
    /**
     * Holds the Camera returned by bindToLifecycle and stays null until binding succeeds. The tap,
     * pinch and autofocus handlers skip camera work while it is null.
     */
    var openCamera: Camera? = null
    /**
     * While false, the scanResult observer discards every result and clears isScaning.
     */
    var isHasFocus = false
    /**
     * Set when a scan is accepted for processing and cleared when a check rejects it or when
     * addBindingDeviceFlow emits. While it is true, further scan results are ignored, so a code
     * held in front of the camera is not bound twice.
     */
    var isScaning = false
    /**
     * Only the back button is handled, and it navigates back only when the host is
     * ScanDeviceActivity; in any other host the click does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.ivBack.id -> {
                //扫描页面返回
                if (requireActivity() is ScanDeviceActivity) {
                    val scanActivity = requireActivity() as ScanDeviceActivity
                    scanActivity.navBack()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        setViewsClickListener(this, binding.ivBack)
        // playBeep reads this lateinit field, so it must be assigned before the first scan result
        // arrives.
        beepManager = BeepManager(requireContext())

    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // The collector is cancelled whenever the fragment drops below RESUMED and is
            // restarted when it resumes, so dialogs are only opened while the page is in front.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.addBindingDeviceFlow.collect { result ->
                        isScaning = false
                        result?.let {
                            // data is compared with true, so both a null and a false value count
                            // as a failed bind.
                            if (result.data == true) {
                                //绑定成功
                                showBindSuccess()
                            } else {
                                //绑定失败
                                showBindFail()
                            }
                        }
                    }
                }
            }
        }
        // If permission is denied, the host pager is switched back to page 0; if it is granted,
        // the camera starts.
        PermissionUtils.checkRequestPermissions(
            lifecycle,
            "拍照",
            "相机",
            PermissionUtils.PERMISSION_CAMERA,
            {
                (requireActivity() as ScanDeviceActivity).chanceVpCurrentItem(0)
            },
            {
                // The grant callback can arrive after the fragment has been detached, and
                // requireContext inside startCamera would then throw.
                if (isAdded) {
                    startCamera()
                }
            }
        )
    }

    private fun startCamera() {
        // Request an instance of the camera
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // Wait for camera to be ready
        cameraProviderFuture.addListener({

            // CameraProvider
            val cameraProvider = cameraProviderFuture.get()

            // 1. Preview Use Case
            val previewView = binding.previewView
            val preview = Preview.Builder().build()
            preview.surfaceProvider = previewView.surfaceProvider

            // 2. Analysis Use Case
            val imageAnalyzer = ImageAnalysis.Builder()
                .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()

            // Start scanning with the LuminosityAnalyzer
            imageAnalyzer.setAnalyzer(
                cameraExecutor, LuminosityAnalyzer()
            )

            // Select back camera
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // Any exception during binding or gesture setup is logged and releases the scan lock,
            // and no scanning observer is installed.
            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()

                // Bind use cases to camera
                openCamera = cameraProvider.bindToLifecycle(
                    viewLifecycleOwner, cameraSelector, preview, imageAnalyzer
                )
                // Called after bindToLifecycle so that openCamera is already set when the delayed
                // focus runs.
                autoFocus()
                val tapGestureDetector = GestureDetectorCompat(
                    requireContext(), object : GestureDetector.SimpleOnGestureListener() {
                        override fun onSingleTapUp(event: MotionEvent): Boolean {
                            val factory = binding.previewView.meteringPointFactory
                            // Converts the tap position in view coordinates into a metering point
                            // on the scaled camera image, so focus lands where the user touched.
                            val point = factory.createPoint(event.x, event.y)
                            val action = FocusMeteringAction.Builder(point)
                                .build()
                            // Ensure the camera is available
                            openCamera?.cameraControl?.startFocusAndMetering(action)
                                ?.addListener({
                                    Log.i("CameraX", "聚焦成功")
                                }, ContextCompat.getMainExecutor(requireContext()))
                            // The focus ring animates at the tap position even when openCamera is
                            // null and no focus was requested.
                            binding.cameraFocusView.setCurrentX(event.x)
                            binding.cameraFocusView.setCurrentY(event.y)
                            binding.cameraFocusView.startAnimator()
                            return true // Consume the event
                        }
                    })
                // Pinch Gesture Detector
                val pinchGestureDetector = ScaleGestureDetector(
                    requireContext(), object :
                        ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        override fun onScale(detector: ScaleGestureDetector): Boolean {
                            // Ensure the camera is available
                            val camera = openCamera ?: return true

                            val zoomState = camera.cameraInfo.zoomState.value
                            // Falls back to 1x when zoom state has not been published yet.
                            val currentZoomRatio = zoomState?.zoomRatio ?: 1f

                            // Calculate the new zoom ratio based on the gesture scale
                            val delta = detector.scaleFactor
                            // scaleFactor is relative to the previous scale event, so multiplying
                            // compounds across the gesture: at 2.0x zoom, a factor of 1.1 requests
                            // 2.2x.
                            camera.cameraControl.setZoomRatio(currentZoomRatio * delta)

                            return true // Consume the event
                        }
                    })
                // The pinch detector sees every event first, and the tap detector only sees events
                // while no pinch is in progress, so lifting the fingers after a zoom does not also
                // trigger a focus. Returning true consumes all touches on the preview.
                binding.previewView.setOnTouchListener { _, event ->
                    // Let pinchDetector try to process the event first.
                    pinchGestureDetector.onTouchEvent(event)

                    // IMPORTANT: If the pinch gesture actually started, we should not process the tap.
                    // The `isInProgress` flag tells us if a pinch gesture is active.
                    if (!pinchGestureDetector.isInProgress) {
                        // If it's not a pinch, then let the tap detector handle it.
                        tapGestureDetector.onTouchEvent(event)
                    }

                    true // Return true from the app's onTouchListener to indicate it was consumed.
                }
                viewModel.scanResult.observe(viewLifecycleOwner) { mac ->
                    if (!isHasFocus) {
                        isScaning = false
                        return@observe

                    }
                    if (isScaning) {
                        return@observe
                    }
                    // The lock is taken before the remaining checks, and each rejecting branch
                    // below releases it again.
                    isScaning = true
                    if (mac.isEmpty()) {
                        isScaning = false
                        return@observe
                    }
                    // The beep is chosen only by format and validity, so a code that later fails
                    // the limit or duplicate check still plays the success tone.
                    playBeep(mac)
                    // Accepts exactly 6 or 12 hex digits, for example A1B2C3 or A1B2C3D4E5F6. A
                    // value with separators such as A1:B2:C3:D4:E5:F6 fails the pattern and shows
                    // the wrong-SN toast.
                    if (mac.matches(Regex("(^[0-9A-Fa-f]{6}$)|(^[0-9A-Fa-f]{12}$)")) && DevicesCheckUtil.isDeviceValidMac(mac)) {
                        // A list of three or more enabled devices opens the limit dialog. A null
                        // list counts as zero and lets binding continue.
                        if ((viewModel.enabledDevices.value?.size ?: 0) >= 3) {
                            isScaning = false
                            showBindLimit()
                            return@observe
                        }
                        // The normalized value is compared with each enabled device's deviceMac.
                        // Because forEach is inline, return@observe leaves the whole observer on
                        // the first match.
                        val deviceMac = with(ControlCenterClient) { mac.macRemoveDelimiter() }
                        viewModel.enabledDevices.value?.forEach { device ->
                            if (device.deviceMac == deviceMac) {
                                ToastUtils.showLong("设备已存在")
                                isScaning = false
                                return@observe
                            }
                        }
                        // Both steps run in one coroutine, so the value is removed from the
                        // unbound list before binding is requested. isScaning stays true until
                        // addBindingDeviceFlow emits.
                        lifecycleScope.launch {
                            //1.删除未绑定的sn
                            SpMMKV.removeMMKVDeviceListUnBind(mac)
                            //2.添加绑定设备
                            viewModel.addBindingDevice(mac)
                        }
                    } else {
                        isScaning = false
                        ToastUtils.showLong("请扫描正确的SN号")
                    }
                }

            } catch (exc: Exception) {
                isScaning = false
                Log.e(tag, "Use case binding failed", exc)
            }

        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Uses the same format and validity test as the scan observer, so the tone matches whether the
     * value will pass validation.
     */
    private fun playBeep(macValue: String) {
        // 匹配任一格式即可
        val isFormatValid = macValue.matches(Regex("(^[0-9A-Fa-f]{6}$)|(^[0-9A-Fa-f]{12}$)"))
        if (isFormatValid && DevicesCheckUtil.isDeviceValidMac(macValue)) {
            beepManager.playDing()
        } else {
            beepManager.playError()
        }
    }

    private fun autoFocus() {
        val scanView = binding.scanView
        // Runs 2000 ms after binding on the main looper. This Handler is not tied to the
        // lifecycle, which is why isAdded is checked before the binding is touched.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded) {
                val scanCenterX = scanView.previewFrame.exactCenterX()
                val scanCenterY = scanView.previewFrame.exactCenterY()

                // 3. 创建对焦点
                val factory = binding.previewView.meteringPointFactory
                // The center of the scan frame is used directly as a point on the preview view, so
                // focus targets the area the user is asked to aim at.
                val point = factory.createPoint(scanCenterX, scanCenterY)
                val action = FocusMeteringAction.Builder(point).build()

                // 4. 执行对焦
                val camera = openCamera
                if (camera != null) {
                    camera.cameraControl.startFocusAndMetering(action).addListener({
                        Log.i("CameraX", "自动聚焦成功")
                    }, ContextCompat.getMainExecutor(requireContext()))
                    binding.cameraFocusView.setCurrentX(scanCenterX)
                    binding.cameraFocusView.setCurrentY(scanCenterY)
                    binding.cameraFocusView.startAnimator()
                }
            }
        }, 2000) // 2000毫秒 = 2秒
    }

    // Analyzer that passes each camera frame on for QR parsing
    private inner class LuminosityAnalyzer : ImageAnalysis.Analyzer {
        /**
         * Runs on cameraExecutor rather than the main thread. With STRATEGY_KEEP_ONLY_LATEST,
         * frames that arrive while one is being analyzed are dropped in favour of the newest.
         */
        override fun analyze(image: ImageProxy) {
            // All the hard work is delegated to the ViewModel
            viewModel.parseQrCode(image, binding.scanView.previewFrame)
        }
    }

    /**
     * Displays the device limit dialog and navigates to the binding activity when selected.
     */
    private fun showBindLimit() {
        //1.重置状态
        viewModel.resetBindState()
        // The progress indicator is hidden after 500 ms, independently of when the dialog appears.
        lifecycleScope.launch {
            delay(500)
            hideProgress()
        }
        DeviceBindLimitDialog(requireActivity()).apply {
            setCloseCallBack(object : DeviceBindLimitDialog.CloseCallBack {
                override fun onDeleteOtherDevices() {
                    // Opens BindingDeviceActivity so the user can remove devices, with the
                    // transition animation turned off in the next step.
                    requireActivity().startActivity(
                        Intent(
                            requireActivity(), BindingDeviceActivity::class.java
                        )
                    )
                    requireActivity().overridePendingTransition(0, 0)
                }

                override fun onClose() {

                }

            })
        }.also {
            it.showDeviceBindLimitDialog()
        }
    }

    /**
     * Shows the device binding failure dialog.
     */
    fun showBindFail() {
        // Bind state is reset before the dialog opens, so the next scan starts from a clean state.
        viewModel.resetBindState()
        DeviceBindFailDialog(requireActivity()).apply {
            setCloseCallBack(object : DeviceBindFailDialog.CloseCallBack {
                override fun onClose() {

                }
            })
        }.also {
            it.showDeviceBindFailDialog()
        }
    }

    /**
     * Shows the device binding success dialog.
     */
    fun showBindSuccess() {
        viewModel.resetBindState()
        val dialog =
            DeviceBindSuccessDialog(requireActivity())
        dialog.setCloseCallBack(object : DeviceBindSuccessDialog.CloseCallBack {
            override fun onClose() {

            }

            // After the success dialog closes on its own, the page navigates back, but only when
            // hosted by ScanDeviceActivity.
            override fun onAutoClose() {
                val scanActivity =
                    if (requireActivity() is ScanDeviceActivity) requireActivity() as ScanDeviceActivity else null
                scanActivity?.navBack()
            }

        })
        dialog.showDeviceBindSuccessDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The analyzer executor belongs to the fragment instance rather than its view, so it is
        // shut down in onDestroy, while the camera use cases unbind with the view lifecycle.
        cameraExecutor.shutdown()
    }

}
