/*
 * Maps each asset kind to the fixed integer code held in type.
 */
package com.fenlarex.home.contract

enum class AssetType(val type: Int) {
    POINT(1),

    GAT_LIMIT(2),

    LUNCH_LINIT(3)
}
