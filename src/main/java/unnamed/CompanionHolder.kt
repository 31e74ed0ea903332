/*
 * Class with an empty companion object and no members of its own.
 */
package unnamed

class CompanionHolder {
    companion object
}
