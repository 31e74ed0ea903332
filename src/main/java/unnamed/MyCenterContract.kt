/*
 * Declares the my-center screen's view and the calls it makes on its presenter. MyCenterView is a
 * BaseView whose methods each either hand one section its data or show or hide an entry point or
 * button. The sections include assets, cards, privileges, tools, banners and OA manager entries.
 * The interface itself fixes no call order.
 */
package unnamed

import com.fenlarex.mine.entities.AssetEntity
import com.fenlarex.mine.entities.CardsEntity
import com.fenlarex.mine.entities.GiveIntegralEntity
import com.fenlarex.mine.entities.MinePrivilegesEntity
import com.fenlarex.mine.entities.MineServiceEntity
import com.fenlarex.mine.entities.MyCenterEntity
import java.util.ArrayList

interface MyCenterContract {

    interface MyCenterView : BaseView {

        fun setTvMineName(name: String)

        fun setIvMineIcon(iconUrl: String)

        fun showSignEntry(entryImage: String, entryUrl: String)

        /**
         * Title and blessingUrl are nullable and arrive with the asset list, so the section may
         * come without a heading or link.
         */
        fun notifyRvPropertyDataSetChanged(entityList: ArrayList<AssetEntity>, title: String?, blessingUrl: String?)

        fun notifyEncouragesDataSetChanged(encourages: ArrayList<MyCenterEntity.Encourages.Encourage>)

        fun hideSignEntry()

        fun showSurveyEntry(appSurveyEntryImage: String, appSurveyEntryUrl: String)

        fun hideSurveyEntry()

        fun notifyBannerDataSetChanged(banners: ArrayList<GiveIntegralEntity.Banner>)

        fun notifyAggregationsDataSetChanged(aggregations: ArrayList<MyCenterEntity.Aggregation>)

        fun notifyRvPrivilegeDataSetChanged(valueEntities: ArrayList<MinePrivilegesEntity>)

        /**
         * Takes one OaManager for a single entry, while notifyOaManagersEntryDataSetChanged takes
         * the whole list.
         */
        fun notifySingleEntryDataSetChanged(oaManager: MyCenterEntity.OaManager)

        fun notifyToolsDataSetChanged(valueEntities: ArrayList<MineServiceEntity>)

        fun notifyOaManagersEntryDataSetChanged(oaManagers: ArrayList<MyCenterEntity.OaManager>)

        fun showFloatingButton()

        fun doLoginOut()

        /**
         * The count is nullable, so implementations must accept a missing value.
         */
        fun addOrderListItem(orderRefundNumber: Int?)

        fun notifyRvCardsDataSetChanged(valueEntities: ArrayList<CardsEntity>)

        fun startMyInfoActivity()

        fun optionCustomerServiceUrl(customerServiceUrl: String?)

        fun setTvCompany(company: String)

        fun setRefreshComplete()

        fun showAdvisoryButton(url: String?)

        fun showTryAccountLogoutButton()

        fun showDataBefore()

        fun showDataAfter()

        fun hideFootprint()

    }

    /**
     * What the my-center screen asks of its presenter. Marker is an empty class that only serves
     * as a type.
     */
    interface Markers {
        class Marker

        fun doLoginOut()

        fun loadMyCenter(isRequestUserInfo: Boolean)

        fun openMyInfo()
    }
}
