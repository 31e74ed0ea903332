/*
 * Holds a single read-only id string, with no other members.
 */
package unnamed

class IdWrapper(val id:String) {
}
