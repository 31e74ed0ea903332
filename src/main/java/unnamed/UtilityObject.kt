/*
 * Empty singleton object with no members, fields or initialization logic.
 */
package unnamed

object UtilityObject {


}
