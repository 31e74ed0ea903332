/*
 * Shows one third-party asset record: amount, tag, detail type, formatted deal time and details,
 * under a title for income or payment. initView first copies the loose intent extras into the
 * bindable fields and views. When a parcelable entity was passed, it then overwrites the same
 * views from that entity. The @Bindable fields hold only the values read from the loose extras,
 * never the entity's values.
 */
package com.fenlarex.mine.activity

import android.content.Context
import android.content.Intent
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.utils.DateTimeUtil
import com.fenlarex.databinding.ActivityThirdAssetDetailBinding
import com.fenlarex.mine.entities.ThirdAssetEntity
import unnamed.Bindable
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

/**
 * Two sources write the same views: the loose KEY_* extras in showExtras and the parcelable
 * entity in initView; whichever runs later wins.
 */
@LoginLabel("第三方资产明细详情")
@PageAnnotation
class ThirdAssetDetailActivity : BaseActivity() {

    /**
     * Read from KEY_DEAL_TIME with 0 when the extra is absent, then passed to
     * DateTimeUtil.formatDate.
     */
    @JvmField
    @Bindable
    var dealTime: Long=0

    /**
     * Only the value 2 selects the income title. Both 0, the default for a missing extra, and any
     * other value select the payment title.
     */
    @JvmField
    @Bindable
    var type: Int=0

    private val binding by ViewBindingProperty<BaseActivity, ActivityThirdAssetDetailBinding>
    { activity -> ActivityThirdAssetDetailBinding.bind(requireActivityContentView(activity)) }

    @JvmField
    @Bindable
    var amount: String? = ""
    @JvmField
    @Bindable
    var details: String? = ""
    @JvmField
    @Bindable
    var tag: String? = ""
    @JvmField
    @Bindable
    var detailType: String? = ""

    companion object {
        const val KEY_DETAILS = "details"
        const val KEY_TAG = "tag"
        const val KEY_DETAIL_TYPE = "detail_type"
        const val KEY_DEAL_TIME = "deal_time"
        const val KEY_AMOUNT = "amount"
        const val KEY_TYPE = "type"

        private const val KEY_INTENT_THIRD_ASSET = "key_intent_third_asset"

        /**
         * Sends only the parcelable entity, so the KEY_* extras read in showExtras are absent
         * for this launch and default to 0 or null.
         */
        fun start(ctx: Context, entity: ThirdAssetEntity) {
            val intent = Intent(ctx, ThirdAssetDetailActivity::class.java)
            intent.putExtra(KEY_INTENT_THIRD_ASSET, entity)
            ctx.startActivity(intent)
        }
    }

    private var mEntity: ThirdAssetEntity? = null

    override fun getLayoutResourceId(): Int = R.layout.activity_third_asset_detail

    /**
     * Writes to the binding, so it runs from initView, once the page layout is inflated.
     */
    private fun showExtras(intent: Intent) {
        // Null when the page is launched without start's entity extra, and initView then keeps the
        // extra-based values.
        mEntity = intent.getParcelableExtra(KEY_INTENT_THIRD_ASSET)
        type = intent.getIntExtra(KEY_TYPE,0)
        setHeadTitle(if (type == 2) getString(R.string.string_deal_income_detail) else getString(R.string.string_deal_pay_detail))
        amount = intent.getStringExtra(KEY_AMOUNT)
        binding.tvAmount.text = amount
        tag = intent.getStringExtra(KEY_TAG)
        // Reads the extra again, so the view gets the same value just stored in tag.
        binding.tvTag.text = intent.getStringExtra(KEY_TAG)
        detailType = intent.getStringExtra(KEY_DETAIL_TYPE)
        binding.tvDetailType.text = detailType
        dealTime = intent.getLongExtra(KEY_DEAL_TIME, 0)
        // A missing deal time formats 0, and so does a null deal_time on the entity in initView.
        binding.tvDealTime.text = DateTimeUtil.formatDate(dealTime)
        details = intent.getStringExtra(KEY_DETAILS)
        binding.tvDetails.text = details
    }

    override fun initView() {
        showExtras(intent)
        // Runs after showExtras, so the entity replaces every view and the title. For example,
        // type 2 in the extras but 1 in the entity ends with the payment title.
        if (mEntity != null) {
            setHeadTitle(if (mEntity?.type == 2) getString(R.string.string_deal_income_detail) else getString(R.string.string_deal_pay_detail))
            binding.tvAmount.text = mEntity?.amount
            binding.tvTag.text = mEntity?.tag
            binding.tvDetailType.text = mEntity?.detail_type
            binding.tvDealTime.text = DateTimeUtil.formatDate(mEntity?.deal_time ?: 0)
            binding.tvDetails.text = mEntity?.details
        }
    }

    override fun isSetImmersive(): Boolean {
        return true
    }


}
