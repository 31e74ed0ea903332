package unnamed

import java.io.IOException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path
import java.nio.file.attribute.BasicFileAttributes

/**
 * Returns true if any ancestor of the node refers to the same file as the node itself.
 */
internal fun isSameFileAs2(thisNode: PathNode): Boolean {

    var ancestor = thisNode.parent

    while (ancestor != null) {
        // Compare file keys when both are known; otherwise fall back to Files.isSameFile on the
        // paths.
        if (ancestor.key != null && thisNode.key != null) {
            if (ancestor.key == thisNode.key) {
                return true
            }
        } else {
            try {
                if (Files.isSameFile(ancestor.path, thisNode.path)) {
                    return true
                }
            } catch (ignore: IOException) {
            } catch (ignore: SecurityException) {
            }
        }
        ancestor = ancestor.parent

    }

    return false

}

/**
 * Reads the file key from a file, or returns null if the file key is not available.
 */
internal fun readFileKeyOrNull(path: Path, vararg options: LinkOption): Any? {
    return try {
        // fileKey() itself returns null where the file system provides no key.
        Files.readAttributes(path, BasicFileAttributes::class.java, *options).fileKey()
    } catch (ignore: Throwable) {
        null // not supported or unable to open file
    }
}
