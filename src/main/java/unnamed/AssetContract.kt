package unnamed

interface AssetContract {

    interface LoadingView2{
        fun getAllAssets(isLoading: Boolean = false)
    }

    interface AssetTabView : BaseView {
        fun completeRefresh()
        /**
         * Accepts a list of any element type, so receivers must cast the entries.
         */
        fun showTabData(assets: ArrayList<*>)
    }
}
