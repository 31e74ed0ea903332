/*
 * Declares an open, internal ClauseData subclass that adds no members of its own.
 */
package unnamed

internal open class DefaultSelectClause : ClauseData()
