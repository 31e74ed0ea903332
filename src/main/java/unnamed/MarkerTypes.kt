/*
 * Groups three nested marker interfaces; only ExtendedMarker also extends BaseView.
 */
package unnamed

@MustBeDocumented
public interface MarkerTypes {

    interface Marker
    interface ExtendedMarker : BaseView
    interface Placeholder
}
