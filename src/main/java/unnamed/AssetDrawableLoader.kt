package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import java.io.IOException

/** Loads a drawable from a file in the app's assets. */
object AssetDrawableLoader {

    /** The drawable in assets/[fileName], or null when the file is missing or unreadable. */
    @JvmStatic
    fun load(context: Context, fileName: String): Drawable? {
        return try {
            context.assets.open(fileName).use { Drawable.createFromStream(it, fileName) }
        } catch (e: IOException) {
            null
        }
    }
}
