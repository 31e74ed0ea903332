/*
 * Shows a pop-up with one image taken from a ShowWindowsRsp in the intent. Touching outside does
 * nothing and back is swallowed, so it closes only through the close button or a successful link
 * open. Tapping the image pushes the link URL through ConfigMessenger with a PopClickCallback,
 * which posts a click event and finishes the activity on success. The close button posts a close
 * event and finishes directly. Each setup records the window's ts in per-user preferences.
 */
package com.fenlarex.home.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.PopClickEvent
import com.fenlarex.jalvitro.unirouter.callback.OpenUriCallback
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.SpUtilsForUser
import com.fenlarex.home.entities.rsp.ShowWindowsRsp
import unnamed.EventPoster

class BannerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFinishOnTouchOutside(false)
        setContentView(R.layout.dialog_banner)
        setupContent()
    }

    private fun setupContent() {
        // The entity arrives as a Serializable under this key. Without it there is nothing to
        // show, so the activity closes at once.
        val parcelableExtra = intent.getSerializableExtra("intent_entity_name")
        if (null == parcelableExtra) {
            finish()
            return
        }
        // Optional title used only in tracking events; it may be null.
        val openType = intent.getStringExtra("intent_track_title")
        val ivImage = findViewById<ImageView>(R.id.ivImage)!!
        val linkData = parcelableExtra as ShowWindowsRsp
        // The empty-window mipmap is passed as the error icon for the image load.
        AppImageLoader.loadWithErrorIcon(
            this,
            ivImage,
            linkData.image,
            R.mipmap.image_show_windows_empty
        )

        // The activity stays open until the callback reports success. An error leaves the pop-up
        // showing.
        ivImage.setOnClickListener {
            // 打开应用
            ConfigMessenger.push(
                this, linkData.linkUrl, null, 0,
                PopClickCallback(
                    this,
                    linkData,
                    openType
                )
            )
        }

        findViewById<View>(R.id.ifvClose)!!.setOnClickListener{
            EventPoster.post(
                this,
                PopClickEvent(
                    PopClickEvent.Properties(
                        popType = "运营弹窗",
                        clickType = "关闭",
                        imgUrl = linkData.image,
                        linkPageUrl = linkData.linkUrl,
                        title = openType,
                    )
                )
            )
            finish()
        }

        // The ts is written on every setup, before any tap, so it marks the window as shown even
        // if the user never interacts.
        SpUtilsForUser.putLong(baseContext, "show_window_ts", linkData.ts, true)
    }

    /**
     * Every close path comes through here, including the close button and the callback's finish.
     */
    override fun finish() {
        super.finish()
        //去除系统默认关闭动画效果
        overridePendingTransition(0, 0)
    }

    /**
     * Because super is not called, back never closes the pop-up.
     */
    override fun onBackPressed() {
        //屏蔽返回事件
    }

    /**
     * Posts the same event shape as the close button, but with the click type. It finishes the
     * activity only after ConfigMessenger reports that the link opened.
     */
    class PopClickCallback(
        private val activity: BannerActivity,
        private val linkData: ShowWindowsRsp,
        private val openType: String?
    ) :
        OpenUriCallback {
        override fun onSuccess(message: String) {
            EventPoster.post(
                activity,
                PopClickEvent(
                    PopClickEvent.Properties(
                        popType = "运营弹窗",
                        clickType = "点击",
                        imgUrl = linkData.image,
                        linkPageUrl = linkData.linkUrl,
                        title = openType,
                    )
                )
            )
            activity.finish()
        }

        /**
         * Failures are ignored, so the user can tap again or close the pop-up.
         */
        override fun onError(t: Throwable?) = Unit
    }

    companion object
}
