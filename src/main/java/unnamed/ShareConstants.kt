/*
 * A class that implements CouponListEvents and has only an empty companion.
 */
package unnamed

class ShareConstants : CouponListCallbacks.CouponListEvents {
    companion object {
    }

}
