/*
 * Adds nothing to ConfigHolder, and its private constructor blocks creating instances from
 * outside.
 */
package unnamed

class Utils2 private constructor() : ConfigHolder() {


}
