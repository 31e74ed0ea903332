/*
 * Pairs an empty presenter marker with a view listener extending BaseView.
 */
package unnamed

interface ActionContract {

    interface Marker

   interface ActionListener: BaseView {

   }
}
