package unnamed

interface DataDisplayContract {
    interface Marker

    /**
     * View side of this contract; showData accepts a null adapter.
     */
    interface DataView : BaseView {
        fun showData(adapter: RedPacketAdapter?)
    }
}
