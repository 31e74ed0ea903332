/*
 * Shows a headless RxVerifyFragment on the activity under a tag derived from the activity class
 * and exposes its results as an Observable. One fragment is reused per activity: the first call
 * adds it, and later calls update scene and session and relaunch it if it is hidden. Values pushed
 * into a fresh PublishSubject are filtered: "doNothing" runs a block, by default finishing the
 * activity; empty strings are dropped; an error finishes the activity.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.fenlarex.jalvitro.authentication.ui.RxVerifyFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxVerifyController(private val activity: FragmentActivity) {
    /**
     * An activity class named a.B gives the tag "a.B$$RxVerify".
     */
    private val fragmentTag: String = "${activity.javaClass.name}\$\$RxVerify"

    private val defaultBlock: () -> Unit = {
        activity.finish()
    }

    fun verify(scene: Int, sessionId: String? = null): Observable<String> {
        return verifyWithBlock(scene, sessionId, defaultBlock)
    }

    /**
     * 收到 "doNothing" 时执行 doNothingBlock
     */
    fun verifyWithBlock(scene: Int, sessionId: String?, doNothingBlock: (() -> Unit)?): Observable<String> {
        return showVerify(scene, sessionId, null, doNothingBlock)
    }

    /**
     * 收到 "doNothing" 时执行 doNothingBlock
     */
    fun showVerify(scene: Int, sessionId: String?, title: String?, doNothingBlock: (() -> Unit)?): Observable<String> {
        // A destroyed activity gets an Observable that completes without emitting.
        if (activity.isDestroyed) {
            return Observable.empty()
        }

        val fragmentManager = activity.supportFragmentManager
        val fragment = (fragmentManager.findFragmentByTag(fragmentTag) as? RxVerifyFragment) ?: RxVerifyFragment.newInstance(scene, sessionId, title)
        //更新场景，session
        fragment.setSceneSession(scene, sessionId)
        if (!fragment.isAdded) {
            //只会执行一次
            fragmentManager.beginTransaction()
                    .add(fragment, fragmentTag)
                    .commitAllowingStateLoss()
            // Runs the add immediately, so findFragmentByTag and isAdded see the fragment on the
            // next call.
            fragmentManager.executePendingTransactions()
        } else if (!fragment.isVisible) {
            //设置 场景，session
            fragment.setSceneSession(scene, sessionId)
            // A hidden fragment is relaunched before being shown again.
            fragment.launchVerify()
            fragmentManager.beginTransaction()
                    .show(fragment)
                    .commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        }

        val subject = PublishSubject.create<String>()
        fragment.setSubject(subject)
        // compose swaps the upstream for the subject, so the "" from just is never emitted and
        // only the fragment's values flow.
        return Observable.just("")
                .compose { subject }
                .doOnNext {
                    if ("doNothing" == it) doNothingBlock?.invoke()
                }
                .doOnError { activity.finish() }
                .filter { it.isNotEmpty() && it != "doNothing" }
    }
}
