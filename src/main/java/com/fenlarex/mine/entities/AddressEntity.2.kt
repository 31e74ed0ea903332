package com.fenlarex.mine.entities

/**
 * A null receiver, a null id, or a null or empty name all count as invalid.
 */
fun ValueInfo?.isValid(): Boolean {
    return !(this == null || this.id == null || this.name.isNullOrEmpty())
}
