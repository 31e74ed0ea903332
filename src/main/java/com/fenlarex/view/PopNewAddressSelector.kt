/*
 * Runs a bottom popup where the user picks a province, then a city, then a district, then a
 * street, with one tab per level in a TabLayout and one RecyclerView listing the choices for the
 * selected tab. showAt seeds the tabs and the shared items list from a preselection, then installs
 * an adapter whose click handler names the current tab, drops deeper levels and opens the next
 * tab. The tab listener refills items from the stored list for whichever tab is selected. Cities
 * and districts come from the chosen parent objects, while streets are fetched through
 * requestStreets. Picking a street reports all four ids and names to listener and dismisses, and
 * dismiss clears the tabs, the tab listener and any pending street request.
 */
package com.fenlarex.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.CollectionUtils
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import com.fenlarex.db.CityInfo
import com.fenlarex.db.DistrictInfo
import com.fenlarex.db.ProvinceInfo
import com.fenlarex.mine.entities.resp.StreetInfoRsp
import io.reactivex.disposables.Disposable
import io.realm.RealmObject
import unnamed.AddressApi
import unnamed.AddressService
import unnamed.ItemAddressAreaBinding
import unnamed.PopAddressSelectorBinding

/**
 * Because dismiss removes every tab, each showAt rebuilds the tab row from nothing.
 */
class PopNewAddressSelector @JvmOverloads constructor(
    val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PopupWindow(context, attrs, defStyleAttr) {

    /**
     * 省数据
     */
    var provinces: List<ProvinceInfo>? = null

    /**
     * 市数据
     */
    private var cities: List<CityInfo>? = null

    /**
     * 区数据
     */
    private var districts: List<DistrictInfo>? = null

    /**
     * 街道数据
     */
    private var streets: List<StreetInfoRsp.Street>? = null

    /**
     * Only the close button calls onCancel; the overridden dismiss does not, so closing the popup
     * any other way reports nothing.
     */
    var listener: Listener? = null

    /**
     * The chosen id at each level, with -1 meaning none; they persist across shows, and showAt
     * overwrites only the levels whose preselection it finds.
     */
    private var provinceId: Int = -1
    private var cityId: Int = -1
    private var districtId: Int = -1
    private var streetId: Int = -1

    /**
     * Created on first access, which happens in init; it is declared above init so its delegate
     * already exists when init runs.
     */
    private val binding: PopAddressSelectorBinding by lazy { PopAddressSelectorBinding.inflate(LayoutInflater.from(context)) }

    /**
     * Init blocks and property initializers run in textual order, so this block must not touch
     * repository, hint, items or tabListener, which are declared below and are not yet
     * initialized.
     */
    init {
        contentView = binding.root
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = context.resources.getDimensionPixelSize(R.dimen.pop_address_selector_height)
        setFocusable(true)
        setOutsideTouchable(true)
        this.update()
        // A fully transparent background, so only the layout's own background shows.
        this.setBackgroundDrawable(ColorDrawable(0))
        this.setAnimationStyle(R.style.take_address_anim)
        bindClickListeners()
    }

    private val repository: AddressService by lazy {
        AddressApi()
    }

    /**
     * Placeholder text for a level that has no choice yet; filterText relies on it to blank such
     * levels.
     */
    private val hint by lazy {
        context.getString(R.string.string_pls_choice)
    }

    /**
     * At most one street request is live; requestStreets and dismiss dispose it.
     */
    private var subscription: Disposable? = null //用于请求街道数据时的管理生命周期

    //-----------------------------------------------------------------------------
    //适配器管理
    //-----------------------------------------------------------------------------
    private val items = arrayListOf<Any>()
    /**
     * One slot shared by all levels; it is reset whenever the shown level changes, because the
     * adapter compares it against the id of every row shown.
     */
    private var selectedId: Int = -1

    /**
     * The lambda reads selectedId at each call, so the adapter sees later changes without being
     * rebuilt.
     */
    private fun selectIndexProvider(): () -> Int = { selectedId }

    private fun bindClickListeners() {
        binding.btnClose.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
    }

    /**
     * A null text also gives "", because null?.contains yields null and null == false is false; a
     * tab still showing the placeholder likewise gives "".
     */
    private fun filterText(text: CharSequence?): String =
        if (text?.contains(hint) == false) text.toString() else ""

    /**
     * Disposing the previous request stops a late reply from overwriting a newer list. On error
     * the callback receives null, and the empty error consumer in subscribe keeps the error from
     * reaching RxJava's global handler.
     */
    private fun requestStreets(
        provinceId: Int, cityId: Int, districtId: Int,
        onStreetInfo: (ArrayList<StreetInfoRsp.Street>?) -> Unit
    ) {
        subscription?.dispose()
        subscription = repository.getStreetInformation(provinceId, cityId, districtId)
            .doOnNext { onStreetInfo(it.streetList) }
            .doOnError { onStreetInfo(null) }
            .subscribe({ }, { })
    }

    /**
     * Fetches streets for the current three ids and lists them, replacing whatever items held;
     * selectedId is left as it was.
     */
    private fun loadProvinces() {
        requestStreets(provinceId, cityId, districtId) {
            streets = it
            items.clear()
            streets?.let { items.addAll(it) }
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Like loadProvinces, but once the reply arrives it looks up streetId; when no street matches,
     * the tab keeps the placeholder and the street ids stay unchanged.
     */
    private fun selectStreet(tab: TabLayout.Tab, streetId: Int) {
        requestStreets(provinceId, cityId, districtId) {
            streets = it
            items.clear()
            streets?.let { items.addAll(it) }
            val first = streets?.find { it.streetId == streetId }
            if (first != null) {
                tab.text = first.streetName
                this.streetId = first.streetId
                this.selectedId = this.streetId
            }
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    /**
     * 在底部显示弹窗
     */
    fun showAtBottom(anchor: View) {
        // Hides the soft keyboard for the anchor, then shows the popup at the bottom of the
        // anchor's window with no offset.
        SoftKeyboardUtil.hideSoftInput(anchor.context, anchor)
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Example: when the province and city ids match and the city has no districts, the tabs are
     * province, city and street, the street tab is selected, and a street request preselects
     * streetId. When no province matches, only a placeholder province tab over the province list
     * is shown.
     */
    fun showAt(
        parent: View,
        provinceId: Int, cityId: Int,
        districtId: Int, streetId: Int
    ) {
        // A second call while showing is ignored, which keeps tabs from being added twice.
        if (isShowing) {
            LogUtil.w("pop is showing.")
            return
        }

        this.showAtBottom(parent)

        if (CollectionUtils.isEmpty(provinces)) {
            LogUtil.w("province data is null.")
            return
        }

        val province = provinces?.find { it.provinceId == provinceId }
        // selectTab always points at the most recently added tab, while provinceTab keeps the
        // first tab, which is never removed.
        var selectTab = binding.tabLayout.newTab().setText(hint).setTag(ITEM_TYPE_PROVINCE)
        val provinceTab = selectTab
        var cityTab: TabLayout.Tab? = null
        var districtTab: TabLayout.Tab? = null
        var streetTab: TabLayout.Tab? = null
        // tabListener is attached only at the end of showAt, so selecting tabs here does not
        // refill items; each level fills items by hand instead.
        binding.tabLayout.addTab(selectTab)
        items.clear()
        provinces?.let { items.addAll(it) }
        // Set even when no province matches, in which case no row is highlighted.
        selectedId = provinceId
        if (province != null) {
            selectTab.setText(province.provinceName)
            this.provinceId = province.provinceId
            selectTab = binding.tabLayout.newTab().setText(hint).setTag(ITEM_TYPE_CITY)
            cityTab = selectTab
            selectTab?.let {
                binding.tabLayout.addTab(it)
                binding.tabLayout.selectTab(it)
            }

            cities = province.cityList
            items.clear()
            cities?.let { items.addAll(it) }

            val city = cities?.find { it.cityId == cityId }

            if (city != null) {
                cityTab?.setText(city.cityName)
                this.cityId = city.cityId
                selectedId = this.cityId

                districts = city.districtList
                // Reset before the branch, so a city without districts sends -1 as districtId in
                // the street request.
                this.districtId = -1
                if (CollectionUtils.isEmpty(districts)) {
                    //没有区的直接加载街道
                    selectTab = binding.tabLayout.newTab().setText(hint).setTag(ITEM_TYPE_STREET)
                    streetTab = selectTab
                    selectTab?.let {
                        binding.tabLayout.addTab(it)
                        binding.tabLayout.selectTab(it)
                    }

                    // 街道信息
                    selectStreet(streetTab!!, streetId)
                } else {
                    selectTab = binding.tabLayout.newTab().setText(hint).setTag(ITEM_TYPE_DISTRICT)
                    districtTab = selectTab
                    selectTab?.let {
                        binding.tabLayout.addTab(it)
                        binding.tabLayout.selectTab(it)
                    }

                    items.clear()
                    districts?.let { items.addAll(it) }

                    // When no district matches, the district tab stays selected with the district
                    // list and no street tab is added.
                    val district = districts?.find { it.districtId == districtId }
                    if (district != null) {
                        districtTab?.setText(district.districtName)
                        this.districtId = district.districtId
                        selectedId = this.districtId

                        selectTab = binding.tabLayout.newTab().setText(hint).setTag(ITEM_TYPE_STREET)
                        streetTab = selectTab
                        selectTab?.let {
                            binding.tabLayout.addTab(it)
                            binding.tabLayout.selectTab(it)
                        }

                        // 街道信息
                        selectStreet(streetTab!!, streetId)
                    }
                }
            }
        }

        // Built after seeding, so the adapter starts with the last level put into items.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // The tab variables are locals captured by this lambda, so every click sees and updates
        // the same tabs, and they are set to null when their tabs are removed.
        val adapter = AddressAdapter(context, items, selectIndexProvider()) { item, info ->
            when (item) {
                is ProvinceInfo -> {
                    // Choosing a province drops the district and street tabs and their data, then
                    // selects the city tab, and through tabListener that lists the new cities.
                    provinceTab.text = item.provinceName
                    this.provinceId = item.provinceId
                    cities = item.cityList

                    //重置区间及街道之后的项目
                    districtTab?.let { binding.tabLayout.removeTab(it) }
                    districtTab = null
                    districts = null
                    this.districtId = -1
                    streetTab?.let { binding.tabLayout.removeTab(it) }
                    streetTab = null
                    streets = null
                    this.streetId = -1

                    // cityTab is null when the seeded province was not found.
                    if (cityTab == null) {
                        cityTab = binding.tabLayout.newTab().setTag(ITEM_TYPE_CITY)
                        binding.tabLayout.addTab(cityTab!!)
                    }
                    cityTab!!.text = hint
                    binding.tabLayout.selectTab(cityTab)
                }
                is CityInfo -> {
                    cityTab?.text = item.cityName
                    this.cityId = item.cityId
                    districts = item.districtList
                    // A city without districts goes straight to the street level and fetches
                    // streets.
                    if (CollectionUtils.isEmpty(districts)) {
                        //重置区间后的项目
                        districtTab?.let { binding.tabLayout.removeTab(it) }
                        districtTab = null
                        districts = null
                        this.districtId = -1

                        if (streetTab == null) {
                            streetTab = binding.tabLayout.newTab().setTag(ITEM_TYPE_STREET)
                            binding.tabLayout.addTab(streetTab!!)
                        }

                        streetTab!!.text = hint
                        // Until loadProvinces replies, selecting this tab lists whatever streets
                        // currently holds.
                        binding.tabLayout.selectTab(streetTab)
                        // 加载街道信息
                        loadProvinces()
                    } else {
                        if (districtTab == null) {
                            districtTab = binding.tabLayout.newTab().setTag(ITEM_TYPE_DISTRICT)
                            binding.tabLayout.addTab(districtTab!!)
                        }
                        districtTab!!.text = hint
                        binding.tabLayout.selectTab(districtTab)

                        // Choosing a city that has districts drops any street tab left over from
                        // the previous choice.
                        streetTab?.let { binding.tabLayout.removeTab(it) }
                        streetTab = null
                        streets = null
                        this.streetId = -1
                    }
                }
                is DistrictInfo -> {
                    districtTab?.text = item.districtName
                    this.districtId = item.districtId
                    // With streets null, selecting the street tab shows an empty list until the
                    // request answers.
                    streets = null
                    this.streetId = -1
                    if (streetTab == null) {
                        streetTab = binding.tabLayout.newTab().setTag(ITEM_TYPE_STREET)
                        binding.tabLayout.addTab(streetTab!!)
                    }

                    streetTab!!.text = hint
                    binding.tabLayout.selectTab(streetTab)
                    // 加载街道信息
                    loadProvinces()
                }
                is StreetInfoRsp.Street -> {
                    // Levels that were skipped report -1 and "", for example the district of a
                    // city without districts, whose districtTab is null.
                    streetTab?.text = item.streetName
                    this.streetId = item.streetId
                    listener?.onComplete(
                        this.provinceId, filterText(provinceTab.text),
                        this.cityId, filterText(cityTab?.text),
                        this.districtId, filterText(districtTab?.text),
                        this.streetId, filterText(streetTab?.text)
                    )
                    dismiss()
                }
            }
        }
        binding.recyclerView.adapter = adapter
        // Attached once per show and removed in dismiss, so it never stacks up.
        binding.tabLayout.addOnTabSelectedListener(tabListener)
    }

    /**
     * Switching tabs lists the stored data for that level and highlights the stored id for it;
     * when that data is null, the list is empty.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Tabs carry the ITEM_TYPE constants as tags; a tab without an Int tag maps to -1 and
            // yields an empty list.
            val itemType = (tab?.tag as Int?) ?: -1
            items.clear()
            when (itemType) {
                ITEM_TYPE_PROVINCE -> {
                    provinces?.let {
                        selectedId = provinceId
                        items.addAll(it)
                    }
                }
                ITEM_TYPE_CITY -> {
                    cities?.let {
                        selectedId = cityId
                        items.addAll(it)
                    }
                }
                ITEM_TYPE_DISTRICT -> {
                    districts?.let {
                        selectedId = districtId
                        items.addAll(it)
                    }
                }
                ITEM_TYPE_STREET -> {
                    streets?.let {
                        selectedId = streetId
                        items.addAll(it)
                    }
                }
                else -> {
                }
            }
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun dismiss() {
        // The listener is removed first, so clearing the tabs cannot run it and refill items.
        binding.tabLayout.removeOnTabSelectedListener(tabListener)
        binding.tabLayout.removeAllTabs()
        // Disposal stops a late street reply from touching the list after the popup closes.
        subscription?.dispose()
        super.dismiss()
    }

    /**
     * 列表适配器
     */
    private class AddressAdapter(
        private val context: Context,
        private val dataList: List<Any>,
        private var selectIndex: () -> Int,
        private val onItemClick: (Any, Triple<Int, String, List<RealmObject>?>?) -> Unit
    ) : RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {
        class AddressViewHolder(val binding: ItemAddressAreaBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = dataList.size

        /**
         * Each row is mapped to an (id, name, children) triple. For example, with selectedId 5, a
         * CityInfo whose cityId is 5 gets orange text and a visible tick. An item of any other
         * type gets a null triple, so it shows no name and is never highlighted.
         */
        override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
            val item = dataList[position]
            val info = when (item) {
                is ProvinceInfo -> Triple(item.provinceId, item.provinceName, item.cityList)
                is CityInfo -> Triple(item.cityId, item.cityName, item.districtList)
                is DistrictInfo -> Triple(item.districtId, item.districtName, null)
                is StreetInfoRsp.Street -> Triple(item.streetId, item.streetName, null)
                else -> null
            }
            val b = holder.binding
            // Both branches set the colour and the tick, because recycled holders keep their
            // previous state.
            if (info != null && selectIndex() == info.first) {
                b.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_ff6600))
                b.ivSelected.visibility = View.VISIBLE
            } else {
                b.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_111))
                b.ivSelected.visibility = View.GONE
            }
            b.tvName.text = info?.second
            // Reassigned on every bind, so a recycled row always reports its current item.
            b.root.setOnClickListener { onItemClick(item, info) }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AddressViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return AddressViewHolder(ItemAddressAreaBinding.inflate(inflater, parent, false))
        }
    }

    companion object {
        /**
         * Used only as tab tags and compared in onTabSelected; they only need to be distinct.
         */
        private const val ITEM_TYPE_PROVINCE = 1000
        private const val ITEM_TYPE_CITY = 1001
        private const val ITEM_TYPE_DISTRICT = 1002
        private const val ITEM_TYPE_STREET = 1003
    }

    /**
     * onComplete fires once, after a street is picked; onCancel fires only from the close button.
     */
    interface Listener {

        fun onComplete(
            provinceId: Int,
            province: String,
            cityId: Int,
            city: String,
            districtId: Int,
            district: String,
            streetId: Int,
            street: String
        )

        fun onCancel()
    }
}
