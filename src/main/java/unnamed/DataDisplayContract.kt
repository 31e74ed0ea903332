package unnamed

interface DataDisplayContract {
    interface Marker

    /**
     * View side of this contract.
     */
    interface DataView : BaseView {
        fun showData(adapter: RedPacketAdapter)
    }
}
