/*
 * Shows the signed-in user's money-receiving QR code together with their avatar, name and employee
 * code. The QR payload is the transfer link followed by a signature of the user's uid. Before the
 * content is built, the window is kept awake and the screen brightness is set. The page draws its
 * own title bar with back and transfer-records buttons, so the action bar is hidden.
 */
package com.fenlarex.mine.activity

import android.os.Bundle
import android.view.WindowManager

import com.google.zxing.WriterException
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.databinding.ActivityReceiveCodeBinding

import unnamed.BarcodeGenerator
import com.fenlarex.jalvitro.ImageLoadConfig
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.SignUtils
import unnamed.UserSession
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@LoginLabel("收钱码")
@PageAnnotation
class ReceiveCodeActivity : BaseActivity() {

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_receive_code
    }

    companion object {
        /**
         * Brightness level handed to ScreenUtils in initData.
         */
        const val RECEIVE_CODE_SCREEN_BRIGHTNESS = 127.5f
        /**
         * Ends with "sign=" so the signature can be appended directly to form the QR payload.
         */
        const val TRANSFER_URL = "appgive://page.example/native?name=go_transfer&sign="
    }

    private val binding: ActivityReceiveCodeBinding by ViewBindingProperty { activity: BaseActivity ->
        ActivityReceiveCodeBinding.bind(requireActivityContentView(activity))
    }

    override fun immersive() {
        StatusBarUtils.darkMode(this)
        // Pads the custom title bar so it sits below the status bar in the immersive layout.
        StatusBarUtils.setPaddingSmart(this, binding.titleBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window already carries the keep-screen-on flag when the
        // content is created.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        super.initData()
        ScreenUtils.setScreenBrightnessByGATLogic(
            this,
            RECEIVE_CODE_SCREEN_BRIGHTNESS
        )
        binding.run {
            backButton.setOnClickListener {
                onBackPressed()
            }
            transferRecordsButton.setOnClickListener {
                // Opens the transfer records page through the route hub, using this activity as
                // the starting context.
                AiRouteHub.getInstance().build("/transfer/records").navigate(this@ReceiveCodeActivity)
            }
            // The profile is read once here; changes to the session after initData are not shown
            // until the page is built again.
            UserSession.getInstance().profile.let {
                AppImageLoader.loadWithConfig(avatarImage, it.avatar, ImageLoadConfig.getDefault())
                nameText.text = it.name
                empCodeText.text = it.empCode
                try {
                    // The bitmap is square, dp_178 on each side in pixels, and encodes
                    // TRANSFER_URL plus the signature of the uid as an integer.
                    qrCodeImage.setImageBitmap(
                        BarcodeGenerator.createQrCodeBitmap(
                            TRANSFER_URL + SignUtils.sign(it.uid!!.toInt()),
                            resources.getDimensionPixelSize(R.dimen.dp_178),
                            resources.getDimensionPixelSize(R.dimen.dp_178)
                        )
                    )
                } catch (e: WriterException) {
                    // If encoding fails, the stack trace is printed and the QR image is simply
                    // left unset.
                    e.printStackTrace()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // Hidden because the layout supplies its own title bar.
        hideActionBar()
    }
}
