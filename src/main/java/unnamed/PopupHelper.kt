/*
 * Fetches the home popup list at most once per five-minute window and queues one dialog fragment
 * per recognised popup type into a WorkflowDialogManager. loadPopups stamps lastShowTime before
 * the request, switches to the main thread, and maps each PopupInfo to a fragment in
 * showPopupFragments. It then starts or pauses the workflow depending on the optional
 * PopupHandler. Each fragment's dismiss callback reports onTaskFinished to the same manager. reset
 * clears the timestamp so the next load fetches again; dismissPopups pauses the workflow and
 * hidePopups starts or resumes it.
 */
package unnamed

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.home.popup.WorkflowDialogManager
import com.fenlarex.home.popup.entities.PopupInfo
import com.fenlarex.home.popup.ui.AuthAssistantFragment
import com.fenlarex.home.popup.ui.BadgeWindowFragment
import com.fenlarex.home.popup.ui.BasePopupDialogFragment
import com.fenlarex.home.popup.ui.BirthdayBlessingFragment
import com.fenlarex.home.popup.ui.DotLottieAnimFragment
import com.fenlarex.home.popup.ui.EnterpriseAnnouncementFragment
import com.fenlarex.home.popup.ui.EnterpriseBadgeWindowFragment
import com.fenlarex.home.popup.ui.ImageBlessingFragment
import com.fenlarex.home.popup.ui.ImageTextBlessingFragment
import com.fenlarex.home.popup.ui.ImgWindowFragment
import com.fenlarex.home.popup.ui.JobBlessingFragment
import com.fenlarex.home.popup.ui.OperationWindowFragment
import com.fenlarex.home.popup.ui.SystemNotificationFragment
import com.fenlarex.home.popup.ui.VideoOperationWindowFragment
import com.fenlarex.home.popup.ui.WelfareBlessingFragment

object PopupHelper {
    private val popupListSource = CommonApiRepository()
    private var lastShowTime: Long = 0
    private val dialogManager = WorkflowDialogManager()

    /**
     * Optional gate: while it is null, a fresh list is queued but paused, and a throttled call
     * does nothing.
     */
    private var popupHandler: PopupHandler? = null

    /**
     * Popups are enqueued in list order; types with no match map to null and are skipped. Type 1
     * uses the video fragment only when videoUrl is non-empty. Type 5 branches on displayMode: 1
     * is image-text, 3 is image, and any other mode is welfare. Mode 2 branches again on
     * blessType: 1 is birthday, 2 is job, 3 to 5 are DotLottie, and anything else is image. Types
     * 8 and 9 share ImgWindowFragment.
     */
    private fun showPopupFragments(fm: FragmentManager, frameList: List<PopupInfo>) {
        frameList.forEach { info->
            val fragment: BasePopupDialogFragment? = when (info.type) {
                1 -> {
                    if(!info.videoUrl.isNullOrEmpty()) VideoOperationWindowFragment.newInstance(info)
                    else OperationWindowFragment.newInstance(info)
                }
                4 -> SystemNotificationFragment.newInstance(info)

                2 -> BadgeWindowFragment.newInstance(info)

                6 -> AuthAssistantFragment.newInstance(info)

                5 -> {
                    when (info.displayMode) {
                        1 -> ImageTextBlessingFragment.newInstance(info)
                        2 -> when(info.blessType) {
                            1 -> BirthdayBlessingFragment.newInstance(info)
                            2 -> JobBlessingFragment.newInstance(info)
                            5, 4, 3 ->
                                DotLottieAnimFragment.newInstance(info)
                            else -> ImageBlessingFragment.newInstance(info)
                        }

                        3 -> ImageBlessingFragment.newInstance(info)
                        else -> {
                            WelfareBlessingFragment.newInstance(info)
                        }
                    }
                }

                3 -> EnterpriseAnnouncementFragment.newInstance(info)
                8,
                9 -> ImgWindowFragment.newInstance(info)

                7 -> EnterpriseBadgeWindowFragment.newInstance(info)

                else -> null
            }
            if(fragment != null) {
                // The tag is built from the fragment class name, so two popups of the same class
                // share a tag.
                val tag = "HomePopupWindowPrefix_${fragment.javaClass.name}"
                LogUtil.d("real showDialogFragment, tag : $tag")
                // The dismiss callback is attached before queuing so that finishing the dialog
                // always reports back to the manager.
                fragment.setOnDismissCallback{
                    PopupHelper.dialogManager.onTaskFinished()
                }
                // show is wrapped in a lambda handed to the manager; the fragment is not shown at
                // this point.
                PopupHelper.dialogManager.addTask {
                    fragment.show(fm, tag)
                }
            }
        }
    }

    fun shouldRefresh(): Boolean {
        // The window is 300000 ms. With lastShowTime at 0 this is true; a call 200000 ms after the
        // last stamp returns false.
        return System.currentTimeMillis() - lastShowTime > 5 * 60 * 1000
    }

    @SuppressLint("CheckResult")
    fun loadPopups(activity: FragmentActivity) {
        // Inside the window there is no fetch; already queued popups resume only if the handler
        // exists and allows it.
        if(!shouldRefresh()) {
            popupHandler?.also {
                if (it.canShowPopup()) dialogManager.startOrResume()
            }
            return
        }
        // The stamp is set before the request, so a failed or empty fetch still blocks refetching
        // for five minutes.
        lastShowTime = System.currentTimeMillis()
        // Results are observed on the main thread because the FragmentManager is used there.
        // Passing an empty error handler to subscribe keeps errors, already logged in doOnError,
        // from being rethrown.
        popupListSource.popupList()
            .observeOn(MainScheduler.mainThread())
            .doOnNext { list->
                list?.also { list ->
                    val fragmentManager = activity.supportFragmentManager
                    showPopupFragments(fragmentManager, list)
                    // Both a missing handler and a handler that refuses leave the newly queued
                    // popups paused.
                    popupHandler?.also {
                        if (it.canShowPopup()) dialogManager.startOrResume()
                        else dialogManager.pauseWorkflow()
                    } ?: dialogManager.pauseWorkflow()
                }
            }
            .doOnError{ error ->
                LogUtil.e("HomePopupHelper", "getPopupList error : ${error.message}")
            }
            .subscribe({ }, { })
    }

    /**
     * Zeroing the stamp makes shouldRefresh true, so the next loadPopups fetches again.
     */
    fun reset() {
        lastShowTime = 0
        dialogManager.reset()
    }

    fun dismissPopups() {
        dialogManager.pauseWorkflow()
    }

    fun hidePopups() {
        dialogManager.startOrResume()
    }

    fun setPopupHandler(popupHandler: PopupHandler) {
        this.popupHandler = popupHandler
    }

    /**
     * Lets callers move the window; setting it to the current time suppresses fetching for the
     * next five minutes.
     */
    fun setLastShowTime(time: Long) {
        lastShowTime = time
    }
}
