/*
 * Share helpers built around integer platform flags that are powers of two. Flags 1 and 2 share
 * one package, 4 and 8 share another, 16, 32 and 64 each have their own, and 128 needs no app.
 * installedPlatforms and checkPlatformInstalled map flags to package names through
 * isPackageInstalled. splitChannelFlags breaks a combined value into single flags, and isShareable
 * limits some share types to some flags. getMimeType and tintBitmapWhite stand alone.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.webkit.MimeTypeMap

import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.kaiframework.share.R
import com.fenlarex.kaiframework.share.entity.ShareObject

class ShareUtils {
    companion object {
        /** 获取已安装的分享平台和enable平台  */
        fun installedPlatforms(ctx: Context): ArrayList<Int> {
            // Flags are added in a fixed order, not in ascending order. Because 128 is always
            // appended, the list is never empty.
            val ids: ArrayList<Int> = ArrayList()
            if (isPackageInstalled(ctx, "com.tencent.mobileqq")) {
                ids.add(1)
                ids.add(2)
            }
            if (isPackageInstalled(ctx, "com.tencent.mm")) {
                ids.add(4)
                ids.add(8)
            }
            if (isPackageInstalled(ctx, "com.alibaba.android.rimet")) {
                ids.add(32)
            }
            if (isPackageInstalled(ctx, "com.sina.weibo")) {
                ids.add(16)
            }
            if (isPackageInstalled(ctx, "com.tencent.wework")) {
                ids.add(64)
            }
            // always available, needs no installed app
            ids.add(128)
            return ids
        }

        fun getMimeType(filePath: String): String {
            // Uses the last dot, so "a.tar.gz" gives "gz", which is looked up as one
            // extension.
            val dot = filePath.lastIndexOf(".")
            // With no dot, or a trailing dot, the suffix is empty. A dot in a directory name
            // counts too, so "dir.v2/file" gives "v2/file".
            val suffix = if (dot != -1) {
                filePath.substring(dot + 1)
            } else ""

            var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix)
            if (null == mimeType) {
                // An unknown or empty extension falls back to this wildcard type, so the result is
                // never null.
                mimeType = "application/*"
            }
            return mimeType
        }

        /**
         * Each tested bit that is set is added as its own flag, in the order 4, 1, 8, 2, 64, 32,
         * 128, and bits outside that set are ignored. For example, 13 (8 + 4 + 1) gives [4, 1, 8].
         */
        fun splitChannelFlags(channel: Int): List<Int> {
            val list: MutableList<Int> = ArrayList()
            if ((channel and 4) == 4) {
                list.add(4)
            }
            if ((channel and 1) == 1) {
                list.add(1)
            }
            if ((channel and 8) == 8) {
                list.add(8)
            }
            if ((channel and 2) == 2) {
                list.add(2)
            }
            if ((channel and 64) == 64) {
                list.add(64)
            }
            if ((channel and 32) == 32) {
                list.add(32)
            }
            if ((channel and 128) == 128) {
                list.add(128)
            }
            return list
        }

        /** 检查当前平台是否安装  */
        fun isPackageInstalled(context: Context, packageName: String): Boolean {
            return try {
                // Only the thrown NameNotFoundException matters here; the returned info is
                // discarded, and any other exception is not caught.
                context.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /** 检查当前平台是否安装，没有安装则直接提示并返回  */
        fun checkPlatformInstalled(ctx: Context, sharePlatform: Int): Boolean {
            // Both flags of a pair check the same package. A missing app shows a toast and makes
            // the method return false.
            when (sharePlatform) {
                1, 2 -> {
                    val qqInstall =
                        isPackageInstalled(ctx, "com.tencent.mobileqq")
                    if (!qqInstall) {
                        ToastUtil.show(ctx, R.string.string_not_qq)
                    }
                    return qqInstall
                }
                4, 8 -> {
                    val wxInstall = isPackageInstalled(ctx, "com.tencent.mm")
                    if (!wxInstall) {
                        ToastUtil.show(ctx, R.string.string_not_wx)
                    }
                    return wxInstall
                }
                16 -> {
                    val sinaInstall =
                        isPackageInstalled(ctx, "com.sina.weibo")
                    if (!sinaInstall) {
                        ToastUtil.show(ctx, R.string.string_not_sina)
                    }
                    return sinaInstall
                }
                32 -> {
                    val dInstall = isPackageInstalled(
                        ctx,
                        "com.alibaba.android.rimet"
                    )
                    if (!dInstall) {
                        ToastUtil.show(ctx, R.string.string_not_dingding)
                    }
                    return dInstall
                }
                64 -> {
                    val dInstall = isPackageInstalled(
                        ctx,
                        "com.tencent.wework"
                    )
                    if (!dInstall) {
                        ToastUtil.show(ctx, R.string.string_not_wework)
                    }
                    return dInstall
                }
            }
            // Only 128 passes without an installed app. Any other unlisted value, such as 0 or
            // 256, returns false and shows no toast.
            return sharePlatform == 128
        }

        /**
         * 检查特定平台是否支持特定分享类型
         */
        fun isShareable(obj: ShareObject?): Boolean {
            if (null == obj) {
                return false
            }
            // Share type 101 is refused only on flag 2. Type 104 is allowed only on flags 1, 4, 64
            // and 128, so 104 on flag 8 gives false. Every other type is allowed on any flag.
            if (obj.shareType == 101 && obj.sharePlatform == 2) {
                return false
            }
            return if (obj.shareType == 104) {
                obj.sharePlatform == 1 || obj.sharePlatform == 4 ||
                    obj.sharePlatform == 64 || obj.sharePlatform == 128
            } else true
        }

        /** 将Bitmap Tint为白色 */
        fun tintBitmapWhite(bitmap: Bitmap): Bitmap {
            // Draws the source into a new ARGB_8888 bitmap of the same size, then draws a white
            // rectangle over the whole area with DST_ATOP. The source bitmap is left unchanged,
            // and the new bitmap is returned.
            val tinted = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val thumbCanvas = Canvas(tinted)
            val paint = Paint()
            val rect = Rect(0, 0, bitmap.width, bitmap.height)
            paint.isAntiAlias = true
            thumbCanvas.drawBitmap(bitmap, rect, rect, paint)

            paint.color = Color.WHITE
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
            thumbCanvas.drawRect(rect, paint)
            return tinted
        }
    }
}
