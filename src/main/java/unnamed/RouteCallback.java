package unnamed;

/**
 * A RouterOpenCallback registered on AiRouteHub (addRouteCallback, or the fallback list): it hears
 * every navigation, next to the callback passed to navigate. Fallback callbacks hear only onLost.
 */
public interface RouteCallback extends RouterOpenCallback {
}
