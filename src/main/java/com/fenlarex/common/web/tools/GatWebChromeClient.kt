/*
 * Shows a page's fullscreen video in a black, rotated overlay on the host activity's decor view,
 * turns page requests for microphone, camera and location into Android permission prompts or
 * dialogs, and answers file-upload requests. An upload request is kept in fileCallback. It then
 * passes through an optional bottom sheet, a permission launch, and either a camera capture or a
 * content picker, each of which answers that callback and clears it. The cancelOnDismiss flag
 * links the sheet's item clicks with its dismiss listener, so choosing an item does not cancel the
 * pending upload.
 */
package com.fenlarex.common.web.tools

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.fenlarex.R
import com.fenlarex.jalvitro.gatui.views.bottomsheet.GatBottomSheet
import com.fenlarex.jalvitro.utils.FileUtils
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.common.web.ui.WebFragment

import java.io.File

import unnamed.PermissionLauncherFactory

open class GatWebChromeClient(webFragment: WebFragment) : WebChromeClient() {
    /**
     * Pending upload callback from onShowFileChooser. Each branch that finishes or abandons a pick
     * answers it and then sets it to null, so a later chooser starts clean.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * A non-null customView marks fullscreen mode. It is set together with the two fields below in
     * enterFullscreen, and cleared in exitFullscreen.
     */
    private var customView: View? = null
    private var fullscreenContainer: FrameLayout? = null
    private var customViewCallback: CustomViewCallback? = null
    /**
     * Latest page permission request. The result lambda in requestPermissions grants or denies
     * whichever request is stored here when the result arrives, so a newer request replaces an
     * older one.
     */
    private var permissionRequest: PermissionRequest? = null

    /**
     * Launchers are created from the fragment while the client is constructed, and each launch
     * supplies its own result lambda.
     */
    private val photoPickerLauncher = PermissionLauncherFactory.photoPicker(webFragment)
    private val permissionLauncher = PermissionLauncherFactory.permission(webFragment)
    private val takePictureLauncher = PermissionLauncherFactory.takePicture(webFragment)

    /**
     * The host activity and WebView are looked up on first use and then cached.
     */
    private val activityProvider by lazy { webFragment.getHostActivity() }
    private val webViewProvider by lazy { webFragment.getWebView() }

    /**
     * True while the image-source sheet is open, so dismissing it with back or cancel answers the
     * upload with null. An item click sets it false just before dismissing, and the dismiss
     * listener sets it back to true.
     */
    private var cancelOnDismiss = true

    /**
     * One shared match-parent params object, used both for the video inside the holder and for the
     * holder inside the decor view.
     */
    private val fullscreenLayoutParams =
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

    /**
     * A 1x1 ARGB_8888 bitmap starts fully transparent, so a video without its own poster shows
     * nothing visible before playback.
     */
    override fun getDefaultVideoPoster(): Bitmap {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }

    /**
     * An empty full-size FrameLayout, so nothing is drawn while fullscreen video loads.
     */
    override fun getVideoLoadingProgressView(): View {
        val frameLayout = FrameLayout(getActivity())
        frameLayout.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT
        )
        return frameLayout
    }

    private fun logMessage(logMsg: String) {
        LogUtil.d(logMsg)
    }

    /**
     * The authority is the package name plus ".provider", and it must match a FileProvider
     * declared by the app or getUriForFile throws.
     */
    private fun getFileUri(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(
            getActivity(),
            context.packageName + ".provider",
            file
        )
    }

    private fun getActivity() = activityProvider

    private fun getWebView() = webViewProvider

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        // The dialog title is the requesting origin. OK grants, while Cancel and cancelling the
        // dialog deny; the false third argument means the choice is not retained.
        AlertDialog.Builder(getActivity())
            .setTitle(origin)
            .setMessage(R.string.dialog_location)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback?.invoke(origin, true, false) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback?.invoke(origin, false, false) }
            .setOnCancelListener { callback?.invoke(origin, false, false) }
            .show()
        super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        exitFullscreen()
        LogUtil.d("CustomViewCallback", "onHideCustomView: ")
    }

    override fun onJsBeforeUnload(
        view: WebView?, url: String?, message: String?, result: JsResult?
    ): Boolean {
        logMessage("onJsBeforeUnload:$url")
        return super.onJsBeforeUnload(view, url, message, result)
    }

    /**
     * Audio capture maps to RECORD_AUDIO and video capture to CAMERA; other resources add nothing.
     * A request for both asks for both, and it is granted only if both are allowed.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        permissionRequest = request
        val requiredAndroidPermissions = ArrayList<String>()
        request?.resources?.forEach { resource ->
            when (resource) {
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                    requiredAndroidPermissions.add(Manifest.permission.RECORD_AUDIO)
                }

                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                    requiredAndroidPermissions.add(Manifest.permission.CAMERA)
                }
            }
        }
        requestPermissions(requiredAndroidPermissions)
    }

    /**
     * All or nothing: the stored request gets its full resource list only when every entry in the
     * result map is true, and any refusal denies it.
     */
    private fun requestPermissions(androidPermissions: ArrayList<String>) {
        permissionLauncher.launch(androidPermissions.toTypedArray()) { permissions ->
            if (permissions.all { it.value }) {
                permissionRequest?.grant(permissionRequest?.resources)
            } else {
                logMessage("CAMERA or RECORD_AUDIO permission not granted.")
                permissionRequest?.deny()
            }
        }
    }

    override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
        super.onReceivedTouchIconUrl(view, url, precomposed)
        logMessage("onReceivedTouchIconUrl:$url")
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        super.onShowCustomView(view, callback)
        enterFullscreen(view, callback)
        LogUtil.d("CustomViewCallback", "onShowCustomView: ")
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        fileCallback = filePathCallback
        val acceptTypes = fileChooserParams?.acceptTypes
        if (!acceptTypes.isNullOrEmpty() && acceptTypes[0].startsWith("image/")) {
            showImageSourceSheet()
            return true
        }
        requestFilePermissions(2)
        return true
    }

    private fun requestFilePermissions(type: Int) {
        val readPermission: String
        val writePermission: String
        if (Build.VERSION.SDK_INT >= 33) {
            readPermission = Manifest.permission.READ_MEDIA_IMAGES
            writePermission = Manifest.permission.READ_MEDIA_VIDEO
        } else {
            readPermission = Manifest.permission.READ_EXTERNAL_STORAGE
            writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        permissionLauncher.launch(
            arrayOf<String>(
                readPermission,
                writePermission
            )
        ) { permissions ->
            if (permissions.all { it.value }) {
                launchGallery(type)
            } else {
                // Restores the default before cancelling, matching the reset in the sheet's
                // dismiss listener.
                cancelOnDismiss = true
                cancelFileChooser()
            }
        }
    }

    /**
     * Passing null tells the WebView the chooser was cancelled.
     */
    private fun cancelFileChooser() {
        fileCallback?.onReceiveValue(null)
        fileCallback = null
    }

    /**
     * From API R on, the window's insets controller is used. Older versions go through ViewCompat
     * on the WebView and do nothing if there is no WebView.
     */
    private fun setStatusBarVisible(show: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (show) {
                getActivity().window?.insetsController?.show(WindowInsets.Type.statusBars())
            } else {
                getActivity().window?.insetsController?.hide(WindowInsets.Type.statusBars())
            }
        } else {
            getWebView()?.let { webView ->
                val windowInsetsController = ViewCompat.getWindowInsetsController(webView)

                if (show) {
                    windowInsetsController?.show(WindowInsetsCompat.Type.statusBars())
                } else {
                    windowInsetsController?.hide(WindowInsetsCompat.Type.statusBars())
                }
            }
        }
    }

    /**
     * A second show while a view is already fullscreen is refused by hiding the new view at once.
     * Any exception is swallowed. If it happens before customView is set, exitFullscreen later
     * returns false.
     */
    private fun enterFullscreen(view: View, callback: CustomViewCallback) {
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        try {
            setStatusBarVisible(false)
            val decor = getActivity().window.decorView as FrameLayout
            fullscreenContainer = FullscreenHolder(getActivity()).apply {
                addView(view, fullscreenLayoutParams)
            }
            decor.addView(fullscreenContainer, fullscreenLayoutParams)
            customView = view
            customViewCallback = callback
            getWebView()?.visibility = View.GONE
        } catch (_: Exception) {
        }
    }

    /**
     * Item 0 takes a photo and item 1 opens the picker limited to images. A click sets
     * cancelOnDismiss to false before dismissing, so the upload stays pending for the permission
     * flow.
     */
    private fun showImageSourceSheet() {
        GatBottomSheet.BottomListSheetBuilder(getActivity())
            .addItem(getActivity().getString(R.string.string_mobile_photo))
            .addItem(getActivity().getString(R.string.string_system_album))
            .setCancelText(getActivity().getString(R.string.string_cancel))
            .setOnSheetItemClickListener { dialog, _, position, _ ->
                if (position == 0) {
                    requestCameraAndStoragePermissions()
                } else if (position == 1) {
                    requestFilePermissions(1)
                }
                cancelOnDismiss = false
                dialog.dismiss()
            }
            .setOnDismissListener {
                if (cancelOnDismiss) {
                    cancelFileChooser()
                }
                cancelOnDismiss = true
            }
            .build().show()
    }

    /**
     * CAMERA plus the same two media or storage permissions used by requestFilePermissions; all
     * three must be granted before the camera opens.
     */
    private fun requestCameraAndStoragePermissions() {
        val readPermission: String
        val writePermission: String
        if (Build.VERSION.SDK_INT >= 33) {
            readPermission = Manifest.permission.READ_MEDIA_IMAGES
            writePermission = Manifest.permission.READ_MEDIA_VIDEO
        } else {
            readPermission = Manifest.permission.READ_EXTERNAL_STORAGE
            writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.CAMERA,
                readPermission,
                writePermission
            )
        ) { permissions ->
            if (permissions.all { it.value }) {
                launchCamera()
            } else {
                cancelOnDismiss = true
                cancelFileChooser()
            }
        }
    }

    /**
     * The timestamp keeps file names distinct between captures. The null check stops a callback
     * that was already answered and cleared from being answered again.
     */
    private fun launchCamera() {
        val photoFile =
            FileUtils.getTempImageFileName("web_upload_" + System.currentTimeMillis() + ".jpg")
        val uri = getFileUri(getActivity(), photoFile)
        takePictureLauncher.launch(uri) { success ->
            if (fileCallback != null) {
                if (success) {
                    fileCallback?.onReceiveValue(arrayOf(uri))
                } else {
                    fileCallback?.onReceiveValue(null)
                }
                fileCallback = null
            }
        }
    }

    /**
     * When nothing is picked, the callback gets an empty array rather than null.
     */
    private fun launchGallery(type: Int) {
        photoPickerLauncher.launch(if (type == 1) "image/*" else "*/*") { uri ->
            if (uri != null) {
                fileCallback?.onReceiveValue(arrayOf(uri))
            } else {
                fileCallback?.onReceiveValue(arrayOf())
            }
            fileCallback = null
        }
    }

    /**
     * Returns false when no custom view is shown or when any step throws. Returns true after
     * restoring the status bar, removing the holder, clearing state, running the page's hide
     * callback and showing the WebView again. onHideCustomView also calls this.
     */
    fun exitFullscreen(): Boolean {
        if (customView == null) {
            return false
        }
        return try {
            setStatusBarVisible(true)
            val decor = getActivity().window.decorView as FrameLayout
            decor.removeView(fullscreenContainer)
            fullscreenContainer = null
            customView = null
            customViewCallback?.onCustomViewHidden()
            getWebView()?.visibility = View.VISIBLE
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     * A black overlay that swallows every touch and shows its child turned 90 degrees.
     */
    private class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {
        init {
            setBackgroundColor(ContextCompat.getColor(ctx, android.R.color.black))
        }

        /**
         * Consumes all touches so they do not reach views beneath the overlay.
         */
        override fun onTouchEvent(evt: MotionEvent): Boolean {
            return true
        }

        /**
         * For a holder 1080 wide by 2340 tall, the child is laid out 2340 by 1080 at the top-left
         * with its centre at (1170, 540). translationX = -630 and translationY = 630 move that
         * centre to (540, 1170), the holder's centre. Integer division truncates when the
         * difference is odd.
         */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            val childCount = childCount
            for (i in 0 until childCount) {
                getChildAt(i)?.apply {
                    val w = right - left
                    val h = bottom - top
                    // 旋转90°后平移，使子view中心点与Holder中心点重合
                    rotation = 90f
                    translationX = ((w - h) / 2).toFloat()
                    translationY = ((h - w) / 2).toFloat()
                }
            }
            // The bounds (0, 0, bottom, right) give FrameLayout a width of bottom and a height of
            // right. When left and top are 0, these are the swapped height and width that match
            // the measured child.
            super.onLayout(changed, 0, 0, bottom, right)

        }

        // 宽高互换测量子view，配合onLayout中的旋转实现横屏显示
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // For a 1080 by 2340 holder, children are measured 2340 wide by 1080 tall.
            super.onMeasure(
                /* widthMeasureSpec = */ heightMeasureSpec,
                /* heightMeasureSpec = */ widthMeasureSpec
            )
            // Replaces the size super derived from the swapped specs, so the holder itself keeps
            // its original width and height.
            setMeasuredDimension(
                View.MeasureSpec.getSize(widthMeasureSpec),
                View.MeasureSpec.getSize(heightMeasureSpec)
            )
        }
    }
}
