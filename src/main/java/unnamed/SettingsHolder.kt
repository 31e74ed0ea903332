/*
 * Declares a component that implements Settings.Holder, with only an empty companion object.
 */
package unnamed

@ComponentMarker
class SettingsHolder : Settings.Holder {
    companion object
}
