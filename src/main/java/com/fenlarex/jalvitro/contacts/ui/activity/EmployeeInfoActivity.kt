/*
 * Shows one employee's profile: name, job code, department and its path, avatar, phone, email and
 * a list of extra link rows. The employee id comes from the "id" intent extra. initView fills in
 * fields at once when presenter.getEmployee returns an employee, and initData asks the presenter
 * to loadEmployee. The listener callback dealWithUi then overwrites the avatar, name and job code
 * and adds phone, email and extra rows. The email row stays disabled until dealWithUi sees a
 * non-empty email. Tapping it then opens a dialog that either starts a mail app or copies the
 * address.
 */
package com.fenlarex.jalvitro.contacts.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.contacts.ui.entities.EmployeeInfoEntity
import com.fenlarex.jalvitro.contacts.ui.presenter.EmployeeInfoPresenter
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ToastUtil

import unnamed.Bindable
import unnamed.LoginLabel
import unnamed.EmployeeJobCodeHelper
import unnamed.R
import unnamed.PageAnnotation
import unnamed.FieldTag
import unnamed.ActivityBindingDelegate
import unnamed.EmployeeInfoBinding
import unnamed.EmployeeInfoContract
import unnamed.requireActivityContentView
import unnamed.AvatarLoader

@LoginLabel("通讯录员工信息")
@PageAnnotation
class EmployeeInfoActivity : BaseUIActivity(),
    EmployeeInfoContract.EmployeeInfoListener {

    /**
     * 0 when the intent has no "id" extra, since that is the getIntExtra default.
     */
    @Bindable
    @FieldTag
    var mEmpId: Int = 0
    /**
     * Created on first use, which is initView or initData, whichever runs first.
     */
    private val mPresenter: EmployeeInfoPresenter by lazy {
        EmployeeInfoPresenter(
            this
        )
    }
    private lateinit var mAvatar: ImageView
    /**
     * Bound to the view that requireActivityContentView returns for this activity.
     */
    private val binding: EmployeeInfoBinding by ActivityBindingDelegate { activity: BaseActivity ->
        EmployeeInfoBinding.bind(
            requireActivityContentView(activity)
        )
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_employee_info
    }

    override fun handleIntent(intent: Intent) {
        mEmpId = intent.getIntExtra(KEY_EMP, 0)
    }

    fun handleOffWork() {
        ToastUtil.show(this, getString(R.string.contacts_emp_offwork))
    }

    override fun initData() {
        super.initData()
        // The presenter takes the id as a String here, while getEmployee takes the Int.
        mPresenter.loadEmployee(mEmpId.toString())
    }

    override fun initView() {
        super.initView()
        hideActionBar()
        val title = findViewById<TextView>(R.id.title_tv)!!
        val back = findViewById<View>(R.id.tv_back)!!
        title.text = resources.getString(R.string.string_personage_info)
        mAvatar = findViewById(R.id.ivEmpAvatar)!!
        back.setOnClickListener {
            onBackPressed()
        }
        binding.emailRow.setOnClickListener {
            mDialog.show()
        }
        // May be null, and then these fields stay blank until dealWithUi fills them.
        val employee = mPresenter.getEmployee(mEmpId)

        if (employee != null) {
            binding.empNameText.text = employee.name
            binding.jobNumberText.text =
                EmployeeJobCodeHelper.instance.formatEmployeeJobCode(employee)
            binding.deptNameText.text = employee.deptName
            AvatarLoader.load(mAvatar, employee.avatar)
            val sb = StringBuilder()
            // buildDepartmentPath appends the path into sb, and the text shows whatever it
            // appended.
            mPresenter.buildDepartmentPath(employee.deptId, sb)
            binding.deptTreeText.text = sb.toString()
        }
        // Disabled here in every case, so only an email from dealWithUi can make the dialog
        // reachable.
        binding.emailRow.setEnabled(false)
    }

    //弹出复制邮箱弹窗
    private val mDialog: AlertDialog by lazy {
        // Built on the first tap of the email row and reused on later taps.
        val view = LayoutInflater.from(this@EmployeeInfoActivity)
            .inflate(R.layout.layout_employee_info_for_copy_email, null)
        val send = view.findViewById<TextView>(R.id.tvSendEmail)!!
        val copy = view.findViewById<TextView>(R.id.tvCopyEmail)!!
        send.setOnClickListener {
            getTrackHelper().onButtonClick("发邮件")
            // Reads the address shown at tap time, so it uses whatever dealWithUi last set.
            val uri = Uri.parse("mailto:" + binding.emailText.text.toString())
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            startActivity(Intent.createChooser(intent, "发送邮件"))
            mDialog.dismiss()
        }
        copy.setOnClickListener {
            getTrackHelper().onButtonClick("复制")
            // Copies the same on-screen email text that the send button uses.
            copyText2Clipboard(
                this@EmployeeInfoActivity,
                binding.emailText.text.toString()
            )
            mDialog.dismiss()

        }
        AlertDialog.Builder(this@EmployeeInfoActivity)
            .setView(view).create()

    }

    private fun copyText2Clipboard(context: Context?, text: String) {
        // A null context does nothing and shows no toast.
        if (context != null) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val mClipData = ClipData.newPlainText(null, text)
            // The !! throws if the clipboard service comes back null.
            clipboard!!.setPrimaryClip(mClipData)
            ToastUtil.show(context, "复制成功")
        }
    }

    override fun dealWithUi(empInfo: EmployeeInfoEntity) {
        AvatarLoader.load(mAvatar, empInfo.avatar)
        binding.empNameText.text = empInfo.name
        binding.jobNumberText.text = EmployeeJobCodeHelper.instance.formatJobCode(empInfo.jobCode)
        // An empty phone leaves the field's layout text and colour unchanged.
        if (!TextUtils.isEmpty(empInfo.telephone)) {
            binding.telephoneText.setTextColor(
                ContextCompat.getColor(
                    this@EmployeeInfoActivity,
                    R.color.color_111111
                )
            )
            binding.telephoneText.text = empInfo.telephone
        }
        if (!TextUtils.isEmpty(empInfo.email)) {
            binding.emailText.setTextColor(
                ContextCompat.getColor(
                    this@EmployeeInfoActivity,
                    R.color.email_text_color
                )
            )
            binding.emailRow.setEnabled(true)
            binding.emailText.text = empInfo.email
        } else {
            binding.emailRow.setEnabled(false)
        }
        // Adds one row per extra entry with a divider only between rows, e.g. 3 entries give row,
        // line, row, line, row, which is 2 dividers.
        if (empInfo.extra != null) {
            val extra = empInfo.extra
            val size = extra.size
            val llExtra = findViewById<LinearLayout>(R.id.llExtra)!!
            var i = 0
            while (i < size) {
                val inflater = LayoutInflater.from(this@EmployeeInfoActivity)
                    .inflate(R.layout.layout_extra_transfer_prise, null)
                val tvContent = inflater.findViewById<TextView>(R.id.tvContent)!!
                tvContent.text = extra[i].title
                // capture the current position, i keeps changing after this
                val index = i
                tvContent.setOnClickListener {
                    // Tapping a row sends its linkUrl to ConfigMessenger and tracks the row title
                    // as the button name.
                    ConfigMessenger.push(this@EmployeeInfoActivity, extra[index].linkUrl)
                    val title = extra[index].title
                    getTrackHelper().onButtonClick(title)
                }
                llExtra.addView(inflater)
                i++
                if (i < size) {
                    llExtra.addView(
                        LayoutInflater.from(this@EmployeeInfoActivity)
                            .inflate(R.layout.layout_extra_line, null)
                    )
                }
            }
        } else {
            // Only a null list hides the section, and an empty list leaves it visible with no
            // rows.
            binding.extraInfo.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Must match the key handleIntent reads with getIntExtra.
         */
        private const val KEY_EMP = "id"
        fun start(context: Context, empId: Int) {
            val intent = Intent(context, EmployeeInfoActivity::class.java)
            intent.putExtra(KEY_EMP, empId)
            context.startActivity(intent)
        }
    }
}
