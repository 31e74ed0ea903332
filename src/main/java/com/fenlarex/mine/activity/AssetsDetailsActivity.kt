/*
 * Hosts a DealsListFragment for one asset. start turns string id and type into Int extras, and
 * handleIntent reads them back into assetId and assetType. initData puts a fragment built from
 * those values and the current status into rlContent. The title bar opens a
 * PopSelectorDealTypeView; choosing an entry stores its code in the shared status, renames the
 * title and posts a StatusCode event on BusManager, so subscribers to that event react to the new
 * filter. The arrow icon switches to up when the popup is shown and back to down when it is
 * dismissed.
 */
package com.fenlarex.mine.activity

import android.content.Context
import android.content.Intent
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.databinding.ActivityAssetsDetailsBinding
import com.fenlarex.mine.fragment.DealsListFragment
import com.fenlarex.mine.view.PopSelectorDealTypeView
import unnamed.Bindable
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.StatusCode
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@PageAnnotation
@LoginLabel("收支明细")
class AssetsDetailsActivity : BaseActivity() {

    @Bindable
    @JvmField
    var assetId = 0

    @Bindable
    @JvmField
    var assetType = 0

    private val binding by ViewBindingProperty { activity: BaseActivity ->
        ActivityAssetsDetailsBinding.bind(requireActivityContentView(activity))
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // A missing extra defaults to 0, which matches what start writes for an unparsable string.
        assetId = intent.getIntExtra(KEY_ASSET_ID, 0)
        assetType = intent.getIntExtra(KEY_ASSET_TYPE, 0)
    }

    override fun getLayoutResourceId() = R.layout.activity_assets_details

    override fun immersive() {
        StatusBarUtils.darkMode(this)
        StatusBarUtils.setPaddingSmart(context, binding.topLayout)
    }

    override fun initView() {
        super.initView()
        // Resets the shared status so each new screen opens with filter code 0, whatever the last
        // screen chose.
        status = 0
        hideActionBar()
        binding.titleBar.tvTitle.text = context.getString(R.string.string_all_assets_details)
        // The popup receives the status value at construction time, which is always 0 because of
        // the reset just above.
        val popSelectorDeal = PopSelectorDealTypeView(
                context,
                status
        ) { code: Int, text: String ->
            status = code
            binding.titleBar.tvTitle.text = text
            // The activity does not reload its own fragment; the new code is only sent out as a
            // StatusCode event.
            BusManager.post(StatusCode(status))
        }
        // Dismissing the popup in any way, including without picking an entry, restores the down
        // arrow.
        popSelectorDeal.setOnDismissListener { binding.titleBar.tvArrow.text = getString(R.string.icon_font_enter_down) }
        binding.titleBar.tvTitle.setOnClickListener { showSelectPopWindow(popSelectorDeal) }
        binding.titleBar.tvArrow.setOnClickListener { showSelectPopWindow(popSelectorDeal) }
        binding.titleBar.btnBack.setOnClickListener { onBackPressed() }
    }

    override fun initData() {
        super.initData()
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.replace(R.id.rlContent,
                DealsListFragment.getFragment(assetId, assetType, status, 0))
        ft.commit()
    }

    private fun showSelectPopWindow(pop: PopSelectorDealTypeView) {
        val rlBar = binding.titleBar.rlBar
        pop.showBelow(this, rlBar)
        binding.titleBar.tvArrow.text = getString(R.string.icon_font_enter_up)
    }

    /**
     * Adds the Int ids to the page properties stored by the base class.
     */
    override fun registerPageProperties(): MutableMap<String, Any> = super.registerPageProperties().also {
        it[KEY_ASSET_ID] = assetId
        it[KEY_ASSET_TYPE] = assetType
    }

    companion object {
        const val KEY_ASSET_ID = "id"
        const val KEY_ASSET_TYPE = "type"


        /**
         * This lives in the companion object, so every instance shares one value and it stays set
         * after the activity closes.
         */
        var status = 0
        fun start(context: Context, id: String?, type: String?) {
            val intent = Intent(context, AssetsDetailsActivity::class.java)
            // handleIntent reads these extras as Int
            if (id != null)
                // For example, "12" is stored as 12 and "abc" as 0. A null id writes no extra, and
                // handleIntent then falls back to 0 as well.
                intent.putExtra(KEY_ASSET_ID, id.toIntOrNull() ?: 0)
            if (type != null)
                intent.putExtra(KEY_ASSET_TYPE, type.toIntOrNull() ?: 0)
            context.startActivity(intent)
        }
    }
}
