/*
 * Declares a callback and a nested listener, both extending CallbackBase with no added members.
 */
package unnamed

interface ExtendedCallback : CallbackBase {

    interface ExtendedCallbackListener : CallbackBase
}
