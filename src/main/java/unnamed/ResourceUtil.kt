package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import java.io.IOException

/**
 * Resource helpers.
 */
object ResourceUtil {

    /**
     * The drawable decoded from the asset [assetName] (for example "give_assistants.png"), or null
     * when the asset can't be read.
     */
    @JvmStatic
    fun getDrawable(context: Context, assetName: String): Drawable? {
        return try {
            context.assets.open(assetName).use { Drawable.createFromStream(it, assetName) }
        } catch (e: IOException) {
            null
        }
    }
}
