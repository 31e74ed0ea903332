/*
 * Shows a payment barcode full screen in landscape, with its number grouped for reading, and
 * updates it while open. createIntent packs a PNG of the bitmap and the number into extras, which
 * initData decodes on start. Later codes arrive as PayOption events through BusManager, which is
 * registered in onCreate and unregistered in onDestroy along with the screenshot observer. A
 * screenshot brings up a prompt dialog. A touch or a PayOption of type 100002 closes the screen.
 */
package com.fenlarex.jalvitro.scanpay.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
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
import com.fenlarex.jalvitro.scanpay.R
import com.fenlarex.jalvitro.scanpay.databinding.ActivityBarcodePreviewBinding
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.ScreenUtils

import java.io.ByteArrayOutputStream

import org.greenrobot.eventbus.Subscribe
import unnamed.BarcodeGenerator
import unnamed.LoginLabel
import unnamed.PayOption
import unnamed.ScreenshotObserver
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@LoginLabel("条形码预览")
class BarCodePreviewActivity : BaseActivity() {

    private var screenShotDetector: ScreenshotObserver? = null

    private val binding by ViewBindingProperty { activity: BaseActivity ->
        ActivityBarcodePreviewBinding.bind(requireActivityContentView(activity))
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_barcode_preview
    }

    override fun initData() {
        super.initData()
        ScreenUtils.setScreenBrightnessByGATLogic(this, 204f)
        setupScreenshotListener()
        // These keys match the ones createIntent writes. Either extra may be absent, which leaves
        // the layout's defaults.
        val fileByteArray = intent.getByteArrayExtra("image_data")
        val text = intent.getStringExtra("text_data")
        if (fileByteArray != null) {
            val bitmap =
                BitmapFactory.decodeByteArray(fileByteArray, 0, fileByteArray.size)
            // decodeByteArray returns null for bytes it cannot decode, and in that case the image
            // view is left as it is.
            if (bitmap != null) {
                binding.ivBarcode.setImageBitmap(bitmap)
            }
        }
        text?.let {
            if (it.isNotEmpty()) {
                binding.tvBarcodeNumber.text = formatCardNumber(it)
            }
        }
    }

    private fun setupScreenshotListener() {
        // Registered with a Handler on the main looper. The prompt dialog is shown each time the
        // listener reports a screenshot, and onDestroy unregisters it.
        screenShotDetector =
            ScreenshotObserver.register(Handler(mainLooper), this)
        screenShotDetector?.setListener(object : ScreenshotObserver.ScreenshotListener {
            override fun onScreenshotShown() {
                AlertDialogUtils.newBuilder(context)
                    .setContent(R.string.dialog_screen_shot_prompt_of_pay_code).setOKBtn(R.string.dialog_i_know)
                    .setOKBtnTextColor(ContextCompat.getColor(context, R.color.color_fc6621))
                    .show()
            }
        })
    }


    override fun initView() {
        super.initView()
        this.hideActionBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must come before the content view is set, so the title removal and
        // the full-screen and keep-screen-on flags are all applied ahead of super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        // Pairs with unregister in onDestroy; without it, onPayCodeRefreshEvent receives no
        // events.
        BusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregister(this)
        screenShotDetector?.unregister()
    }

    /**
     * 去掉首尾空白后为18位时，按 4-4-4-6 分组，以两个空格分隔
     */
    fun formatCardNumber(text: String): String {
        // The predicate trims every char up to U+0020, control characters included. A length other
        // than 18 returns the original, untrimmed text: ' 12345 ' stays ' 12345 ', while '
        // 123456789012345678 ' becomes '1234  5678  9012  345678'.
        val num =  text.trim { it <= '\u0020' }
        return if (num.length == 18) {
            "${num.substring(0, 4)}  ${num.substring(4, 8)}  ${num.substring(8, 12)}  ${num.substring(12)}"
        } else {
            text
        }
    }

    @Subscribe
    fun onPayCodeRefreshEvent(payOption: PayOption) {
        // Option types other than these two are ignored, as is a null payCode.
        when (payOption.optionType) {
            100001 -> {
                val code = payOption.payCode
                code?.let {
                    // A non-numeric code skips image generation and keeps the previous barcode,
                    // but the number text is still updated.
                    if (BarcodeGenerator.isNumeric(it)) {
                        try {
                            binding.ivBarcode.setImageBitmap(
                                BarcodeGenerator.createCode128Bitmap(
                                    it,
                                    resources.getDimensionPixelSize(R.dimen.dp_518),
                                    resources.getDimensionPixelSize(R.dimen.dp_152)
                                )
                            )
                        } catch (e: WriterException) {
                            // On an encoding failure the old image stays and only the stack trace
                            // is printed.
                            e.printStackTrace()
                        }
                    }
                    binding.tvBarcodeNumber.text = formatCardNumber(it)
                }
            }

            100002 -> onBackPressed()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Any touch-down closes the screen, and the event is still passed on to the
            // superclass.
            onBackPressed()
        }
        return super.onTouchEvent(event)
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // The argument is ignored, so every call through this method requests landscape.
        super.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE)
    }

    companion object {

        fun createIntent(context: Context, bitmap: Bitmap, number: String): Intent {
            var intent = Intent(context, BarCodePreviewActivity::class.java)
            val baos = ByteArrayOutputStream()
            // PNG is lossless, so the quality value has no effect. The bytes travel in the intent
            // extras under image_data.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            intent.putExtra("image_data", baos.toByteArray())
            intent.putExtra("text_data", number)
            return intent
        }
    }
}
