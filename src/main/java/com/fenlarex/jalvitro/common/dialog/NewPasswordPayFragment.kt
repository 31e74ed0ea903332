/*
 * Shows a full-width payment password dialog anchored to the bottom of the screen. onCreateDialog
 * inflates the binding and enables confirm once the input reports at least PASSWORD_LENGTH
 * characters. On confirm, it shows the loading state, disables the input, trims blank characters
 * from both ends and passes the result to doPayClickListener. forgetPwdOnClickListener is attached
 * only while the dialog is built, so it must be set before showing. The soft keyboard is hidden on
 * cancel and dismiss.
 */
package com.fenlarex.jalvitro.common.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import unnamed.NewPwdPayBinding
import unnamed.OnTextCountChangeListener
import unnamed.R

class NewPasswordPayFragment : DialogFragment() {

    /**
     * Set in onCreateDialog and nulled in onDestroyView; paying() uses safe calls, so it does
     * nothing once the binding is cleared.
     */
    private var binding: NewPwdPayBinding? = null

    private var labelText: String? = null

    /**
     * Assigned in onAttach, which must run before onCreateDialog reads it.
     */
    private lateinit var mContext: Context

    /**
     * Read at click time; if it is null, confirming only shows the loading state.
     */
    var doPayClickListener: DoPayOnClickListener? = null

    var forgetPwdOnClickListener: View.OnClickListener? = null

    interface DoPayOnClickListener {
        fun doPay(pwd: String)
    }

    companion object {
        private const val TAG: String = "NewPasswordPayFragment"
        /**
         * With a value of 1, any single character enables confirm.
         */
        private const val PASSWORD_LENGTH: Int = 1
        const val LABEL_TEXT = "label_text"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        SoftKeyboardUtil.hideSoftInput(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val b = NewPwdPayBinding.inflate(LayoutInflater.from(activity))
        binding = b
        val root = b.root
        val dialog = Dialog(mContext, R.style.down_dialog_style)
        dialog.setContentView(root)

        b.confirmButton.setText(getString(R.string.string_confirm_pay))

        b.passwordInput.content.setText("")

        // 可以弹出软键盘
        SoftKeyboardUtil.openSoftInput(b.passwordInput.content, 100)

        b.passwordInput.setOnTextCountChangeListener(object :OnTextCountChangeListener{
            override fun onTextCountChanged(
                text: TextView,
                textLength: Int,
                minLength: Int,
                maxLength: Int
            ) {
                // For example, a length of 0 disables the button and a length of 1 enables it.
                b.confirmButton.isEnabled = textLength >= PASSWORD_LENGTH
            }

        })

        b.forgetPwdText.setOnClickListener(forgetPwdOnClickListener)

        b.closeIcon.setOnClickListener {
            dismiss()
        }

        // Starts disabled until the count listener reports enough characters.
        b.confirmButton.isEnabled = false

        b.confirmButton.setOnClickListener {

            paying()

            // Trims both ends in a single loop. For "  12 ", start moves from 0 to 2, end moves
            // from 4 to 3, and the result is "12". All-blank or empty input gives "".
            val oldStr: CharSequence = b.passwordInput.contentText
            var start = 0
            var end = oldStr.length - 1
            var noBlankFound = false
            while (start <= end) {
                var index = start
                if (noBlankFound) {
                    index = end
                }
                val cur = oldStr[index]
                // Treats control characters and space (code 0x20 or less) as blank.
                val curIsBlank = cur.code <= 0x20
                if (!noBlankFound) {
                    if (!curIsBlank) {
                        // 这个字符串的前面第一个非空格字符找到了，记录在start上
                        noBlankFound = true
                    } else {
                        // 增加开始下标的值
                        start++
                    }
                } else {
                    if (!curIsBlank) {
                        break
                    }
                    // 递减结束下标的值
                    end--
                }
            }

            // end is inclusive, hence the +1.
            val newStr = oldStr.subSequence(start, end + 1).toString()

            doPayClickListener?.doPay(newStr)
        }

        // Gives "" when the key is missing and null when there are no arguments; either case hides
        // the label.
        labelText = arguments?.getString(LABEL_TEXT, "")
        b.localPromptText?.text = labelText
        b.localPromptText?.visibility = if (TextUtils.isEmpty(labelText)) View.GONE else View.VISIBLE


        dialog.window?.run {
            setGravity(Gravity.BOTTOM)
            // Removes the decor padding so the content can span the full width set below.
            decorView.setPadding(
                0,
                0,
                0,
                0
            )
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
        }

        dialog.setOnDismissListener {
            LogUtil.d("NewPasswordPayFragment", "OnDismissListener dialog")
        }

        return dialog
    }

    private fun paying() {
        binding?.confirmButton?.setText(getString(R.string.string_btn_paying))

        binding?.confirmButton?.startLoading()
        binding?.passwordInput?.isEnabled = false
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references; later paying() calls become no-ops.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        SoftKeyboardUtil.hideSoftInput(activity)
    }
}
