/*
 * A predicate object that keeps only free-pay update results whose isSuccess is true.
 */
package unnamed

import com.fenlarex.verify.entity.UpdateFreePayResultEntity

internal object FreePayResultSuccessFilter : (UpdateFreePayResultEntity) -> Boolean {
    override fun invoke(t: UpdateFreePayResultEntity): Boolean = t.isSuccess
}
