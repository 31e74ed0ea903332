/*
 * Computes a path relative to a base after normalizing both paths.
 */
package unnamed

import java.nio.file.Path
import java.nio.file.Paths

internal object PathUtils {

    val emptyPath = Paths.get("")
    private val parentPath = Paths.get("..")


    fun relativeTo(path: Path, base: Path): Path {
        val normalizedBase = base.normalize()
        val normalizedPath = path.normalize()
        val relativePath = normalizedBase.relativize(normalizedPath)

        // Leading ".." names in the base must be matched by ".." at the same positions in the
        // path. For example, base "../a" with path "b" fails the require and throws
        // IllegalArgumentException.
        val count = Math.min(normalizedBase.nameCount, normalizedPath.nameCount)
        for (i in 0 until count) {

            if (normalizedBase.getName(i) != parentPath) break
            require (normalizedPath.getName(i) == parentPath) { "Unable to compute relative path" }
        }


        // With an empty base and a different path, the normalized path itself is returned.
        // Otherwise the relativized path is returned, and a trailing separator is removed; for
        // example, base "a" with path "a/b/c" gives "b/c".
        if(normalizedPath ==  normalizedBase || !(normalizedBase == emptyPath)){
            val stringBuilder = relativePath.toString()
            // A trailing separator is stripped from the relativized result.
            if(stringBuilder.endsWith(relativePath.fileSystem.separator)){
                return relativePath.fileSystem.getPath(stringBuilder.dropLast(relativePath.fileSystem.separator.length))
            }
            return relativePath
       }

        return normalizedPath
    }
}
