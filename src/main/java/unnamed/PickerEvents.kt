/*
 * Groups three empty nested interfaces under one annotated contract interface.
 */
package unnamed

@ContractMarker
interface PickerEvents {
    interface Handler2 : BaseView

    interface Listener

    interface Callback
}
