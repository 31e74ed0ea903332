/*
 * Shows a list of enterprises that cannot be dismissed by back or an outside tap, and hands the
 * picked one to the hosting activity. newInstance packs the list, session id, user name, login
 * approach and optional title into the arguments, and onCreate reads them back. onCreateView
 * builds one item row per entry. A click on a row or its button goes through onChosen, which fills
 * a missing username, calls whichever listener interfaces the activity implements and then
 * dismisses.
 */
package com.fenlarex.jalvitro.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fenlarex.R
import com.fenlarex.jalvitro.login.constants.LoginApproachType
import com.fenlarex.jalvitro.login.entity.EnterpriseEntity
import unnamed.LoginEnterpriseItemBinding

/**
 * 一个账号属于多个企业时，让用户选择以哪个企业登录（或找回哪个企业账号的密码）。
 * 已冻结的企业不可选。选中后把企业、session_id 和最初的登录方式交给宿主页面，然后关闭。
 */
class ChooseEnterpriseDialogFragment : DialogFragment() {

    /** 登录首页、登录方式页：选中企业后以 ENTERPRISE_ID 继续登录 */
    interface EnterpriseSelectListener {
        fun onEnterpriseSelected(
            e: EnterpriseEntity,
            sessionId: String,
            loginApproachType: LoginApproachType
        )
    }

    /**
     * Adds nothing of its own; an activity implementing it passes the EnterpriseSelectListener
     * check in onChosen.
     */
    interface ChooseEnterpriseCallback : EnterpriseSelectListener

    /** 忘记密码页：选中要重置密码的企业账号 */
    interface EnterpriseChooseListener {
        fun onEnterpriseChosen(
            entity: EnterpriseEntity,
            sessionId: String,
            loginApproachType: LoginApproachType
        )
    }

    /**
     * Reset from the arguments in onCreate; a missing list or session id becomes empty rather than
     * null.
     */
    private var enterprises: ArrayList<EnterpriseEntity> = ArrayList()
    private var sessionId: String = ""
    private var userName: String? = null
    private var loginApproachType: LoginApproachType? = null
    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so the user leaves it through a
        // row choice or the cancel view.
        isCancelable = false
        arguments?.let { args ->
            enterprises = args.getParcelableArrayList<EnterpriseEntity>(KEY_ENTERPRISES) ?: ArrayList()
            sessionId = args.getString(KEY_SESSION_ID) ?: ""
            userName = args.getString(KEY_USER_NAME)
            // as? yields null for an absent or differently typed value, and onChosen then ignores
            // clicks.
            loginApproachType = args.getSerializable(KEY_LOGIN_APPROACH) as? LoginApproachType
            title = args.getString(KEY_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_choose_enterprise_dialog, container, false)
        val titleView = root.findViewById<TextView>(R.id.chooseEnterpriseTitle)!!
        // A null or empty title keeps the layout's own title text.
        if (!title.isNullOrEmpty()) {
            titleView.text = title
        }
        val list = root.findViewById<LinearLayout>(R.id.chooseEnterpriseList)!!
        for (enterprise in enterprises) {
            // attachToParent true adds each row to the list, in the order of the arguments list.
            val item = LoginEnterpriseItemBinding.inflate(inflater, list, true)
            item.nameText.text = enterprise.name
            item.statusButton.isChecked = enterprise.isChoose
            // Frozen rows show the status text and are disabled, with no click listeners, so they
            // cannot be chosen. Other rows hide the text and react on both the row and its button.
            if (enterprise.beFrozen()) {
                item.statusText.visibility = View.VISIBLE
                item.statusText.setText(R.string.login_enterprise_frozen)
                item.statusButton.isEnabled = false
                item.container.isEnabled = false
            } else {
                item.statusText.visibility = View.GONE
                item.container.setOnClickListener { onChosen(enterprise) }
                item.statusButton.setOnClickListener { onChosen(enterprise) }
            }
        }
        root.findViewById<View>(R.id.chooseEnterpriseCancel)!!.setOnClickListener { dismissAllowingStateLoss() }
        return root
    }

    private fun onChosen(enterprise: EnterpriseEntity) {
        // Without a login approach the click does nothing and the dialog stays open.
        val approach = loginApproachType ?: return
        // The username of the enterprise account wins; the one of the first login is the fallback.
        val chosen = if (enterprise.username.isNullOrEmpty()) enterprise.copy(username = userName) else enterprise
        // A host implementing both interfaces receives both callbacks, select first. A host
        // implementing neither still sees the dialog close.
        val host = activity
        if (host is EnterpriseSelectListener) {
            host.onEnterpriseSelected(chosen, sessionId, approach)
        }
        if (host is EnterpriseChooseListener) {
            host.onEnterpriseChosen(chosen, sessionId, approach)
        }
        dismissAllowingStateLoss()
    }

    companion object {
        private const val KEY_ENTERPRISES = "enterprises"
        private const val KEY_SESSION_ID = "session_id"
        private const val KEY_USER_NAME = "user_name"
        private const val KEY_LOGIN_APPROACH = "login_approach"
        private const val KEY_TITLE = "title"

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            enterprises: List<EnterpriseEntity>,
            sessionId: String?,
            userName: String?,
            loginApproach: LoginApproachType,
            title: String? = null
        ): ChooseEnterpriseDialogFragment {
            val fragment = ChooseEnterpriseDialogFragment()
            val args = Bundle()
            // The list is copied into a new ArrayList for putParcelableArrayList, so later changes
            // to the caller's list are not seen.
            args.putParcelableArrayList(KEY_ENTERPRISES, ArrayList(enterprises))
            // A null session id is stored as null and read back as an empty string in onCreate.
            args.putString(KEY_SESSION_ID, sessionId)
            args.putString(KEY_USER_NAME, userName)
            args.putSerializable(KEY_LOGIN_APPROACH, loginApproach)
            args.putString(KEY_TITLE, title)
            fragment.arguments = args
            return fragment
        }
    }
}
