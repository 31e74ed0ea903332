/*
 * Shows a payment QR code full screen. createIntent packs a Bitmap into the launch Intent as PNG
 * bytes, and initData decodes those bytes into ivQrcode. While the page is open it keeps the
 * screen on and raises the brightness. It also listens on the event bus: a PayOption event of type
 * 100001 redraws the code from its payCode, and type 100002 closes the page. Any touch-down closes
 * it as well, and a screenshot observer shows a warning dialog.
 */
package com.fenlarex.jalvitro.scanpay.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.google.zxing.WriterException
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.scanpay.databinding.ActivityQrcodePreviewBinding
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.ScreenUtils
import java.io.ByteArrayOutputStream
import unnamed.ActivityViewBindingDelegate
import unnamed.BarcodeGenerator
import unnamed.BindingIds
import org.greenrobot.eventbus.Subscribe as BusSubscriber
import unnamed.LoginLabel
import unnamed.PayOption
import unnamed.ScreenshotObserver
import unnamed.requireActivityContentView

/**
 * 二维码预览页面。
 */
@LoginLabel("二维码预览")
class QRCodePreviewActivity : BaseActivity() {

    val binding: ActivityQrcodePreviewBinding by ActivityViewBindingDelegate { activity: BaseActivity ->
        ActivityQrcodePreviewBinding.bind(requireActivityContentView(activity))
    }

    /**
     * Holds the observer so onDestroy can unregister it; it stays null until initData runs.
     */
    private var screenshotObserver: ScreenshotObserver? = null

    override fun getLayoutResourceId(): Int {
        return BindingIds.layout.activity_qrcode_preview
    }

    override fun initData() {
        super.initData()
        registerScreenshotObserver()
        ScreenUtils.setScreenBrightnessByGATLogic(this, 204f)
        // If the extra is missing or its bytes do not decode to an image, nothing is set and the
        // view keeps its layout content.
        intent.getByteArrayExtra(BUNDLE_BITMAP)?.let { bytes ->
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { bitmap ->
                binding.ivQrcode.setImageBitmap(bitmap)
            }
        }
    }

    override fun initView() {
        super.initView()
        hideActionBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title and fullscreen window settings are applied before super.onCreate, because
        // requestWindowFeature must run before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        // This registration is paired with the unregister in onDestroy, so events stop arriving
        // once the page is destroyed.
        BusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregister(this)
        screenshotObserver?.unregister()
    }

    @BusSubscriber
    fun onPayCodeRefreshEvent(event: PayOption) {
        when (event.optionType) {
            // Redraws the code at dp_200 pixels on each side. A null payCode leaves the current
            // image unchanged.
            100001 -> {
                try {
                    event.payCode?.let { payCode ->
                        binding.ivQrcode.setImageBitmap(
                            BarcodeGenerator.createQrCodeBitmap(
                                payCode,
                                resources.getDimensionPixelSize(BindingIds.dimen.dp_200),
                                resources.getDimensionPixelSize(BindingIds.dimen.dp_200)
                            )
                        )
                    }
                } catch (e: WriterException) {
                    // An encoding failure is only logged, and the previous image stays on screen.
                    e.printStackTrace()
                }
            }
            // Closes the page. Event types other than 100001 and 100002 are ignored.
            100002 -> {
                onBackPressed()
            }
            else -> {}
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN closes the page, and the event is still passed on to super.
        if (event.action == MotionEvent.ACTION_DOWN) {
            //点击结束当前页面
            onBackPressed()
        }
        return super.onTouchEvent(event)
    }

    private fun registerScreenshotObserver() {
        screenshotObserver = ScreenshotObserver.register(Handler(mainLooper), this)
        screenshotObserver?.setListener(object : ScreenshotObserver.ScreenshotListener {
            override fun onScreenshotShown() {
                // Shows the payment-code screenshot warning each time the observer reports a
                // screenshot.
                AlertDialogUtils.newBuilder(context)
                    .setContent(BindingIds.string.dialog_screen_shot_prompt_of_pay_code)
                    .setOKBtn(BindingIds.string.dialog_i_know)
                    .setOKBtnTextColor(ContextCompat.getColor(context, BindingIds.color.color_fc6621))
                    .show()
            }
        })
    }

    companion object Launcher {
        private const val BUNDLE_BITMAP = "image_data"

        /**
         * 创建 Intent
         */
        fun createIntent(context: Context, bitmap: Bitmap): Intent {
            val intent = Intent(context, QRCodePreviewActivity::class.java)
            val baos = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 100 has no effect. Because the bitmap
            // travels as bytes in the Intent extras, its size is bounded by the limit on Intent
            // data.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            intent.putExtra(BUNDLE_BITMAP, baos.toByteArray())
            return intent
        }
    }
}
