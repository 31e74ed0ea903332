/*
 * Builds the about screen: a version label made from the app's version name and code, and rows
 * that log a button-click event through trackHelper and then open a routed page, a configured URL
 * or an update check. initView runs initLayout before initListener, so the stored version strings
 * are filled before the label's tap handler can read them. Tapping the version label switches it
 * between the name alone and the name followed by the bracketed code.
 */
package com.fenlarex.mine.activity

import android.annotation.SuppressLint
import com.jalvitro.config.ConfigUtils
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ApkUtil
import com.fenlarex.databinding.ActivityAboutGiveBinding
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.UpgradeManager
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@LoginLabel(value = "关于给到")
@PageAnnotation
public class AboutGiveActivity : BaseActivity() {
    /**
     * Set once in initLayout with a leading "V" and reused by the tap handler, so the label can be
     * rebuilt without querying ApkUtil again.
     */
    private var mVersionName: String = ""
    private var mVersionNum: String = ""
    /**
     * True means the next tap appends the code; e.g. name 2.0 and code 15 give "V2.0(15)" on the
     * first tap and "V2.0" on the second.
     */
    private var isShowVersionCode = true
    private val binding: ActivityAboutGiveBinding by ViewBindingProperty {
        ActivityAboutGiveBinding.bind(requireActivityContentView(it))
    }

    private fun initLayout() {
        mVersionName = "V" + ApkUtil.getVersionName(this)
        mVersionNum = "(" + ApkUtil.getVersionCode(this) + ")"
        binding.tvVersion.setText(mVersionName)
    }

    @SuppressLint("CheckResult")
    private fun initListener() {
        binding.tvVersion.setOnClickListener {
            val showText =
                if (isShowVersionCode) mVersionName + mVersionNum else mVersionName
            binding.tvVersion.setText(showText)
            // Flipped after the text is set, so each tap shows the opposite form of the previous
            // one.
            isShowVersionCode = !isShowVersionCode
        }
        binding.itemFeedback.setOnClickListener {
            trackHelper.onButtonClick("意见反馈")
            ConfigMessenger.push(this, "account.about_us.feedback", null);
        }
        binding.itemIntroduce.setOnClickListener {
            trackHelper.onButtonClick("给到介绍")
            // Unlike the other rows, this one pushes a URL read from the runtime config instead of
            // a fixed route key.
            val url = ConfigUtils.getInstance().getConfig().appIntroduceUrl;
            ConfigMessenger.push(this, url);
        }
        binding.itemPolicy.setOnClickListener {
            trackHelper.onButtonClick("政策协议")
            ConfigMessenger.push(this, "account.about_us.to_policy", null);
        }
        binding.itemCustomerService.setOnClickListener {
            trackHelper.onButtonClick("客服热线")
            ConfigMessenger.push(this, "account.about_us.to_customer_service", null);
        }
        binding.itemCheckUpdate.setOnClickListener {
            trackHelper.onButtonClick("检查更新")
            UpgradeManager.checkUpgradeInternal(getContext(), 1002, false)
        }
    }

    override fun getHeadTitle(): String = getString(R.string.string_about_give)

    override fun getLayoutResourceId(): Int = R.layout.activity_about_give

    public override fun initView() {
        initLayout()
        initListener()
    }
}
