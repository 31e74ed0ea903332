/*
 * Marks a contract that extends ExtendedContract and adds no members.
 */
package unnamed

interface ExtendedContractMarker : ExtendedContract
