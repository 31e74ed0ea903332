/*
 * Empty component class whose only member is an unnamed companion object.
 */
package unnamed

class WebImageCompanionHost : Component {
    companion object
}
