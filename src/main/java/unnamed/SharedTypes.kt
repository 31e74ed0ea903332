/*
 * Groups an empty Marker interface with Extended, which only inherits BaseView.
 */
package unnamed

interface SharedTypes {
    interface Marker

    interface Extended : BaseView
}
