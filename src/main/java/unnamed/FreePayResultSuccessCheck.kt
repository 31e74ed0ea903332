/*
 * Maps an UpdateFreePayResultEntity to its isSuccess flag as a reusable singleton function object.
 */
package unnamed

import com.fenlarex.verify.entity.UpdateFreePayResultEntity

internal object FreePayResultSuccessCheck : UnaryFunction<UpdateFreePayResultEntity, Boolean> {
  override fun invoke(
    it: UpdateFreePayResultEntity,
  ) = it.isSuccess
}
