/*
 * Generic interface over T and K that declares no members.
 */
package unnamed

interface KeyedCollection<T, K>
