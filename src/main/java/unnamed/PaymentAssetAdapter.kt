/*
 * Renders one payment asset as a single-item vlayout section, showing its icon, name, balance tip,
 * tags, and one of three states: unavailable, available but unselected, or selected. In the
 * selected state, showSelectedState fills otherPayLayout in a fixed order: corporate dining,
 * coupon, discount, red packet, cash, then other pay. It collects discount pairs and pay-detail
 * pairs, hands them to PayDetailsStore, and expands the panel only if rows were added. Row clicks
 * route to other pages and report a BtnClickEvent through trackHelper. Tapping an unselected asset
 * calls onSelectedListener, and the other-pay channel list re-renders itself on tap and reports
 * the chosen channel to view.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.cashdesk.entity.rsp.PayInfoRsp
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.track.event.BtnClickEvent
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * 适配器，支付资产选项布局。
 */
class PaymentAssetAdapter(

    /**
     * 上下文对象，用于获取资源和启动页面
     */
    private val context: Context,

    /**
     * 页面视图，用于获取上下文并回传选中的支付渠道
     */
    private val view: ErrorView,

    /**
     * 应用ID，用于路由跳转时传递参数
     */
    private val appId: String,

    /**
     * 追踪ID，路由跳转时传递
     */
    private val traceId: String,

    /**
     * 订单总金额，路由跳转时传递
     */
    private val totalAmount: Double,

    /**
     * 支付资产数据，包含显示所需的所有信息
     */
    private val assets: PayInfoRsp.PaymentAsset,

    /**
     * 点击埋点工具
     */
    private val trackHelper: TrackEventListener,

    /**
     * 资产被选中时回调
     */
    private val onSelectedListener: () -> Unit
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 垂直内边距，单位px，延迟加载避免重复计算
     */
    private val verticalPadding by lazy {
        // Resolved on the first tag creation and then reused for every tag on later binds, because
        // lazy computes the value once per adapter instance.
        view.context.resources.getDimensionPixelSize(R.dimen.dp_3)
    }

    /**
     * 水平内边距，单位px，延迟加载避免重复计算
     */
    private val horizontalPadding by lazy {
        // Shares the lazy rule above; both paddings are read from view.context, not from the
        // constructor's context.
        view.context.resources.getDimensionPixelSize(R.dimen.dp_4)
    }

    /**
     * There is exactly one view type, so viewType is ignored and every holder gets the same asset
     * layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AssetViewHolder {
        // Inflated against parent with attachToRoot false, so the layout params come from parent
        // while RecyclerView itself attaches the view.
        val layout = ItemChoiceAssetsBinding.inflate(
            LayoutInflater.from(view.context), parent, false
        )
        // The binding is kept on the holder so onBindViewHolder can reach every child view without
        // findViewById.
        return AssetViewHolder(layout)
    }

    /**
     * 渲染支付资产项的视图内容，包括图标、名称、标签和支付明细
     *
     * @param holder RecyclerView 的 ViewHolder 实例
     * @param position 当前项在列表中的位置索引（未使用但保留用于接口兼容）
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 获取 ItemView 的 binding 对象
        val viewBinding = (holder as AssetViewHolder).binding

        // 禁用 ViewHolder 回收
        holder.setIsRecyclable(false)

        // 加载并设置图标
        AppImageLoader.instance.loadDefault(viewBinding.icon, assets.icon)
        // 设置资产名称文本
        viewBinding.nameText.text = assets.name

        // 如果需要显示余额信息，则设置提示文案
        if (assets.isShowBalanceFlag()) {
            // The balance text is only written when the flag is set and the tip is non-null;
            // otherwise balanceText keeps whatever text it already had.
            assets.balanceInfoTip?.let { it ->
                viewBinding.balanceText.text = it
            }
        }

        // Clears any earlier listener before a state is chosen; only showAvailableUnselected
        // installs a new one, so selected and unavailable items do not respond to a tap on the
        // whole row.
        viewBinding.assetLayout.setOnClickListener(null)

        // 根据是否可用设置不同状态
        if (assets.isEnoughFlag()) {
            // 资产可用情况下：显示正常 UI
            viewBinding.expandableLayout.setInRecyclerView(true)
            // In the available states, the unavailable overlay and the insufficient-funds text
            // must be hidden, because the same binding may have shown them before.
            viewBinding.unableView.visibility = View.GONE
            viewBinding.notMoneyText.visibility = View.GONE

            // 根据是否选中设置不同显示方式
            if (assets.isSelectedFlag()) {
                // Selected assets build the breakdown rows and may expand; unselected ones
                // collapse and become tappable.
                showSelectedState(viewBinding)
            } else {
                showAvailableUnselected(viewBinding)
            }
        } else {
            // 资产不可用情况下：显示不可用状态
            assets.isEnoughTip?.let {
                // Like the balance tip, the insufficient-funds text is left unchanged when
                // isEnoughTip is null.
                viewBinding.notMoneyText.text = it
            }

            // The unavailable state also hides lineLayout and expandableLayout, so no breakdown
            // shows however the selected flag is set.
            showUnavailableState(viewBinding)
        }

        // 初始化标签列表，并根据条件添加相应标签
        val tagItems = mutableListOf<String>()
        // Resolved once so the same string can be added as a tag and later matched by equality to
        // pick the yellow style.
        val needToOtherPay = view.context.getString(R.string.string_need_other_pay)
        // A tag is added when some cash is paid or another payment is needed, but never for a cash
        // asset; a null cashPayAmount counts as 0.0, so cashPayAmount 12.5 on a non-cash asset
        // adds the tag.
        if (((assets.cashPayAmount ?: 0.0) > 0.0 || assets.isNeedOtherPay()) && !assets.isCash()) {
            tagItems.add(needToOtherPay)
        }
        // The tag order follows these checks: need-other-pay, enterprise payment, discount text,
        // red packet, fee rate.
        if (assets.hasCorporateDining()) {
            tagItems.add(view.context.getString(R.string.string_enterprise_payment))
        }
        // Null or empty discount text adds no tag.
        if (!TextUtils.isEmpty(assets.discountInfo)) {
            assets.discountInfo?.let {
                tagItems.add(it)
            }
        }
        // The red-packet tag uses the same label string as the red-packet row in the breakdown.
        if (assets.hasMarket()) {
            tagItems.add(view.context.getString(R.string.string_deduction_red_packet))
        }
        // Null or empty fee-rate text adds no tag.
        if (!TextUtils.isEmpty(assets.feeRate)) {
            assets.feeRate?.let {
                tagItems.add(it)
            }
        }

        // 移除旧标签并重新生成新标签
        viewBinding.tagsLayout.removeAllViews()

        // Tags are rebuilt from scratch on every bind because the container was emptied just
        // before.
        for (it in tagItems) {
            // The style is chosen by text equality, so any tag whose text matches the
            // need-other-pay string gets the yellow colour and background.
            if (it == needToOtherPay) {
                // Passes an explicit colour and background instead of the createTagView defaults.
                viewBinding.tagsLayout.addView(
                    createTagView(
                        it,
                        R.color.color_b99a0b,
                        R.drawable.bg_asset_yellow_tags
                    )
                )
            } else {
                // Uses the default colour and background of createTagView.
                viewBinding.tagsLayout.addView(createTagView(it))
            }
        }
        // Hides the whole container when no tags apply, so no empty row takes space.
        viewBinding.tagsLayout.visibility = if (tagItems.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The section holds exactly this one asset.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Each position returns the same constant, so all holders from this adapter are
     * interchangeable.
     */
    override fun getItemViewType(position: Int): Int {
        return 1001
    }

    /**
     * SingleLayoutHelper lays out a single item, which matches the item count of one.
     */
    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        return SingleLayoutHelper()
    }

    /**
     * 支付资产项的ViewHolder，持有数据绑定实例
     *
     * @property binding 数据绑定
     */
    class AssetViewHolder(
        val binding: ItemChoiceAssetsBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * 显示资产不可用状态的 UI 界面
     *
     * 此方法会隐藏其他相关视图，并展示提示信息，提醒用户当前资产不可用。
     *
     * @param binding 数据绑定
     */
    private fun showUnavailableState(binding: ItemChoiceAssetsBinding) {
        /**
         * Hides the breakdown and its divider, and shows the overlay and insufficient-funds text
         * whose content onBindViewHolder set.
         */
        binding.lineLayout.visibility = View.GONE
        binding.expandableLayout.visibility = View.GONE
        binding.unableView.visibility = View.VISIBLE
        binding.notMoneyText.visibility = View.VISIBLE
    }

    /**
     * 显示资产可用但未被选中的状态UI
     *
     * 设置未选中图标颜色和文本，隐藏明细区域，并为整个资产布局添加点击事件。
     * 点击时触发外部传入的选择监听器，并记录包含资产名称和类型的点击埋点事件。
     *
     * @param binding 数据绑定
     */
    private fun showAvailableUnselected(binding: ItemChoiceAssetsBinding) {
        // Grey icon-font glyph marks the asset as not chosen; the selected state uses the orange
        // "on" glyph instead.
        binding.selectIcon.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_cccccc
            )
        )
        binding.selectIcon.text = context.getString(R.string.icon_font_address_off)
        // Hides the divider and breakdown at once; the animated collapse is posted separately
        // below.
        binding.lineLayout.visibility = View.GONE
        binding.expandableLayout.visibility = View.GONE
        // On tap, the selection callback runs first and the tracking event is sent after it. The
        // event label falls back to an empty string for a null name, and name and type are each
        // wrapped into the event only when non-null.
        binding.assetLayout.setOnClickListener {
            onSelectedListener()
            val event = BtnClickEvent(BtnClickEvent.Properties(assets.name.orEmpty()))
            assets.name?.let { event.wrapEvent(mapOf("name" to it)) }
            assets.type?.let { event.wrapEvent(mapOf("type" to it)) }
            trackHelper.onBtnClickEvent(event)
        }
        // Posted to the view's message queue, so the collapse runs after the current bind and
        // layout pass instead of during it.
        binding.root.post {
            binding.expandableLayout.collapse()
        }
    }

    /**
     * 显示资产被选中时的详细支付信息布局
     *
     * 此方法会根据资产的选中状态及相关数据，动态更新视图内容，包括：
     * - 设置选中图标和文本；
     * - 展示企业报销、优惠券、折扣活动等详情；
     * - 计算并展示各类支付金额（如余额支付、现金支付、其他支付等）；
     * - 控制子布局的可见性和动画展开/收起行为；
     * - 更新支付明细数据到全局存储中。
     *
     * @param viewBinding 数据绑定
     */
    private fun showSelectedState(viewBinding: ItemChoiceAssetsBinding) {
        // Selected assets get the orange "on" glyph, matching the selected channel rows built by
        // addCashChannelItem.
        viewBinding.selectIcon.setTextColor(
            ContextCompat.getColor(
                view.context,
                R.color.color_ff6600
            )
        )
        viewBinding.selectIcon.text = view.context.getString(R.string.icon_font_address_on)

        // 清除已有内容以避免重复添加
        viewBinding.otherPayLayout.removeAllViews()

        // Collects discount-type pairs; only addDiscountRows and addMarketRow append to it, while
        // the corporate dining and coupon steps receive it but add nothing.
        val payMap = arrayListOf<Pair<String, String>>()
        // The call order fixes the row order in otherPayLayout, because each helper appends its
        // rows to the end of that container.
        this.addCorporateDiningSection(viewBinding, payMap)
        this.addCouponRow(viewBinding, payMap)
        this.addDiscountRows(viewBinding, payMap)
        // The red-packet step receives the asset's own selected instrument, which may be null.
        this.addMarketRow(viewBinding, assets.selectedMarketInstrument, payMap)

        //支付明细
        val (payDetailList, assetPayAmount, otherPayAmount) = this.calculatePayAmounts()
        // The cash and other-pay steps both add UI rows and append to payDetailList, so they must
        // run after calculatePayAmounts created the list.
        addCashPayRows(viewBinding, payDetailList)
        // otherPayAmount is passed in from the triple, so the title and the recorded detail use
        // the same null-to-0.0 value.
        addOtherPayRows(viewBinding, payDetailList, otherPayAmount)

        //支付明细列表
        PayDetailsStore
            .setPayDetails(assets.hasCoupon(), assetPayAmount, payMap, payDetailList)

        // 判断是否有内容决定是否展开，并触发动画
        if (viewBinding.otherPayLayout.childCount > 0) {
            // Any row added above, from any section, makes the divider and breakdown visible.
            viewBinding.lineLayout.visibility = View.VISIBLE
            viewBinding.expandableLayout.visibility = View.VISIBLE
            // Posted like the collapse in the unselected state, so the expand animation starts
            // after layout.
            viewBinding.root.post {
                viewBinding.expandableLayout.expand()
            }
        } else {
            // With no rows, both views are hidden directly, without a collapse animation.
            viewBinding.lineLayout.visibility = View.GONE
            viewBinding.expandableLayout.visibility = View.GONE
        }
    }

    /**
     * 计算资产与其他支付方式的金额
     *
     * 此方法用于根据给定的支付资产对象，计算不同类型支付金额的数值，并生成相应的描述字符串。
     * 主要功能包括：
     * - 提取资产支付金额、其他支付金额、余额和手续费等信息；
     * - 若手续费大于0，则格式化为描述文本；
     * - 若资产不是现金且无优惠券，则生成一个包含资产名称与支付金额的键值对加入列表；
     * - 返回一个三元组结构的结果：包含资产支付List、资产支付金额、和其他支付金额。
     *
     * @return 包含三个元素的三元组：
     *         - 第一个元素是一个存储“资产名称”和“实际支付金额”组成的字符串对列表。
     *         - 第二个元素表示资产支付的具体金额（如适用）。
     *         - 第三个元素表示除资产外的其他支付方式金额。
     */
    private fun calculatePayAmounts(): Triple<ArrayList<Pair<String, String>>, Double, Double> {
        // Starts empty; only the asset's own row may be added here.
        val payDetailList = arrayListOf<Pair<String, String>>()
        // A null fee is treated as 0.0, which also suppresses the fee description.
        val serviceFee = assets.feeAmount ?: 0.0
        val serviceFeeStr =
            if (serviceFee > 0.0)
                // The fee is formatted into the description string through a resource format
                // argument; a fee of 0.0 or null gives an empty prefix.
                context.resources.getString(R.string.string_detail_list_fee_desc, serviceFee)
            else ""
        val assetPayAmount = assets.assetPayAmount ?: 0.0
        val otherPayAmount = assets.otherPayAmount ?: 0.0
        val balance = assets.balance ?: 0.0
        // Cash assets and assets with a coupon add no asset row, but their amounts are still
        // returned.
        if (!assets.isCash() && !assets.hasCoupon()) {
            val assetName = context.resources.getString(R.string.string_assert_name, assets.name)
            // Shows the smaller of balance and assetPayAmount; for example, balance 30.0 and
            // assetPayAmount 45.5 give "30.00", and equal values give the balance.
            val result = if (balance > assetPayAmount) {
                assetPayAmount
            } else {
                balance
            }.let {
                // HALF_UP applies to the written decimal, so 1.005 gives "1.01".
                DecimalFormat("0.00").format(BigDecimal.valueOf(it).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble())
            }
            // The fee text is joined directly in front of the amount, so with a fee the value
            // reads as the fee description followed by the amount.
            payDetailList.add(Pair(assetName, serviceFeeStr + result))
        }
        // Raw, unrounded amounts are returned so PayDetailsStore receives the numbers, not the
        // formatted text.
        return Triple(payDetailList, assetPayAmount, otherPayAmount)
    }

    /**
     * 向视图中添加现金支付相关的字段行
     *
     * 此方法会从资产对象中提取现金支付金额和现金余额信息：
     * - 向指定的布局中添加一行，显示“现金支付”、支付金额以及可用现金余额
     * - 向支付明细中记录现金支付金额
     * 如果没有现金支付金额，则不会添加任何内容。
     *
     * @param binding 数据绑定
     * @param payDetailList 用来记录支付明细
     */
    private fun addCashPayRows(
        binding: ItemChoiceAssetsBinding,
        payDetailList: ArrayList<Pair<String, String>>
    ) {
        // Null amounts count as 0.0, so a null cashPayAmount adds nothing and a null cashBalance
        // shows as zero in the subtitle.
        val cashPayAmount = assets.cashPayAmount ?: 0.0
        val cashBalance = assets.cashBalance ?: 0.0
        // Only a positive cash amount adds a row; zero or negative values skip both the UI row and
        // the detail entry.
        if (cashPayAmount > 0.0) {
            // The row has no arrow and no click handler, and its subtitle shows the cash balance
            // through a format resource.
            addDetailRow(
                binding.otherPayLayout,
                context.getString(R.string.string_personal_cash_balance),
                DecimalFormat("0.00").format(
                    BigDecimal.valueOf(cashPayAmount).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                ),
                false,
                context.getString(R.string.string_cash_pay, cashBalance)
            )

            // The recorded detail uses a different label resource from the on-screen row but the
            // same two-decimal amount.
            payDetailList.add(
                Pair(
                    context.resources.getString(R.string.string_cash_balance),
                    DecimalFormat("0.00").format(
                        BigDecimal.valueOf(cashPayAmount).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                    )
                )
            )
        }
    }

    /**
     * 添加其他支付方式的信息到支付明细列表中，并更新UI展示。
     *
     * 如果当前资产需要另一种支付方式，则将其添加到视图中，并记录到支付明细里。
     *
     * @param binding 数据绑定
     * @param payDetailList 用来记录支付明细
     * @param otherPayAmount 额外的支付金额
     */
    private fun addOtherPayRows(
        binding: ItemChoiceAssetsBinding,
        payDetailList: ArrayList<Pair<String, String>>,
        otherPayAmount: Double
    ) {
        // Driven only by isNeedOtherPay; a zero otherPayAmount still adds the section when the
        // flag is set.
        if (assets.isNeedOtherPay()) {
            // The title embeds otherPayAmount through a format resource, and the channel list is
            // rendered with the first channel selected.
            addOtherPayChannels(
                binding.otherPayLayout,
                context.getString(R.string.string_other_pay, otherPayAmount),
                assets.cashPayChannel
            )
            // Records the rounded other-pay amount with HALF_UP at two decimals, for example 7.125
            // becomes "7.13".
            payDetailList.add(
                Pair(
                    context.resources.getString(R.string.string_cash_pay_label),
                    DecimalFormat("0.00").format(
                        BigDecimal.valueOf(otherPayAmount).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                    )
                )
            )
        }
    }

    /**
     * 向视图中添加企业报销行项。
     *
     * 此方法会根据资产类型判断是否需要显示企业报销信息，并更新UI以反映选择状态。
     *
     * @param binding 数据绑定
     * @param discountMap 用来记录优惠明细
     */
    private fun addCorporateDiningSection(
        binding: ItemChoiceAssetsBinding,
        discountMap: ArrayList<Pair<String, String>>
    ) {
        // The row appears only when the asset has corporate dining; it is added to the UI but not
        // to the discount list.
        if (assets.hasCorporateDining()) {
            // A selected expense shows expensesAmount, or "0.00" when it is null; otherwise the
            // row shows a prompt string in place of the amount.
            val corporateTip = if (assets.isSelectExpense()) {
                assets.expensesAmount ?: "0.00"
            } else {
                view.context.getString(R.string.string_please_choice)
            }
            val corporateTitle = view.context.getString(R.string.string_enterprise_payment)
            // causePolicy becomes the note text only when non-null; the click opens the expense
            // list and then tracks the tap.
            addCorporateDiningRow(
                binding.otherPayLayout,
                corporateTitle,
                corporateTip,
                assets.causePolicy
            ) {
                // Passes the constructor's appId, traceId and totalAmount together with the
                // asset's type, category and contents; a null category becomes 0 and null contents
                // an empty list.
                AiRouteHub.getInstance().getRoute("/cashier/meal_expense_list")
                    .withString("app_id", appId)
                    .withString("order_no", traceId)
                    .withDouble("order_amount", totalAmount)
                    .withString("asset_type", assets.type.toString())
                    .withInt("product_category", assets.productCategory ?: 0)
                    .withStringArrayList("asset_contents", assets.assetContents ?: arrayListOf())
                    .navigate(view.context)
                // The label appends a fixed suffix to the asset name; a null name appears in the
                // template as the text "null".
                val event = BtnClickEvent(
                    BtnClickEvent.Properties("${assets.name}_查看费用单入口")
                )
                assets.name?.let { event.wrapEvent(mapOf("name" to it)) }
                assets.type?.let { event.wrapEvent(mapOf("type" to it)) }
                trackHelper.onBtnClickEvent(event)
            }
        }
    }

    /**
     * 向视图中添加优惠券行，并注册点击事件以跳转至优惠券详情页面。
     *
     * 该方法仅在资产对象表明存在优惠券时执行，显示优惠券标题，并在用户点击时通过路由跳转进行处理。
     *
     * @param binding 数据绑定
     * @param discountMap 用来记录优惠明细
     */
    private fun addCouponRow(
        binding: ItemChoiceAssetsBinding,
        discountMap: ArrayList<Pair<String, String>>
    ) {
        // The coupon row shows the title with an empty amount and an arrow; it adds nothing to the
        // discount list.
        if (assets.hasCoupon()) {
            addDetailRow(
                binding.otherPayLayout,
                assets.couponTitle.orEmpty(),
                "",
                true
            ) {
                // Opens the coupon detail route with the coupon id as text, then tracks the tap.
                AiRouteHub.getInstance().getRoute("/cashier/coupon_detail")
                    .withString("coupon_id", assets.couponId.toString())
                    .navigate(view.context)
                // Tracked like the corporate dining entry, but with a different fixed suffix.
                val event = BtnClickEvent(
                    BtnClickEvent.Properties("${assets.name}_查看券入口")
                )
                assets.name?.let { event.wrapEvent(mapOf("name" to it)) }
                assets.type?.let { event.wrapEvent(mapOf("type" to it)) }
                trackHelper.onBtnClickEvent(event)
            }
        }
    }

    /**
     * 向视图中添加折扣行，并更新优惠列表数据，如果折扣大于零则添加到优惠明细中。
     *
     * 此方法会根据资产中的折扣金额判断是否需要显示折扣信息，并更新UI和优惠明细。
     *
     * @param binding 数据绑定
     * @param discountMap 用来记录优惠明细
     */
    private fun addDiscountRows(
        binding: ItemChoiceAssetsBinding,
        discountMap: ArrayList<Pair<String, String>>
    ) {
        // A null discount counts as 0.0, and only a positive value adds anything.
        val discountAmount = assets.discountAmount ?: 0.0
        if (discountAmount > 0.0) {
            // The discount list and the on-screen row use different label resources; both show the
            // amount with a leading minus, for example 3.456 gives "-3.46".
            discountMap.add(
                Pair(
                    view.context.getString(R.string.string_discount),
                    "-" + DecimalFormat("0.00").format(
                        BigDecimal.valueOf(discountAmount).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                    )
                )
            )

            // The discount row has no arrow and no click handler.
            addDetailRow(
                binding.otherPayLayout,
                view.context.getString(R.string.string_company_discount),
                "-" + DecimalFormat("0.00").format(
                    BigDecimal.valueOf(discountAmount).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                ),
                false
            )
        }
    }

    /**
     * 向视图中添加市场（红包）行，并根据选中工具状态更新。
     *
     * 此方法会根据传入的市场工具和是否存在可用市场的标识，动态更新UI中的红包显示信息，
     * 并为用户提供跳转至红包详情的操作入口。
     *
     * @param binding 数据绑定
     * @param selectedMarketInstrument 市场工具
     * @param discountMap 用来记录优惠明细
     */
    private fun addMarketRow(
        binding: ItemChoiceAssetsBinding,
        selectedMarketInstrument: PayInfoRsp.PaymentAsset.MarketInstrument?,
        discountMap: ArrayList<Pair<String, String>>
    ) {
        // The row appears only when a red packet applies, and its value depends on whether an
        // instrument is selected.
        if (assets.hasMarket()) {
            // A selected instrument shows "-amount" at two decimals, or "-0.00" when its amount is
            // null, and that same text is recorded in the discount list; with no selection nothing
            // is recorded.
            val marketDescStr = if (selectedMarketInstrument != null) {
                val marketAmount = selectedMarketInstrument.amount?.let {
                    DecimalFormat("0.00").format(BigDecimal.valueOf(it).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble())
                }
                "-${marketAmount ?: "0.00"}".also { marketVal ->
                    discountMap.add(
                        Pair(
                            view.context.getString(R.string.string_red_packet_discount),
                            marketVal
                        )
                    )
                }
            } else {
                // With no selection, the prompt is picked by comparing existsAvailableMarket to 1;
                // any other value, including null, picks the second string.
                if (assets.existsAvailableMarket == 1) {
                    view.context.getString(R.string.string_cash_desk_unused_red_package)
                } else {
                    view.context.getString(R.string.string_cash_desk_available_red_package)
                }
            }
            // The row always has an arrow and opens the red-packet selection, whichever text was
            // chosen above.
            addDetailRow(
                binding.otherPayLayout,
                context.getString(R.string.string_deduction_red_packet),
                marketDescStr,
                true
            ) {
                // Sends the current instrument number so the selection page can mark it; with no
                // selection an empty string is sent.
                AiRouteHub.getInstance().getRoute("/coupon/select")
                    .withString("trace_id", traceId)
                    .withString("asset_type", assets.type)
                    .withString(
                        "selected_no",
                        assets.selectedMarketInstrument?.instrumentNo ?: ""
                    )
                    .navigate(context)
                // Tracked with its own fixed suffix; name and type are added only when non-null.
                val event = BtnClickEvent(
                    BtnClickEvent.Properties("${assets.name}_查看红包入口")
                )
                assets.name?.let { event.wrapEvent(mapOf("name" to it)) }
                assets.type?.let { event.wrapEvent(mapOf("type" to it)) }
                trackHelper.onBtnClickEvent(event)
            }
        }
    }

    /**
     * 向父级 ViewGroup 添加一个支付渠道项视图。
     *
     * 此方法会根据传入的参数创建一个包含标题和选中图标的视图，并设置图标颜色及点击事件行为。
     *
     * @param name      主标题文本，展示在左侧区域
     * @param isSelect  是否为选中状态。true 表示选中，false 表示未选中
     * @param onSelect  点击回调函数，仅在未选中状态下被触发
     */
    private fun addCashChannelItem(
        parent: ViewGroup,
        name: String,
        isSelect: Boolean,
        onSelect: () -> Unit
    ) {
        // Inflated without a parent and added to the given container at the end of the method.
        val binding = ChannelRowBinding.inflate(
            LayoutInflater.from(
                view.context
            )
        )
        // 设置主标题
        binding.title.text = name

        // 根据是否选中设置图标颜色和文本
        if (isSelect) {
            // Same orange "on" glyph as the selected asset icon.
            binding.icon.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.color_ff6600
                )
            )
            binding.icon.text = view.context.getString(R.string.icon_font_address_on)
            // The selected row gets no click handler, so tapping the current channel does nothing.
            binding.root.setOnClickListener(null)
        } else {
            binding.icon.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.color_cccccc
                )
            )
            binding.icon.text = view.context.getString(R.string.icon_font_address_off)
            // Only unselected rows call onSelect, which re-renders the list with this row
            // selected.
            binding.root.setOnClickListener {
                onSelect.invoke()
            }
        }

        // 将该渠道视图添加到父容器中
        parent.addView(binding.root)
    }

    /**
     * 向父容器添加一个“其他支付”标题，并渲染其支付渠道列表。
     *
     * 此方法会绑定视图、设置标题文本，并调用 [renderCashChannels] 进行具体渠道内容的绘制，
     * 最终将完整布局作为子项添加到指定的 [ViewGroup] 容器中。
     *
     * @param parent       承载该部分内容的父 [ViewGroup] 容器
     * @param needPayStr   表示需要支付金额的标题字符串，显示在区域顶部作为说明文字
     * @param cashPayChannel 可供选择的支付渠道列表，每个渠道将被依次渲染为一个可点击项
     */
    private fun addOtherPayChannels(
        parent: ViewGroup,
        needPayStr: String,
        cashPayChannel: ArrayList<PayInfoRsp.PaymentAsset.AvailableCashChannel>?
    ) {
        // Builds a titled block whose inner list is filled by renderCashChannels and then appended
        // to parent.
        val binding = CashChannelBinding.inflate(
            LayoutInflater.from(view.context)
        )
        binding.title.text = needPayStr
        // Index 0 is the starting selection, so the first channel is reported to view each time
        // the asset is bound in the selected state.
        renderCashChannels(binding, cashPayChannel, 0)
        // The whole block is added after its list is filled, so it lands after the cash row in
        // otherPayLayout.
        parent.addView(binding.root)
    }

    /**
     * 向父级 ViewGroup 添加一个详情项视图。
     *
     * 此方法会根据传入的参数创建一个包含主标题、次标题、折扣金额和可选箭头的视图，并设置其点击行为。
     *
     * @param parent            承载该部分内容的父 [ViewGroup] 容器
     * @param name              主标题文本，展示在左侧区域
     * @param discountAmount    折扣金额文本，展示在右侧区域
     * @param isShowArrow       是否显示右侧指向图标（箭头），true 表示显示，false 表示隐藏
     * @param balance           可选，次标题文本，默认为 null，展示在主标题下方
     * @param onClick           点击回调函数，若为空则不响应点击事件
     */
    private fun addDetailRow(
        parent: ViewGroup,
        name: String,
        discountAmount: String,
        isShowArrow: Boolean,
        balance: String? = null,
        onClick: (() -> Unit)? = null
    ) {
        // A fresh row is inflated on each call; rows are never reused, which relies on callers
        // emptying otherPayLayout first.
        val binding = OtherPayItemBinding.inflate(
            LayoutInflater.from(view.context)
        )
        // 设置主标题
        binding.tvTitle.text = name

        // 设置次标题，若未提供则隐藏次标题视图
        binding.tvSecondTitle.visibility = View.GONE
        // An explicit null hides the subtitle, while any non-null string, even an empty one, shows
        // it.
        if (balance != null) {
            binding.tvSecondTitle.visibility = View.VISIBLE
            binding.tvSecondTitle.text = balance
        }

        // 设置折扣金额
        binding.tvDiscount.text = discountAmount

        // 设置箭头图标的显示状态
        binding.ifvArrow.visibility = if (isShowArrow) View.VISIBLE else View.GONE

        // 若提供了点击回调函数，则绑定点击事件监听器
        if (onClick != null) {
            // A listener is attached only when onClick is given, so rows without a callback stay
            // unclickable.
            binding.root.setOnClickListener {
                onClick.invoke()
            }
        }

        // 将该详情项视图添加到父容器中
        parent.addView(binding.root)
    }

    /**
     * 向父容器添加一个企业报销项视图。
     *
     * 此方法会根据传入的参数创建一个包含主标题、备注说明和金额的视图，并设置其点击行为，
     * 最后将该视图插入到指定的 [ViewGroup] 中。
     *
     * @param parent    承载该报销项的父 [ViewGroup] 容器
     * @param name      主标题文本，展示在左侧区域
     * @param amount    报销金额文本，展示在右侧区域
     * @param reason    可选，报销事由或备注说明，若为 null 则不设置备注内容
     * @param onClick   点击回调函数，若为空则不响应点击事件
     */
    private fun addCorporateDiningRow(
        parent: ViewGroup,
        name: String,
        amount: String,
        reason: String?,
        onClick: (() -> Unit)?
    ) {
        // Inflated the same way as the detail rows, but with a separate layout holding title, note
        // and amount.
        val binding = CorporateDiningBinding.inflate(
            LayoutInflater.from(
                view.context
            )
        )
        // 设置主标题
        binding.title.text = name

        // 若提供了报销事由，则设置备注内容
        if (reason != null) {
            // A null reason leaves the note with whatever text the layout defines.
            binding.note.text = reason
        }

        // 设置报销金额
        binding.amount.text = amount

        // 若提供了点击回调函数，则绑定点击事件监听器
        if (onClick != null) {
            // Here onClick is a required argument but may still be null, in which case no listener
            // is attached.
            binding.root.setOnClickListener {
                onClick.invoke()
            }
        }

        // 将该报销项视图添加到父容器中
        parent.addView(binding.root)
    }

    /**
     * 更新支付渠道视图的显示状态。
     * @param binding 渠道数据视图
     * @param channels 所有可用支付渠道的数据源，若为 null 则只清空视图。
     * @param selectIndex 当前选中的渠道索引位置。
     */
    private fun renderCashChannels(
        binding: CashChannelBinding,
        channels: ArrayList<PayInfoRsp.PaymentAsset.AvailableCashChannel>?,
        selectIndex: Int
    ) {
        // Each render empties and rebuilds every channel row, so selection state lives only in
        // selectIndex.
        binding.llOtherPay.removeAllViews()
        // A null channel list leaves the container empty and reports no channel to view.
        channels?.forEachIndexed { index, item ->
            val isSelect = index == selectIndex
            // The selected channel is reported to view before its row is added, on the first
            // render and on every re-render.
            if (isSelect) {
                //保留当前选择的渠道
                view.onCashChannelSelected(item)
            }
            // Each click lambda captures binding, channels and its own index; for example, with
            // three channels, tapping the third rebuilds all three rows and reports the third
            // channel.
            addCashChannelItem(binding.llOtherPay, item.name.orEmpty(), isSelect) {
                renderCashChannels(binding, channels, index)
            }
        }
    }

    /**
     * 创建标签视图
     * 用于在容器中动态生成带有指定文本和样式的标签视图
     *
     * @param text 标签显示的文本内容
     * @param textColor 文本颜色，默认为 R.color.color_ff6600
     * @param backgroundRes 背景资源ID，默认为 R.drawable.bg_asset_normal_tags
     * @return 返回配置好样式的 TextView 实例
     */
    private fun createTagView(
        text: String,
        textColor: Int = R.color.color_ff6600,
        @DrawableRes backgroundRes: Int = R.drawable.bg_asset_normal_tags
    ): TextView {
        // Each call creates a new TextView that wraps its content, with padding from the lazily
        // read dimensions.
        return TextView(view.context).apply {
            layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )

            // 设置内边距：左右和上下相同
            setPadding(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding
            )

            // 设置文本内容
            this.text = text

            // 设置文本大小，单位为 sp
            textSize = 10f

            // 设置文本颜色
            setTextColor(ContextCompat.getColor(view.context, textColor))

            // 设置背景资源
            setBackgroundResource(backgroundRes)

            // 去除字体本身默认内边距
            includeFontPadding = false

            // 设置单行文本，并在末尾显示省略号
            setSingleLine()
            // Long tag text is cut to one line with an ellipsis at the end, so tags never wrap.
            ellipsize = TextUtils.TruncateAt.END
        }
    }
}
