/*
 * Shows a centred dialog that gets a code from RxVerifyController, sends it with the manager id
 * from the arguments to the session repository, and closes on the outcome. Data moves through two
 * LiveData fields. The verify result sets sessionCodeLiveData, whose observer starts the request.
 * The request outcome sets authResultLiveData, whose observer shows a toast and dismisses.
 * Instances come from newInstance so the manager id argument is present.
 */
package com.fenlarex.assistant.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.fenlarex.jalvitro.utils.ToastUtil
import unnamed.ManagerProtocolAgreeApi
import unnamed.ResultObserver
import unnamed.RxVerifyController
import unnamed.SessionRepository

/**
 * 伴你暖心小助手管理员授权
 */
class AssistantManagerAuthFragment : DialogFragment() {

    /**
     * Set in onAttach; onViewCreated continues only when it is a FragmentActivity, and the toasts
     * and the final finish use it.
     */
    private var mContext: Context? = null

    private val authModel: SessionRepository = ManagerProtocolAgreeApi()

    /**
     * 钥匙
     */
    private val sessionCodeLiveData = MutableLiveData<String>()

    /**
     * 授权结果
     */
    private val authResultLiveData = MutableLiveData<Boolean>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.fenlarex.R.layout.acitivity_assistant_manager_auth, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists; a transparent background with full width
        // and wrapped height lets the layout show centred on screen.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable().apply {
                color = Color.TRANSPARENT
            })
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                width = WindowManager.LayoutParams.MATCH_PARENT//宽度持平
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            // Neither the back key nor an outside tap closes the dialog, so it ends only through
            // the success or failure handler.
            dialog?.run {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a FragmentActivity host no observers are set and no verification starts.
        val activity:FragmentActivity = (mContext as? FragmentActivity) ?: return
        val managerId = arguments?.getString(KEY_MANAGER_ID)
        //管理员授权请求
        val sessionRequester:(String) -> Unit = {
            val disposable = authModel.requestSession(managerId,it)
                    .doOnNext {
                        // Both a response and an error write to authResultLiveData, so every
                        // outcome reaches the one result observer; an error counts as a refusal.
                        authResultLiveData.value = it
                    }
                    .doOnError {
                        authResultLiveData.value = false
                    }
            disposable.subscribe({}, {})
        }
        //请求授权
        sessionCodeLiveData.observe(this, Observer {
            sessionRequester.invoke(it)
        })
        //结果处理
        authResultLiveData.observe(this, Observer {
            if (it) {
                handleAuthSuccess()
            } else {
                handleAuthFailure()
            }
        })
        // Started once the dialog's own transaction has run: the controller runs its fragment's
        // transaction at once, which the fragment manager refuses while it is still executing.
        view.post {
            RxVerifyController(activity)
                    .verify(14)
                    .subscribe(object : ResultObserver<String>() {
                        override fun onNext(t: String) {
                            sessionCodeLiveData.value = t
                        }

                        override fun onComplete() {

                        }

                        // A failed verification skips the request and goes straight to the failure
                        // toast and dismissal.
                        override fun onError(e: Throwable) {
                            handleAuthFailure()
                        }
                    })
        }
    }

    /**
     * 处理授权成功
     */
    private fun handleAuthSuccess() {
        ToastUtil.show(mContext, "授权成功")
        dismiss()
        // Only an Activity host is finished; with any other Context just the dialog is dismissed.
        if(mContext is Activity){
         (mContext as Activity).finish()
        }
    }

    /**
     * 处理授权失败
     */
    private fun handleAuthFailure() {
        ToastUtil.show(mContext, "授权失败")
        dismiss()

    }

    companion object{
        //managerId
        const val KEY_MANAGER_ID = "key.manager.id"

        /**
         * 生成一个实例
         * @param id 管理员工号
         */
        fun newInstance(id: String?)= AssistantManagerAuthFragment().apply {
            // A null id is stored as is, and onViewCreated then passes null as managerId to
            // requestSession.
            arguments = Bundle().apply {
                putString(KEY_MANAGER_ID, id)
            }
        }
    }
}
