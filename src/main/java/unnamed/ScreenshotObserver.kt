/*
 * Watches the external images MediaStore and, when a recent screenshot appears while a matching
 * activity of this app is on top, overlays a preview on the top activity's decor view. The preview
 * opens the feedback route on tap and hides after 3.5 seconds. register builds and registers the
 * observer; onChange checks the top activity and requests media permission, then queryScreenshot
 * reads the newest image and filters it. A ScreenshotLoadTask calls back showScreenshotView, the
 * decor view is held only weakly in shotLayoutRef, and unregister stops observing and tears down
 * the timer, the pending task and the preview.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.fenlarex.jalvitro.ImageLoadConfig
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.imagepicker.beans.ImageItem
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.utils.ActivityUtils
import com.fenlarex.jalvitro.utils.ToastUtil
import java.io.File
import java.lang.ref.WeakReference

/**
 * 监听截屏的观察者
 */
class ScreenshotObserver(
    handler: Handler?,
    act: Activity
) : ContentObserver(handler) {

    private val activity: Activity = act
    private val packageName: String = act.packageName
    /**
     * When true only this exact activity class counts as matching; false accepts any activity of
     * this package.
     */
    private var onlyCurrentPage = true
    /**
     * Name of the last image processed, used to ignore repeated change notifications for the same
     * file.
     */
    private var lastPath: String = ""
    /**
     * Held weakly so the observer does not keep the decor view alive; cleared whenever the preview
     * is removed.
     */
    private var shotLayoutRef: WeakReference<FrameLayout>? = null
    private var listener: ScreenshotListener? = null
    private var dismissTimer: CountDownTimer? = null
    private var loadTask: LoadTask? = null
    private val loadConfig = ImageLoadConfig.Builder()
        .setPlaceholder(0)
        .setSkipMemoryCache(true)
        .setDiskCache(ImageLoadConfig.DiskCache.NONE)
        .setPriority(ImageLoadConfig.LoadPriority.LOW)
        .setSize(ImageLoadConfig.Size(600, 800))
        .build()

    /**
     * 设置监听器
     */
    fun setListener(listener: ScreenshotListener): ScreenshotObserver {
        this.listener = listener
        return this
    }

    /**
     * 注销监听器
     */
    fun unregister(): ScreenshotObserver {
        activity.contentResolver.unregisterContentObserver(this)
        stopDismissTimer()
        shotLayoutRef?.clear()
        loadTask?.cancel()
        loadTask = null
        shotLayoutRef = null
        return this
    }

    // 设置是否仅监听当前页面截屏
    fun setOnlyCurrentPage(isOnlyObserverCurrentPage: Boolean): ScreenshotObserver {
        this.onlyCurrentPage = isOnlyObserverCurrentPage
        return this
    }

    /**
     * 判断当前顶部Activity是否符合条件
     */
    private fun isTopActivityMatching(): Boolean {
        val topActivity = ActivityUtils.getTopActivity() ?: return false
        if (topActivity.packageName != packageName) return false
        // Classes are compared by their string form, so any instance of the same activity class
        // matches.
        return !onlyCurrentPage || activity::class.toString() == topActivity::class.toString()
    }

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        if (!isTopActivityMatching()) return
        val topActivity1 =
            ActivityUtils.getTopActivity() ?: return
        val permissionHelper = PermissionHelper(
            topActivity1
        )
        // API 33 and later request READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE; the query
        // runs only when the emitted result is true.
        permissionHelper.request(
            if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe { aBoolean ->
           if(aBoolean)
               queryScreenshot()
        }
    }

    /**
     * 从媒体库查询截屏
     */
    private  fun queryScreenshot() {
            val contentResolver = activity.contentResolver
            val projection = MEDIA_PROJECTION
            val sortOrder = "date_added DESC"
            val imageSelection = "date_added> ?"
             //20 秒内
            val imageSelectionArgs = arrayOf("" +(System.currentTimeMillis()/1000 - 20))
            var cursor: Cursor? = null
            var imageItem : ImageItem?= null
            try {
                cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    imageSelection,
                    imageSelectionArgs,
                    sortOrder
                )
                if (cursor == null || !cursor.moveToFirst()) {
                    return
                }
                imageItem = ImageItem.fromCursor(cursor)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        if (imageItem == null){
            return
        }
        // 判断文件名是否包含截屏关键字
        if (TextUtils.isEmpty(imageItem.path)) {
            return
        }
        // lastPath is updated before the keyword test, so a non-screenshot image is remembered too
        // and its repeat is skipped.
        if (lastPath == imageItem.name) return
        lastPath = imageItem.name
        if (!isScreenshotPath(imageItem.path)) return
        // The listener is told before the meta-data check, so onScreenshotShown fires even on
        // pages that hide the preview.
        loadTask?.cancel()
        if(listener != null)
            listener!!.onScreenshotShown()
        if (!isScreenshotViewAllowed()) return
        loadTask = ScreenshotLoadTask(this,imageItem,imageItem.path)
        loadTask!!.start()
    }

    /**
     * 判断当前页面是否允许显示截屏view
     */
    private fun isScreenshotViewAllowed(): Boolean {
        // No top activity, missing meta-data or a failed lookup all allow the preview; only
        // isShowScreenShotView set to false on the activity blocks it.
        val topActivity = ActivityUtils.getTopActivity() ?: return true
        try {
            val info: ActivityInfo =
                topActivity.packageManager
                    .getActivityInfo(topActivity.componentName, PackageManager.GET_META_DATA)
            val metaData = info.metaData
            return metaData?.getBoolean("isShowScreenShotView", true) ?: true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * 判断文件名称是否包含截屏关键字
     */
    private fun isScreenshotPath(path: String): Boolean {
        // Case-sensitive substring test over the whole path, so a folder like Pictures/Screenshots
        // matches through Screen even if the file name does not.
        return SCREENSHOT_KEYWORDS.any { path.contains(it) }
    }

    /**
     * 显示截屏预览view
     */
     fun showScreenshotView(imageItem : ImageItem) {
            // Runs later from the load task, so the page conditions and the file's existence are
            // checked again here.
            if (!isTopActivityMatching()) return
            if (!isScreenshotViewAllowed()) return
            if(!File(imageItem.path).exists())
                return
        val topActivity = ActivityUtils.getTopActivity() ?: return
            if (topActivity.packageName != packageName) return
            removeScreenshotView()
            val rootView = topActivity.window.decorView as FrameLayout
            // An existing rl_shot view in this decor view is detached and reused; otherwise the
            // layout is inflated without a parent.
            var screenshotView = rootView.findViewById<View>(R.id.rl_shot)
            val inflater = LayoutInflater.from(topActivity)
            if (screenshotView == null) {
                screenshotView = inflater.inflate(R.layout.layout_screenshot, null)
            }else{
                rootView.removeView(screenshotView)
            }
            val parent = screenshotView.findViewById<View>(R.id.ll_shot)
            parent?.setOnClickListener {
                    // Navigation starts from the observer's own activity, and afterwards the
                    // preview and its countdown are stopped.
                    AiRouteHub.getInstance().getRoute("/customer_center/feedback")
                            .withParcelable("imageItem",imageItem)
                            .navigate(activity)
                    removeScreenshotView()
                    cancelDismissTimer()
            }
        // The view is added only once the image loads, so a failed load shows a toast and never
        // attaches the preview.
        shotLayoutRef = WeakReference(rootView)
        val shotImageView = screenshotView.findViewById<View>(R.id.iv_shot) as ImageView
        val finalScreenshotView = screenshotView
        AppImageLoader.loadWithConfigAndListener(shotImageView, imageItem.path, loadConfig, object : ImageLoadCallback {
            override fun onSuccess() {
                // If removeScreenshotView or unregister cleared the reference in the meantime, or
                // the view was collected, nothing is added.
                val shotLayout = shotLayoutRef?.get() ?: return
                shotLayout.addView(finalScreenshotView)
                startDismissTimer()
            }

            override fun onFailed() {
                val context = ActivityUtils.getTopActivity() ?: return
                if (context.packageName != packageName) return
                ToastUtil.show(context,R.string.string_obtain_screenshot_error)
            }
        })
    }
    /**
     * 启动定时器，隐藏截屏视图
     */
    private fun startDismissTimer() {
        // Created once and restarted for each preview, so a new screenshot restarts the 3.5 second
        // countdown; the interval equals the duration and onTick is empty.
        if(dismissTimer == null) {
            dismissTimer = object :CountDownTimer(3500, 3500) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    removeScreenshotView()
                }
            }
        }
        dismissTimer?.cancel()
        dismissTimer?.start()
    }
    /**
     * 销毁定时器，移除当前屏幕上的截屏预览view
     */
    private fun stopDismissTimer() {
        // Calling onFinish directly removes any visible preview at once, before the timer is
        // discarded.
        dismissTimer?.onFinish()
        dismissTimer?.cancel()
        dismissTimer = null
    }
    /**
     * 取消定时器
     */
    private fun cancelDismissTimer(){
        dismissTimer?.cancel()
    }
    /**
     * 移除当前屏幕上的截屏预览view
     */
    private fun removeScreenshotView() {
        // Acts only while the weak reference resolves; afterwards the reference is dropped, so
        // showScreenshotView sets it again for the next preview.
        shotLayoutRef?.get()?.let { layout ->
            layout.findViewById<View>(R.id.rl_shot)?.let {
                layout.removeView(it)
            }
            shotLayoutRef?.clear()
            shotLayoutRef = null
        }
    }


    // 截屏监听器
    interface ScreenshotListener {

        /**
         * 展示截屏事件
         */
        fun onScreenshotShown()

    }

    companion object {
        fun register(handler: Handler, activity: Activity): ScreenshotObserver {
            val observer = ScreenshotObserver(handler, activity)
            // Registers on the external images collection URI with notifyForDescendants false;
            // callbacks run on the given handler.
            activity.contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, observer
            )
            return observer
        }

        private val MEDIA_PROJECTION = arrayOf(
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.DATE_MODIFIED,
            MediaStore.Images.ImageColumns.SIZE,
        )

        /**
         * Substrings searched for in the image path; each English keyword is listed in both lower
         * and capitalised form.
         */
        private val SCREENSHOT_KEYWORDS = arrayOf("screen", "Screen", "shot", "Shot" ,"capture" , "Capture","截屏" , "截图")
    }
}
