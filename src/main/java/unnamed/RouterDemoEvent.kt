package unnamed

/**
 * Bus event of the developer tools: open the route demo page in a browser the system picks.
 */
class RouterDemoEvent
