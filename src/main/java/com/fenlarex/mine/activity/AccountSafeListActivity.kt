/*
 * Shows the account-and-security settings as a stack of VirtualLayout sub-adapters built from
 * presenter data. Each onResume shows the loading state and asks the presenter to load. The
 * presenter answers through showListData, showEmptyPage or showErrorPage, and through hideLoading.
 * One shared adapters list is cleared and refilled on each answer and passed to the
 * DelegateAdapter. A fingerprint settings row is added only when initView found biometric
 * hardware, and that flag also changes how the empty and error states look.
 */
package com.fenlarex.mine.activity

import android.content.Intent
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.fenlarex.R
import com.fenlarex.jalvitro.biometric.prompt.BiometricPromptManager
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.mine.adapter.AccountSafeBgAdapter
import com.fenlarex.mine.entities.AccountSafeEntity
import com.fenlarex.mine.presenter.AccountSafePresenter
import unnamed.AccountSafeAdapter
import unnamed.AccountSafeContract
import com.alibaba.android.vlayout.DelegateAdapter
import unnamed.ActivityAccountSafeBinding
import unnamed.FingerprintSettingAdapter
import unnamed.InjectPresenter
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@LoginLabel("账户与安全")
@PageAnnotation
class AccountSafeListActivity : BaseActivity(), AccountSafeContract.View {
    private val binding: ActivityAccountSafeBinding by ViewBindingProperty { activity: BaseActivity ->
        ActivityAccountSafeBinding.bind(
            requireActivityContentView(activity)
        )
    }
    @InjectPresenter
    lateinit var mPresenter: AccountSafePresenter

    /**
     * Set once in initView, before any load can finish. It decides whether the fingerprint row
     * appears and whether empty or error results still show content.
     */
    private var hardwareDetected = false

    /**
     * The same list instance is given to the DelegateAdapter. It is rebuilt in place by
     * showListData and showErrorPage.
     */
    private val adapters = ArrayList<DelegateAdapter.Adapter<*>>()
    private var mDelegateAdapter: DelegateAdapter? = null

    override fun getHeadTitle(): String = getString(R.string.string_account_safe)

    override fun getLayoutResourceId(): Int = R.layout.activity_account_safe

    override fun initView() {
        super.initView()
        binding.first.recyclerView.apply {
            val manager = VirtualLayoutManager(this@AccountSafeListActivity)
            layoutManager = manager
            mDelegateAdapter = DelegateAdapter(manager).apply {
                setAdapters(adapters)
            }
            adapter = mDelegateAdapter
        }
        // Pull-to-refresh is off, so reloads come only from onResume and the retry listener.
        binding.first.refreshLayout.isEnabled = false
        binding.first.setRetryListener { requestData() }

        hardwareDetected = BiometricPromptManager(this).isHardwareSupported()

    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the activity returns to the foreground, including the first start
        // right after initView.
        requestData()

    }


    private fun requestData() {
        loadingHelper.showLoading()
        mPresenter.loadAccountSafe()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only redraws the current rows. The reload comes from onResume, which Android runs after
        // this callback.
        mDelegateAdapter?.notifyDataSetChanged()

    }

    override fun showListData(accountSafeEntity: AccountSafeEntity) {
        adapters.clear()
        // The list must hold at least one group, because first() throws NoSuchElementException on
        // an empty list.
        adapters += AccountSafeAdapter(this, accountSafeEntity.list.first())
        if (hardwareDetected) {
            adapters += FingerprintSettingAdapter(this, trackHelper)
        }
        // Example: three groups with fingerprint hardware give group0, fingerprint, bg, group1,
        // bg, group2, which is six adapters. Every group after the first gets an
        // AccountSafeBgAdapter in front of it.
        if (accountSafeEntity.list.size > 1) {
            for (index in 1 until accountSafeEntity.list.size) {
                adapters += AccountSafeBgAdapter(this)
                adapters += AccountSafeAdapter(this, accountSafeEntity.list[index])
            }
        }
        // Hands the rebuilt list back so DelegateAdapter picks up the new sub-adapters before the
        // full refresh.
        mDelegateAdapter?.setAdapters(adapters)
        mDelegateAdapter?.notifyDataSetChanged()
        binding.first.showContent()
    }

    override fun showEmptyPage() {
        // With fingerprint hardware the empty state is never shown, and the page keeps what it
        // already shows.
        if (!hardwareDetected) {
            binding.first.showEmpty()

        }
    }

    override fun showErrorPage() {
        // If loading fails on a device with fingerprint hardware, the page shows only the
        // fingerprint row instead of the error view.
        if (hardwareDetected) {
            adapters.clear()
            adapters += FingerprintSettingAdapter(this, trackHelper)
            mDelegateAdapter?.setAdapters(adapters)
            mDelegateAdapter?.notifyDataSetChanged()
            binding.first.showContent()
        } else {
            binding.first.showError()
        }
    }

    override fun hideLoading() {
        loadingHelper.hideLoading()

    }
}
