/*
 * Shows one exchange zone in a RecyclerView laid out by vlayout. getFragment packs the zone and a
 * source code into the arguments, and handleArgsBundle reads them back before the view is built.
 * initView then rebuilds the adapter list, adding an apps adapter and a cards adapter only when
 * the zone has entries for them, and hands that list to a single DelegateAdapter. The source code
 * and trackHelper are passed on to each child adapter.
 */
package com.fenlarex.home.fragment

import android.content.Context
import android.os.Bundle
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.fenlarex.R
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.utils.CollectionUtils
import com.fenlarex.databinding.FragmentHomeMultiAssetAreaBinding
import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import unnamed.AssetCardAdapter
import com.alibaba.android.vlayout.DelegateAdapter
import unnamed.ExchangeAreaAdapter
import unnamed.ExchangeViewFactory
import unnamed.FragmentViewBindingProperty
import unnamed.requireFragmentContentView

/**
 * 兑换专区，单个Fragment
 */
class HomeMultiAssetAreaFragment : BaseFragment() {

    lateinit var zone: MultiAssetAreaRsp.TypeDisplayZone
    /**
     * Stays 10 when the bundle has no FROM entry, the same default handleArgsBundle passes to
     * getInt.
     */
    private var from: Int = 10


    private lateinit var mVirtualLayoutManager: VirtualLayoutManager

    private lateinit var mDelegateAdapter: DelegateAdapter


    private var mAdapters: ArrayList<DelegateAdapter.Adapter<*>> = ArrayList()
    private lateinit var givePointCardAdapter: AssetCardAdapter
    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_home_multi_asset_area
    }

    override fun handleArgsBundle(bundle: Bundle) {
        super.handleArgsBundle(bundle)
        // The cast throws if the zone entry is missing, and zone is lateinit, so this must run
        // before initView reads it.
        zone = bundle.getSerializable(ZONE_DATA) as MultiAssetAreaRsp.TypeDisplayZone
        from = bundle.getInt(FROM, 10)
    }

    private val binding by FragmentViewBindingProperty { fragment: BaseFragment ->
        FragmentHomeMultiAssetAreaBinding.bind(requireFragmentContentView(fragment))
    }

    override fun initView() {
        super.initView()
        VirtualLayoutManager.sDebuggable
        // Created in initView for each view, while attached, so the context cast does not see
        // null there.
        mVirtualLayoutManager = VirtualLayoutManager(this.context as Context)
        mDelegateAdapter = DelegateAdapter(mVirtualLayoutManager)
        binding.recyclerView.layoutManager = mVirtualLayoutManager
        binding.recyclerView.adapter = mDelegateAdapter

        // Cleared first so a rebuilt view does not stack duplicate child adapters on top of the
        // earlier ones.
        mAdapters.clear()

        // Apps are added before cards, so DelegateAdapter lays the apps block out above the cards
        // block.
        showApps(zone)
        showCards(zone)

        mDelegateAdapter.setAdapters(mAdapters)
        mDelegateAdapter.notifyDataSetChanged()
    }

    /**
     * 显示APPS
     */
    private fun showApps(apps: MultiAssetAreaRsp.TypeDisplayZone) {
        // No apps means no adapter at all, not an empty one.
        if (CollectionUtils.isEmpty(apps.apps)) {
            return
        }

        mAdapters.add(
            ExchangeAreaAdapter(
                activity as Context,
                apps,
                ExchangeViewFactory.createTitleParams(activity as Context),
                from,
                trackHelper
            )
        )
    }

    /**
     * 显示礼品卡
     */
    private fun showCards(zone: MultiAssetAreaRsp.TypeDisplayZone) {
        if (CollectionUtils.isEmpty(zone.cards)) {
            return
        }
        // givePointCardAdapter is assigned only here, so it stays uninitialized when the zone has
        // no cards.
        givePointCardAdapter = AssetCardAdapter(activity as Context, zone, from, trackHelper)
        mAdapters.add(givePointCardAdapter)
    }


    companion object {
        private const val ZONE_DATA = "zone_data"
        private const val FROM = "from"

        fun getFragment(
            zone: MultiAssetAreaRsp.TypeDisplayZone,
            from: Int
        ): HomeMultiAssetAreaFragment {
            val f = HomeMultiAssetAreaFragment()
            val args = Bundle()
            // The zone goes into the bundle as Serializable, which handleArgsBundle casts back to
            // TypeDisplayZone.
            args.putSerializable(ZONE_DATA, zone)
            args.putInt(FROM, from)
            f.arguments = args
            return f
        }
    }
}
