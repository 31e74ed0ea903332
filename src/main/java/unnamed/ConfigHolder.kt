/*
 * Declares an empty open class that exists only to be extended.
 */
package unnamed

open class ConfigHolder
