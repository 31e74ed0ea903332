/*
 * Shows the meal expenses of one order, lets the user build a compatible selection and, on
 * confirm, posts the chosen ids on the bus and closes. handleIntent reads the order data and any
 * preselected ids, initData asks the presenter to load, and the presenter answers through
 * showMealExpenses, showEmpty, showError or showLoading. Taps go through onItemSelected, which
 * changes the isSelect and canOverlay flags on the shared MealExpense objects and the
 * selectedExpenses list, then redraws the adapter and the summary text.
 */
package com.fenlarex.jalvitro.cashdesk.activity

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenlarex.jalvitro.cashdesk.entity.rsp.MealExpense
import com.fenlarex.jalvitro.cashdesk.event.ChoiceMealExpenseEvent
import com.fenlarex.jalvitro.cashdesk.presenter.CorporateDiningPresenter
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.ToastUtil
import java.math.BigDecimal
import java.text.DecimalFormat
import unnamed.ActivityCorporateDiningBinding
import unnamed.MealExpenseAdapter
import unnamed.MealExpenseContract
import unnamed.PageAnnotation
import unnamed.ResourceIds.ColorResources
import unnamed.ResourceIds.DimenResources
import unnamed.ResourceIds.LayoutIds
import unnamed.ResourceIds.StringResources
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@PageAnnotation
class CorporateDiningActivity : BaseActivity(), MealExpenseContract.MealExpenseView {

    private lateinit var appId: String

    private lateinit var orderNo: String

    private var orderAmount: Double = 0.0

    private lateinit var assetType: String

    private var productCategory: Int = 0

    /**
     * Ids of expenses chosen before; showMealExpenses marks matching items as selected.
     */
    private var assetContents: ArrayList<String> = ArrayList()

    private val presenter by lazy {
        CorporateDiningPresenter(this)
    }

    private val dp20Size by lazy {
        resources.getDimensionPixelSize(DimenResources.dp_20)
    }

    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * reassigned.
     */
    private val mealExpenses = ArrayList<MealExpense>()

    private val adapter by lazy {
        MealExpenseAdapter(context, mealExpenses, this::onItemSelected)
    }

    /**
     * Holds the same objects as mealExpenses, not copies; entries are matched by id, and the sum
     * and confirm steps also filter on isSelect.
     */
    private val selectedExpenses = ArrayList<MealExpense>()

    override fun getLayoutResourceId() = LayoutIds.activity_corporate_dining

    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)
        // Missing extras fall back to an empty string, zero or an empty list, so every lateinit
        // field is set before initData runs.
        appId = intent?.getStringExtra(KEY_APP_ID) ?: ""
        orderNo = intent?.getStringExtra(KEY_ORDER_NO) ?: ""
        orderAmount = intent?.getDoubleExtra(KEY_ORDER_AMOUNT, 0.0) ?: 0.0
        assetType = intent?.getStringExtra(KEY_ASSET_TYPE) ?: ""
        productCategory = intent?.getIntExtra(KEY_PRODUCT_CATEGORY, 0) ?: 0
        assetContents = intent?.getStringArrayListExtra(KEY_ASSET_CONTENTS) ?: ArrayList()
    }

    override fun initData() {
        presenter.loadMealExpenses(orderNo, productCategory)
    }

    override fun initView() {
        setHeadTitle(getString(StringResources.string_bill_of_expenses_choice))
        val p = viewBinding
        p.recyclerView.setRetryListener { presenter.loadMealExpenses(orderNo, productCategory) }
        p.recyclerView.loadingLayout?.setEmptyText(getString(StringResources.string_empty_meal_expenses))
        p.recyclerView.recyclerView.let {
            it.setPadding(0, 0, 0, dp20Size)
            it.clipToPadding = false
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        p.confirmText.setOnClickListener {
            // An expense with a null id is sent as an empty string.
            val selectedIdList = selectedExpenses.filter { it.isSelect }.map {
                it.id ?: ""
            }
            // When the loaded list is empty, confirming is allowed and posts an empty id list.
            if (mealExpenses.isNotEmpty() && selectedIdList.isEmpty()) {
                ToastUtil.show(context, StringResources.toast_select_at_least_one)
                return@setOnClickListener
            }
            BusManager.post(ChoiceMealExpenseEvent(selectedIdList))
            finish()
        }
    }

    override fun showMealExpenses(mealExpenses: ArrayList<MealExpense>) {
        this.mealExpenses.clear()
        this.mealExpenses.addAll(mealExpenses)
        // Preselection: with assetContents ["a","c"], items a and c get isSelect = true and are
        // added to selectedExpenses; with no ids, the current selection is left as it is.
        if (assetContents.isNotEmpty()) {
            selectedExpenses.clear()
            this.mealExpenses.forEach {
                if (assetContents.contains(it.id)) {
                    it.isSelect = true
                    selectedExpenses.add(it)
                }
            }
            refreshCanOverlay()
        }
        viewBinding.recyclerView.stopLoading()
        adapter.notifyDataSetChanged()
        updateSummary()
        // Pull-to-refresh is turned off after the first load; the retry listener is the only
        // reload path.
        viewBinding.recyclerView.refreshLayout.setEnableRefresh(false)
    }

    /**
     * The inner loop overwrites canOverlay for each selected item, so the result against the last
     * selected entry is the one kept; with nothing selected every flag becomes false.
     */
    private fun refreshCanOverlay() {
        mealExpenses.forEach { expense ->
            if (selectedExpenses.isEmpty()) {
                expense.canOverlay = false
                return@forEach
            }
            selectedExpenses.forEach {
                expense.canOverlay = canOverlay(expense, it)
            }
        }
    }

    override fun showEmpty() {
        viewBinding.recyclerView.showEmpty()
        updateSummary()
    }

    override fun showError() {
        viewBinding.recyclerView.showError()
    }

    override fun showLoading() {
        viewBinding.recyclerView.loadingLayout?.showLoadingView()
    }

    private val viewBinding: ActivityCorporateDiningBinding by ViewBindingProperty { activity: BaseActivity ->
        ActivityCorporateDiningBinding.bind(requireActivityContentView(activity))
    }

    /**
     * Tapping a selected item deselects it; otherwise the tap starts, extends or replaces the
     * selection, depending on how the item compares with what is already selected.
     */
    private fun onItemSelected(position: Int) {
        val mealExpense = mealExpenses[position]
        if (selectedExpenses.any { it.id == mealExpense.id }) {
            deselectExpense(mealExpense)
            refreshCanOverlay()
            adapter.notifyDataSetChanged()
            updateSummary()
        } else {
            if (mealExpenses.none { it.isSelect }) {
                selectExpense(mealExpense)
            } else if (isSameTitleAndType(selectedExpenses[0], mealExpense)) {
                var sum = 0.0
                selectedExpenses.filter { it.isSelect }.forEach {
                    sum += (it.amount ?: "0.0").toDouble()
                }
                val duplicationSelf =
                    selectedExpenses.any { it.isSelf() } && mealExpense.isSelf()
                // Example with orderAmount 30: selected amounts 20 + 15 = 35 reach the total, so
                // the tap is refused with a toast; with only 20 selected, any same-group item is
                // added. Two self items skip the check, because selectExpense then swaps one for
                // the other.
                if (sum >= orderAmount && !duplicationSelf) {
                    ToastUtil.show(
                        context,
                        StringResources.toast_select_item_more_than_total_amount
                    )
                } else {
                    selectExpense(mealExpense)
                }
            } else {
                // An item from another title/type group drops the whole selection and starts a new
                // one with this item.
                selectedExpenses.clear()
                mealExpenses.forEach {
                    it.isSelect = false
                    it.canOverlay = false
                }
                selectExpense(mealExpense)
            }
        }
    }

    private fun updateSummary() {
        var sum = 0.0
        selectedExpenses.filter { it.isSelect }.forEach {
            sum += (it.amount ?: "0.0").toDouble()
        }
        // Rounds half up to two decimals before formatting, so a sum of 12.345 shows as 12.35.
        sum = BigDecimal.valueOf(sum).setScale(2,BigDecimal.ROUND_HALF_UP).toDouble()
        val sumStr = DecimalFormat("0.00").format(sum)
        val countString = selectedExpenses.size.toString()
        val tips = String.format(
            getString(StringResources.format_select_count_and_amount),
            countString,
            sumStr
        )
        // Span ranges are found by searching the formatted text: the first match for the count,
        // the last match for the amount.
        val countIndex = tips.indexOf(countString)
        val countIndexEnd = countIndex + countString.length
        val amountIndex = tips.lastIndexOf(sumStr)
        val amountIndexEnd = amountIndex + sumStr.length
        applyColorSpans(
            viewBinding.tvSelected, tips, arrayListOf(
                Pair(countIndex, countIndexEnd),
                Pair(amountIndex, amountIndexEnd)
            )
        )

        // The order amount is rounded and formatted the same way as the selected sum.
        val amount = BigDecimal.valueOf(orderAmount).setScale(2,BigDecimal.ROUND_HALF_UP).toDouble()
        val amountString = DecimalFormat("0.00").format(amount)
        val tips2 = String.format(
            getString(StringResources.format_settlement_amount),
            amountString
        )
        val amountIndex2 = tips2.indexOf(amountString)
        val amountIndexEnd2 = amountIndex2 + amountString.length
        applyColorSpans(
            viewBinding.tvSettlementAmount, tips2, arrayListOf(
                Pair(amountIndex2, amountIndexEnd2)
            )
        )
    }

    /**
     * When the new item is a self item, any other selected self item is deselected, so at most one
     * self item stays selected; canOverlay is then worked out against the new item only.
     */
    private fun selectExpense(selectMealExpense: MealExpense) {
        selectMealExpense.isSelect = true
        selectedExpenses.add(selectMealExpense)
        mealExpenses.forEach {
            if (selectMealExpense.id != it.id) {
                if (it.isSelect && it.isSelf() && selectMealExpense.isSelf()) {
                    deselectExpense(it)
                }
            }
            it.canOverlay = canOverlay(it, selectMealExpense)
        }
        adapter.notifyDataSetChanged()
        updateSummary()
    }

    /**
     * Clears the flag and removes the list entry whose id matches, using the last match found.
     */
    private fun deselectExpense(mealExpense: MealExpense) {
        mealExpense.isSelect = false
        var i: MealExpense? = null
        for (expense in selectedExpenses) {
            if (expense.id == mealExpense.id) {
                i = expense
            }
        }
        if (i != null) {
            selectedExpenses.remove(i)
        }
    }

    /**
     * Each (start, end) pair gets the same color span; with SPAN_EXCLUSIVE_EXCLUSIVE, text
     * inserted at either edge is not colored.
     */
    private fun applyColorSpans(
        labTxt: TextView,
        tips: String,
        positionArray: ArrayList<Pair<Int, Int>>
    ) {
        val builder = SpannableStringBuilder(tips)
        positionArray.forEach { (firstIndex, endIndex) ->
            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        ColorResources.color_ff6600
                    )
                ),
                firstIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        labTxt.text = builder
    }

    // While a self item is selected, another self item only overlays if it is selected itself
    private fun canOverlay(mealExpense: MealExpense, selectMealExpense: MealExpense): Boolean {
        // The self rule applies only when a self item is already selected and this item is a self
        // item; every other case falls back to comparing title and type.
        return if (selectedExpenses.isNotEmpty()
            && selectedExpenses.any { it.isSelf() }
            && mealExpense.isSelf()
        ) {
            selectedExpenses.any { it.isSelf() && it.id == mealExpense.id }
        } else {
            isSameTitleAndType(mealExpense, selectMealExpense)
        }
    }

    /**
     * Items with an equal title and an equal type form one group that can be selected together.
     */
    private fun isSameTitleAndType(mealExpense: MealExpense, selectMealExpense: MealExpense) =
        mealExpense.title == selectMealExpense.title && mealExpense.type == selectMealExpense.type

    companion object {
        /**
         * Intent extra keys read in handleIntent.
         */
        private const val KEY_APP_ID = "app_id"
        private const val KEY_ORDER_NO = "order_no"
        private const val KEY_ORDER_AMOUNT = "order_amount"
        private const val KEY_PRODUCT_CATEGORY = "product_category"
        private const val KEY_ASSET_TYPE = "asset_type"
        private const val KEY_ASSET_CONTENTS = "asset_contents"
    }
}
