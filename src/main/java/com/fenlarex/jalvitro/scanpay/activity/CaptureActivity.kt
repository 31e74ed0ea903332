/*
 * Runs a full-screen QR scanner. The camera permission is checked on every onStart, the camera
 * starts once permission is granted, and it stops in onStop. Decoded text goes through
 * handleScanResult: in-app web or native URIs are pushed straight away and the page closes. Any
 * other text goes to the presenter while a loading indicator shows. The presenter answers through
 * ScanView, either pushing a URL and finishing, restarting spotting, or opening ScanFailedActivity
 * with code 1000000001. The flash state lives in flashOn and is reapplied on every resume.
 */
package com.fenlarex.jalvitro.scanpay.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Vibrator
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.scanpay.R
import com.fenlarex.jalvitro.scanpay.databinding.ActivityCaptureBinding
import com.fenlarex.jalvitro.scanpay.helper.ScanCodeErrorHandler
import com.fenlarex.jalvitro.scanpay.presenter.ScanCodePresenter
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.unirouter.pathconfig.helper.UriHelper
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.PermissionUtil
import com.fenlarex.jalvitro.utils.ScreenUtils
import unnamed.ErrorCallback
import unnamed.InjectPresenter
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.ScanContract

@LoginLabel("扫一扫")
@PageAnnotation
open class CaptureActivity : BaseActivity(), QRCodeView.Delegate, ScanContract.ScanView {

    /**
     * Nullable and filled by injection. Calls use ?., so if no presenter is injected, parsing is
     * silently skipped.
     */
    @InjectPresenter
    @JvmField
    internal var scanCodePresenter: ScanCodePresenter? = null
    /**
     * Set only when the user taps OK on the explanation dialog. After that, later denials go to
     * PermissionUtil instead of showing the dialog again.
     */
    private var permissionRequested = false
    private var flashOn = false
    private val binding by viewBinding(ActivityCaptureBinding::bind)


    override fun isSetImmersive(): Boolean {
        return false
    }

    /**
     * Empty body required by QRCodeView.Delegate.
     */
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // 什么都不用做
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getLayoutResourceId(): Int = R.layout.activity_capture

    override fun initView() {
        super.initView()
        hideActionBar()
        binding.qrCodeView.setDelegate(this)
        // Stretches the scan box to the full screen width in pixels, as reported by ScreenUtils.
        binding.qrCodeView.scanBoxView.rectWidth = ScreenUtils.getInstance().getScreenWidth(this)
        binding.backButton.setOnClickListener { onBackPressed() }
        // The toggle relies on the flashOn field rather than asking the camera for its state.
        binding.flashlightImage.setOnClickListener { if (flashOn) turnOffFlash() else turnOnFlash() }

    }

    private fun turnOffFlash() {
        flashOn = false
        binding.qrCodeView.closeFlashlight()
        binding.flashlightImage.setImageBitmap(BitmapFactory.decodeResource(resources, R.mipmap.pay_lashlight_close))
    }

    private fun turnOnFlash() {
        flashOn = true
        binding.qrCodeView.openFlashlight()
        binding.flashlightImage.setImageBitmap(BitmapFactory.decodeResource(resources, R.mipmap.pay_lashlight_open))
    }

    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            binding.qrCodeView.startCamera()
            binding.qrCodeView.startSpotAndShowRect()
        } else if (!permissionRequested) {
            val title = "\"示例应用\"想访问您的相机"
            val content = "\"示例应用\"需要访问您的相机，为您提供扫描二维码、条形码服务"
            // The permission request and the flag update both run only from OK. Cancel finishes
            // the activity instead.
            val listener: () -> Unit = {
                ActivityCompat.requestPermissions(this, arrayOf<String>(Manifest.permission.CAMERA), REQ_NO_CAMERA)
                permissionRequested = true
            }
            AlertDialogUtils.newBuilder(this)
                    .setTitle(title)
                    .setContent(content)
                    .setOKBtn(R.string.string_ok)
                    .setCancelBtn(R.string.string_cancel)
                    .setCanceledOnTouchOutside(false)
                    .setOKBtnTextColor(ContextCompat.getColor(context,R.color.color_fc6621))
                    .setCancelCallback { finish() }
                    .setOKCallback(listener)
                    .show()
        } else {
            // Reached when permission is still missing after one request, for example when the
            // user denied it in the system prompt.
            PermissionUtil.ensureAllShouldShowRequestPermissionRationale(this, arrayOf<String>(Manifest.permission.CAMERA))
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the background or from settings rechecks
        // permission and restarts the camera that onStop stopped.
        checkCameraPermission()
    }


    /**
     * A null result is ignored: nothing is handled and the phone does not vibrate.
     */
    override fun onScanQRCodeSuccess(result: String?) {
        if (result != null) {
            handleScanResult(result)
            vibrate2()
        }
    }

    protected open fun handleScanResult(content: String) {
        // 站内网页或原生链接直接打开，其余内容交由presenter解析
        if (UriHelper.isGatWebUri(content) || UriHelper.isGatNativeUri(content)) {
            ConfigMessenger.push(context,content)
            finish()
        } else {
            scanCodePresenter?.parseScanContent(content)
            // The loading indicator stays until the presenter calls onUrlScanned, onScanError or
            // onScanRestart, each of which hides it.
            loadingHelper.showLoading()
        }
    }

    private fun vibrate2() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200)
    }

    override fun onScanQRCodeOpenCameraError() {
        LogUtil.e("Scan QRCode open camera error")
    }

    override fun onDestroy() {
        // Releases the scanner view before the base activity tears down.
        binding.qrCodeView.onDestroy()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQ_NO_CAMERA) {
            // An empty result array, as when the request is interrupted, is treated the same as a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding.qrCodeView.startCamera()
                binding.qrCodeView.startSpotAndShowRect()
            } else {
                // no permissions
                PermissionUtil.ensureAllShouldShowRequestPermissionRationale(this, arrayOf<String>(Manifest.permission.CAMERA))
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the first resume always sets the flash off and shows the off
        // icon.
        if (flashOn) turnOnFlash()
        else turnOffFlash()
    }

    override fun onScanRestart() {
        loadingHelper.hideLoading()
        // Called by the presenter to hide loading and wait for another code.
        startScanning()
    }
    private fun startScanning() {
        binding.qrCodeView.startSpot()
    }

    override fun getErrorHandler(): ErrorCallback {
        return ScanCodeErrorHandler(context)
    }

    override fun onStop() {
        binding.qrCodeView.stopCamera()
        super.onStop()
    }

    override fun onUrlScanned(url: String) {
        loadingHelper.hideLoading()
        ConfigMessenger.push(context,url)
        finish()
    }

    override fun onScanError(msg: String) {
        loadingHelper.hideLoading()
        // Spotting resumes before the failure page opens. Code 1000000001 selects the message
        // branch in ScanFailedActivity.
        startScanning()
        startActivity(ScanFailedActivity.createIntent(context, msg, 1000000001))
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to recognise the camera request.
         */
        private const val REQ_NO_CAMERA = 250
    }
}
