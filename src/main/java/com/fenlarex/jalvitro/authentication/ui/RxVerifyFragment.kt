/*
 * Starts the verify screen built by DispatchVerifyActivity.createIntent and turns its activity
 * result into events on the PublishSubject given to setSubject. newInstance stores scene, session
 * id and title as arguments, and onAttach copies them into fields. onCreate launches the screen
 * once, and the registered launcher then passes the result to handleResult, which ends the subject
 * with a value or an error.
 */
package com.fenlarex.jalvitro.authentication.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import io.reactivex.subjects.PublishSubject

class RxVerifyFragment : Fragment() {

    /**
     * Registered in a property initializer, so the launcher exists before the fragment is created,
     * as the activity result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleResult(result.resultCode, result.data)
        }
    private var activity: Activity? = null

    private var scene = 0
    private var sessionId: String? = null
    private var title: String? = null
    private var subject: PublishSubject<String>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must be an Activity, or this cast throws.
        activity = context as Activity
        val bundle = arguments
        if (bundle != null) {
            // Runs on each attach whenever arguments exist, so values passed to setSceneSession
            // before attach are replaced here.
            scene = bundle.getInt("scene")
            sessionId = bundle.getString("sessionId")
            title = bundle.getString("title")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launches only on first creation; when the fragment is recreated the saved state is
        // non-null and no second screen opens.
        if (savedInstanceState == null) {
            launchVerify()
        }
    }

    fun handleResult(resultCode: Int, data: Intent?) {
        // Any other result code, such as a cancel, emits "doNothing" and completes the subject
        // instead of failing it.
        if (resultCode == Activity.RESULT_OK) {
            val verifyResult = data != null && data.getBooleanExtra("verifyResult", false)
            val throwable = data?.getSerializableExtra("verifyResultMessage") as Throwable?
            val sessionCode = data?.getStringExtra("verifySessionCode")
            // 校验成功，回调
            if (verifyResult) {
                subject?.onNext(sessionCode ?: "")
                subject?.onComplete()
            } else {
                // A result with no serialized throwable still fails the subject, using a generic
                // exception.
                subject?.onError(throwable ?: Exception("other Exception"))
            }
        } else {
            subject?.onNext("doNothing")
            subject?.onComplete()
        }
    }

    fun setSceneSession(scene: Int, sessionId: String?) {
        this.scene = scene
        this.sessionId = sessionId
    }

    fun setSubject(subject: PublishSubject<String>) {
        this.subject = subject
    }

    fun launchVerify() {
        // Does nothing when the fragment is not attached, because the intent needs the host
        // activity.
        if (activity == null || !isAdded) {
            return
        }
        val intent: Intent = DispatchVerifyActivity.createIntent(activity!!, scene, sessionId, title)
        resultLauncher.launch(intent)
    }

    companion object {
        fun newInstance(scene: Int, sessionId: String?, pageTitle: String?): RxVerifyFragment {
            val args = Bundle()
            args.putInt("scene", scene)
            args.putString("sessionId", sessionId)
            args.putString("title", pageTitle)
            val fragment = RxVerifyFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
