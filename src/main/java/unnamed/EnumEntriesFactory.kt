/*
 * Wraps an enum's values array in an EnumEntries list through EnumEntriesList.
 */
package unnamed

import kotlin.enums.EnumEntries

fun <T : Enum<T>> create(entries: Array<T>): EnumEntries<T> {
    return EnumEntriesList(entries)
}
