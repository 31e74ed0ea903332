/*
 * Keeps only the entries whose ParamsField is required, and returns null for a null map.
 */
package unnamed

import com.fenlarex.jalvitro.route.annotation.model.ParamsField

fun <K> Map<K, ParamsField>?.filterRequiredParams(): Map<K, ParamsField>? = this?.let { params ->
    params.filter {
        it.value.isRequired
    }
}
