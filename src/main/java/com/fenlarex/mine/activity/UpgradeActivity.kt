/*
 * Shows an update prompt as its own activity. start() packs a PackageUpgradeRsp into the intent.
 * onCreate wires the buttons in initView, then initData reads the response back, fills the texts
 * through fillData and hides cancel for mandatory updates. Button presses go to the listener held
 * in the companion object, so callers set it before starting; onDestroy clears it and isShowing.
 * Below Android Q, a download press first asks for storage permission.
 */
package com.fenlarex.mine.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.PermissionUtil
import com.fenlarex.home.entities.rsp.PackageUpgradeRsp
import java.math.BigDecimal
import java.text.NumberFormat
import unnamed.ActivityMarker
import unnamed.ActivityUpgradeBinding
import unnamed.LoginLabel
import unnamed.PermissionHelper

@LoginLabel("检查更新弹框")
@ActivityMarker
class UpgradeActivity : Activity() {
    private var binding: ActivityUpgradeBinding? = null

    interface OnUpgradeDialogListener {
        fun onDownload(view: View)
        fun onClose(view: View)
    }

    companion object {
        private const val PACKAGE_ENTITY_KEY = "package_entity_key"
        /**
         * Static, so it outlives any one instance; onDestroy resets it to null, so it must be set
         * again for each showing.
         */
        var mOnUpgradeDialogListener: OnUpgradeDialogListener? = null

        /**
         * 设置升级的回调，用于控制下载
         */
        fun setOnUpgradeDialogListener(onUpgradeListener: OnUpgradeDialogListener) {
            mOnUpgradeDialogListener = onUpgradeListener
        }

        /**
         * True from onCreate until onDestroy; JvmStatic exposes its accessors as static members to
         * Java callers.
         */
        @JvmStatic
        var isShowing: Boolean = false

        fun start(activity: Activity, packageUpgradeRsp: PackageUpgradeRsp) {
            val intent = Intent(activity, UpgradeActivity::class.java)
            // initData reads this back with getSerializableExtra and a hard cast, so starting the
            // screen without this extra makes that cast throw.
            intent.putExtra(PACKAGE_ENTITY_KEY, packageUpgradeRsp)
            activity.startActivity(intent)
        }
    }

    var mPackageUpgradeRsp: PackageUpgradeRsp? = null
    private fun fillData(packageUpgradeRsp: PackageUpgradeRsp) {
        binding?.apply {
            descText.text = packageUpgradeRsp.desc
            versionText.text = packageUpgradeRsp.version
            // Divides by a decimal million: a size of 15300000 gives 15.3, shown as "(15.3M)".
            val size: Double = packageUpgradeRsp.size/1000000.0
            val content = getString(R.string.string_upgrade_now) + " (${sizeFormat(size)}M)"
            val spannableString = SpannableString(content)
            // Shrinks everything from index 5 to the end to 80% size, which covers exactly the
            // size suffix only when string_upgrade_now is five characters long.
            spannableString.setSpan(
                RelativeSizeSpan(0.8f),
                5,
                content.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            downloadButton.text = spannableString
        }
    }

    private fun initData() {
        val packageUpgradeRsp: PackageUpgradeRsp =
            intent.getSerializableExtra(PACKAGE_ENTITY_KEY) as PackageUpgradeRsp
        mPackageUpgradeRsp = packageUpgradeRsp
        binding?.apply {
            // INVISIBLE rather than GONE keeps the cancel button's space, so the layout does not
            // shift for mandatory updates.
            if (packageUpgradeRsp.isMustUpgrade()) {
                cancelButton.visibility = View.INVISIBLE
            } else {
                cancelButton.visibility = View.VISIBLE
            }
            if (mPackageUpgradeRsp != null) {
                fillData(mPackageUpgradeRsp!!)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        val permissionHelper = PermissionHelper(this)
        binding?.downloadButton?.setOnClickListener { button ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Storage permission is requested only before Android Q; on Q and later the else
                // branch starts the download at once.
                permissionHelper
                    .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .subscribe { aBoolean ->
                        if (aBoolean) {
                            mOnUpgradeDialogListener?.onDownload(button)
                            // Only an optional update closes after the download starts; a
                            // mandatory one keeps the prompt open.
                            if (mPackageUpgradeRsp == null || !mPackageUpgradeRsp!!.isMustUpgrade()) {
                                finish()
                            }
                        } else {
                            // On denial no download starts and the screen stays open; the
                            // rationale helper gets the same two permissions.
                            PermissionUtil.ensureAllShouldShowRequestPermissionRationale(
                                this,
                                arrayOf(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                            )
                        }
                    }
            } else {
                mOnUpgradeDialogListener?.onDownload(button)
                if (mPackageUpgradeRsp == null || !mPackageUpgradeRsp!!.isMustUpgrade()) {
                    finish()
                }
            }

        }
        // Closing tells the listener and then always finishes, whether or not the update is
        // mandatory.
        binding?.closeButton?.setOnClickListener { closeButton ->
            mOnUpgradeDialogListener?.onClose(closeButton)
            finish()
        }
    }

    /**
     * 格式化double类型，保留一位小数
     */
    private fun sizeFormat(size: Double): String {
        // Rounds half up to one place, then DecimalFormat("0.0") keeps a trailing zero: 12.34
        // gives "12.3" and 3.0 gives "3.0".
        var bd = BigDecimal(size)
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP)
        val value: Double = bd.toDouble()
        val moneyFormat: NumberFormat = java.text.DecimalFormat("0.0")
        return moneyFormat.format(value)
    }

    override fun finish() {
        super.finish()
        // Zero animations make every finish, including those from the button handlers, close the
        // prompt without a transition.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        //禁掉返回键

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpgradeBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        //触摸外围时，窗口不销毁
        setFinishOnTouchOutside(false)
        // initView may run first because the handlers read mPackageUpgradeRsp only when pressed,
        // after initData has set it.
        initView()
        initData()
        isShowing = true
    }

    override fun onDestroy() {
        super.onDestroy()
        isShowing = false
        mOnUpgradeDialogListener = null
    }
}
