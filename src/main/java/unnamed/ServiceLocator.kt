/*
 * Global mutable holder for the app service; FlutterMethodHandler replies with an error while it
 * is null.
 */
package unnamed

object ServiceLocator {
    var service: AppService? = null
}
