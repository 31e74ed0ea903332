package unnamed

/**
 * Empty marker interfaces; ExtendedMarker additionally extends BaseView.
 */
@Documented2
public interface MarkerTypes {

    interface Marker
    interface ExtendedMarker : BaseView
    interface Placeholder
}
