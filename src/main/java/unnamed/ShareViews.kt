/*
 * Groups view contracts: an empty marker interface and a style-list view with progress, empty and
 * error states.
 */
package unnamed

interface ShareViews {


    interface Marker

    interface StyleListView : BaseView {

        fun showStyles(styles: ArrayList<*>)

        fun showProgress()
        fun hideProgress()

        fun showEmpty()

        fun showError()

    }

}
