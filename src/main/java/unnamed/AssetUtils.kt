package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import com.fenlarex.jalvitro.utils.LogUtil

/** Pictures shipped in the app's assets (e.g. the AI assistant's robot). */
object AssetUtils {

    /** The asset fileName as a drawable; null without a context or when the asset can't be read. */
    @JvmStatic
    fun loadAsset(context: Context?, fileName: String): Drawable? {
        if (context == null) {
            return null
        }
        return try {
            context.assets.open(fileName).use { Drawable.createFromStream(it, fileName) }
        } catch (e: Exception) {
            LogUtil.w("AssetUtils: cannot load asset $fileName: ${e.message}")
            null
        }
    }
}
