/*
 * Shows the user's footprints list and offers an edit mode for selecting and deleting entries. The
 * list load is requested from FootPrintsPresenter in initData, and results come back through the
 * CartView callbacks: showContent supplies the DelegateAdapter adapters, and selectAllView and the
 * toast methods report selection and delete outcomes. The select-all, edit and delete controls
 * forward to the presenter, then notifyDataSetChanged redraws the cells in the new mode.
 * selectAllView and the check-all listener share the isCodeOption flag so that changes made by
 * code are not echoed back. Error and empty states reuse the loading layout, each with its own
 * retry action.
 */
package com.fenlarex.mine.activity

import android.view.View
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.gatui.views.EmptyLayout
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.databinding.ActivityFootprintsBinding
import com.fenlarex.mine.presenter.FootPrintsPresenter
import unnamed.CartContract
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.ViewBindingProperty
import com.alibaba.android.vlayout.DelegateAdapter
import unnamed.requireActivityContentView

@LoginLabel(value = "我的足迹")
@PageAnnotation
class FootprintsActivity : BaseActivity(), CartContract.CartView {
    /**
     * True only between selectAllView changing checkAll and the listener call that change
     * triggers; it tells the listener the change came from code, not from the user.
     */
    private var isCodeOption = false
    /**
     * Created lazily on first use, which is the load in initData or a later click.
     */
    private val mPresenter: CartContract.CartEditView by lazy { FootPrintsPresenter(this) }
    private val mVirtualLayoutManager = VirtualLayoutManager(getContext())
    private val mDelegateAdapter = DelegateAdapter(mVirtualLayoutManager)
    private val binding by ViewBindingProperty<BaseActivity, ActivityFootprintsBinding> { activity ->
        ActivityFootprintsBinding.bind(requireActivityContentView(activity))
    }

    override fun getLayoutResourceId() = R.layout.activity_footprints

    override fun initData() {
        mPresenter.getCartProductDetailList()
    }

    override fun initView() {
        showActionBar()
        setHeadTitle(getString(R.string.string_my_history))

        // The list is loaded once in initData, so pull-to-refresh and load-more are both switched
        // off.
        binding.content.refreshLayout.setEnableRefresh(false)
        binding.content.refreshLayout.setEnableLoadMore(false)
        binding.content.recyclerView.layoutManager = mVirtualLayoutManager
        binding.content.recyclerView.adapter = mDelegateAdapter
        // A dp_20 bottom padding with clipToPadding off lets the last cell scroll clear of the
        // bottom edge, while items still draw through the padding area.
        binding.content.recyclerView.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.dp_20))
        binding.content.recyclerView.clipToPadding = false

        binding.checkAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isCodeOption) {
                mPresenter.setSelectMode(isChecked)
                mDelegateAdapter.notifyDataSetChanged()
                getTrackHelper().onButtonClick(binding.checkAll.text.toString())
            }
            isCodeOption = false
        }
        binding.edit.setOnClickListener {
            // The option bar's visibility serves as the edit-mode state; no separate field tracks
            // it.
            val isEdit = binding.option.visibility == View.VISIBLE
            getTrackHelper().onButtonClick(binding.edit.text.toString())
            if (isEdit) {
                binding.option.visibility = View.GONE
                binding.edit.text = getString(R.string.string_edit)
                mPresenter.complete()
            } else {
                binding.option.visibility = View.VISIBLE
                binding.edit.text = getString(R.string.string_complete)
                mPresenter.edit()
            }
            // Runs in both branches, so every cell redraws with or without its selection control.
            mDelegateAdapter.notifyDataSetChanged()
        }
        binding.delete.setOnClickListener {
            // Passes the current check-all state along; the presenter decides what is deleted and
            // reports back through the toast callbacks.
            mPresenter.onCheckedChanged(binding.checkAll.isChecked)
            getTrackHelper().onButtonClick("删除足迹")
        }
    }

    override fun pageHelper(): EmptyLayout? {
        return binding.content.loadingLayout
    }

    override fun showErrorPage() {
        pageHelper()?.run {
            // Retrying repeats the same load that initData starts.
            setRetryListener { mPresenter.getCartProductDetailList() }
            setErrorImage(R.drawable.empty_view_error_default)
            setErrorText(getString(R.string.prompt_no_network))
            setRetryText(getString(R.string.string_try_net_again))
            showErrorWithRetry(true)
        }
    }

    override fun showEmptyPage() {
        pageHelper()?.run {
            // For an empty list the button pushes this route key through ConfigMessenger instead
            // of reloading.
            setRetryListener {
                ConfigMessenger.push(this@FootprintsActivity.getContext(), "main.footprint.go_to_see")
            }
            setErrorImage(R.drawable.empty_view_empty_default)
            setErrorText(getString(R.string.string_footprints_empty))
            setRetryText(getString(R.string.string_go_see))
            showErrorWithRetry(true)

        }
    }

    override fun selectAllView(isSelectAll: Boolean) {
        // The early return matters: when the state already matches, setting isChecked fires no
        // listener, so a flag set here would stay true and swallow the user's next tap.
        if (binding.checkAll.isChecked == isSelectAll) {
            return
        }
        isCodeOption = true
        binding.checkAll.isChecked = isSelectAll
    }

    override fun toastDeleteError() {
        ToastUtil.show(getContext(), R.string.toast_delete_error)
    }

    override fun toastDeleteSuccess() {
        ToastUtil.show(getContext(), R.string.toast_delete_success)
    }

    override fun toastNotSelectProduct() {
        ToastUtil.show(getContext(), R.string.toast_not_select_product)
    }

    override fun showContent(adapters: ArrayList<DelegateAdapter.Adapter<*>>) {
        // Clears the old adapters first so each result replaces the list instead of adding to it;
        // the content layout's showContent then swaps out the loading view.
        mDelegateAdapter.clear()
        mDelegateAdapter.setAdapters(adapters)
        mDelegateAdapter.notifyDataSetChanged()
        binding.content.showContent()
    }


    companion object {

        /**
         * 商品类型标题的int标识
         */
        const val ADAPTER_TYPE_TITLE = 1001

        /**
         * 商品类型Cell的int标识
         */
        const val ADAPTER_TYPE_ITEM = 1002
    }
}
