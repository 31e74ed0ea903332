/*
 * Declares MarkerInterface, extending CallbackBase without adding any members of its own.
 */
package unnamed

interface MarkerInterface : CallbackBase
