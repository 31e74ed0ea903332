package unnamed

import java.nio.file.Path

/**
 * A node of a path walk: the path, its key and the node it was reached from.
 */
internal class PathNode(val path: Path, val key: Any?, val parent: PathNode?) {
    /**
     * Holds the walk's position among this path's entries. It starts null.
     */
    var iterator: Iterator<PathNode>? = null
}
