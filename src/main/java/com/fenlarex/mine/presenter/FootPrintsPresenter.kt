/*
 * Shows the user's footprint products grouped in sections, with an edit mode in which products can
 * be selected and deleted. getCartProductDetailList fills the shared sections list, and
 * buildContent turns it into adapters for the view. Each product adapter reports selection changes
 * back to refreshUIWhenSelectChanged, which updates the select-all control. onCheckedChanged
 * deletes either everything or only the selected ids. After a partial delete it prunes sections
 * and rebuilds. The updating flag makes the adapter callbacks ignore selection changes that arrive
 * while the select-all control is being updated.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.home.entities.rsp.ResultRsp
import com.fenlarex.mine.entities.resp.FootprintsRsp
import unnamed.CartContract
import unnamed.FootprintAdapter
import unnamed.FootprintRepository
import unnamed.SectionHeaderAdapter
import com.alibaba.android.vlayout.DelegateAdapter

class FootPrintsPresenter(view: CartContract.CartView) : BasePresenter<CartContract.CartView>(view),
    CartContract.CartEditView {
    private val model: CartContract.CartActions by lazy { FootprintRepository() }
    private val viewItems = ArrayList<DelegateAdapter.Adapter<*>>()
    private val sections = mutableListOf<FootprintsRsp.FootprintSection>()
    /**
     * True only while refreshUIWhenSelectChanged runs, so adapter callbacks fired during that time
     * do not re-enter it.
     */
    private var updating = false

    override fun onCheckedChanged(selected: Boolean) {
        // Here selected means delete all: the ids are null and mode 1 is sent; otherwise mode 0 is
        // sent with the selected ids.
        val ids = if (selected) null else selectedProductIds
        // When nothing is selected in partial mode, the user gets a toast and no request is made.
        if (!selected && ids?.isEmpty() == true) {
            val view = getView()
            view.toastNotSelectProduct()
            return
        }
        getView().loadingHelper.showLoading()
        addToApiComposite(
            model.removeProducts(if (selected) 1 else 0, ids)
                .doOnNext { resp: ResultRsp ->
                    getView().loadingHelper.hideLoading()
                    if (resp.result == 1) {
                        getView().toastDeleteSuccess()
                        if (selected) {
                            getView().showEmptyPage()
                        } else {
                            // The deleted products are still flagged as selected locally, so they
                            // are pruned before the adapters are rebuilt.
                            removeSelectedFromSections()
                            buildContent()
                        }
                    } else {
                        getView().toastDeleteError()
                    }
                }
                .doOnError {
                    getView().loadingHelper.hideLoading()
                }
        )
    }

    /**
     * Only flags are changed here; no view refresh is triggered by this method.
     */
    override fun complete() {
        for (section in sections) {
            section.isEdit = false
            section.footprints?.forEach {
                it.isSelected = false
                it.isEdit = false
            }
        }
    }

    override fun edit() {
        for (section in sections) {
            section.isEdit = true
            section.footprints?.forEach {
                it.isEdit = true
            }
        }
    }

    private fun refreshUIWhenSelectChanged() {
        updating = true
        var allSelected = true
        for (section in sections) {
            // A section with null or empty footprints counts as fully selected. With no sections
            // at all, selectAllView(true) is reported.
            if (section.footprints?.any {
                    !it.isSelected
                } == true) {
                getView().selectAllView(false)
                allSelected = false
                break
            }
        }
        if (allSelected) {
            getView().selectAllView(true)
        }
        updating = false
    }

    override fun getCartProductDetailList() {
        getView().pageHelper()?.showLoadingView()
        addToApiComposite(
            model.getCartProductDetailList()
                .doOnNext { resp: FootprintsRsp? ->
                    if (resp?.sections?.isEmpty() == true) {
                        getView().showEmptyPage()
                        return@doOnNext
                    }
                    getView().pageHelper()?.showContent()
                    sections.clear()
                    resp?.sections?.let {
                        sections.addAll(it)
                    }
                    buildContent()
                }
                .doOnError {
                    getView().showErrorPage()
                }
        )
    }

    private fun buildContent() {
        viewItems.clear()
        sections.forEachIndexed { index, section ->
            section.footprints?.let {
                if (it.isNotEmpty()) {
                    // Only the first section gets true. If that section has no products, no header
                    // receives true.
                    viewItems.add(SectionHeaderAdapter(getView().context, section, index == 0))
                    viewItems.add(FootprintAdapter(getView().context, it, getView().trackHelper) {
                        if (!updating) {
                            refreshUIWhenSelectChanged()
                        }
                    })
                }
            }
        }
        getView().showContent(viewItems)
    }

    private val selectedProductIds: ArrayList<String>
        get() {
            val ids = arrayListOf<String>()
            sections.forEach {
                it.footprints?.forEach { product ->
                    if (product.isSelected) {
                        // Selected products with a null productId are skipped, so the list can be
                        // shorter than the selection.
                        product.productId?.let { ids.add(it) }
                    }
                }
            }
            return ids
        }

    /**
     * 删除已经选中的商品
     */
    private fun removeSelectedFromSections() {
        // Matches are collected first and removed afterwards, because removing while iterating
        // footprints would break the iteration.
        val sectionProducts = mutableListOf<Pair<Int, FootprintsRsp.Product>>()
        sections.forEachIndexed { index, section ->
            section.footprints?.forEach {
                if (it.isSelected) {
                    sectionProducts.add(index to it)
                }
            }
        }
        sectionProducts.forEach {
            sections[it.first].footprints?.remove(it.second)
        }
    }

    /**
     * Sets the flag on every product without rebuilding adapters or updating the select-all
     * control.
     */
    override fun setSelectMode(isSelect: Boolean) {
        sections.forEach {
            it.footprints?.forEach {
                it.isSelected = isSelect
            }
        }
    }
}
