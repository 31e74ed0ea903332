/*
 * Walks a file tree from path lazily. It goes breadth-first with a queue when BREADTH_FIRST is
 * given, and depth-first with a stack otherwise. A file is yielded when it exists without
 * following links, and a directory is yielded only with INCLUDE_DIRECTORIES. Each directory is
 * held as a PathNode, and its isSameFileAs check throws FileSystemLoopException before
 * ChildListProvider lists its children.
 */
package unnamed

import java.nio.file.FileSystemLoopException
import java.nio.file.LinkOption
import java.nio.file.Path
import kotlin.io.path.PathWalkOption
import kotlin.io.path.exists
import kotlin.io.path.isDirectory
import kotlin.io.path.pathString

internal class PathTreeWalk(
    private val path: Path,
    private val options: Array<out PathWalkOption>
) : IterableSource<Path> {

    /**
     * FOLLOW_LINKS sets both the directory checks, through linkOptions, and how ChildListProvider
     * lists children.
     */
    private val followLinks: Boolean
        get() = PathWalkOption.FOLLOW_LINKS in options
    private val includeDirectories: Boolean
        get() = PathWalkOption.INCLUDE_DIRECTORIES in options
    private val linkOptions: Array<LinkOption>
        get() = LinkOptionMapper.linkOptionsOf(followLinks)

    override fun iterator(): Iterator<Path> =
        if (PathWalkOption.BREADTH_FIRST in options) bfsIterator() else dfsIterator()

    /**
     * The queue is first in, first out, so every path at one depth comes out before deeper ones.
     * For example, take root a holding directory b (with child c) and file d, listed b then d;
     * with directories included, the walk yields a, b, d, c.
     */
    private fun bfsIterator(): Iterator<Path> = iterator {
        val queue = ArrayDeque<PathNode>()
        val childProvider = ChildListProvider(followLinks)

        // Add top traversal element
        queue.addLast(
            PathNode(
                path = path,
                key = path.readFileKey(linkOptions),
                parent = null
            )
        )

        while (queue.isNotEmpty()) {
            val top = queue.removeFirst()
            val topPath = top.path

            if (topPath.isDirectory(*linkOptions)) {
                // This check comes before the yield, so a looping directory throws instead of
                // appearing.
                if (top.isSameFileAs()) {
                    throw FileSystemLoopException(topPath.pathString)
                }

                if (includeDirectories) {
                    yield(topPath)
                }

                if (topPath.isDirectory(*linkOptions)) {
                    queue.addAll(childProvider.children(top))
                }
            } else if (topPath.exists(LinkOption.NOFOLLOW_LINKS)) {
                // A non-directory path is yielded only if it exists without following links, so a
                // dangling link still appears while a vanished path is skipped.
                yield(topPath)
            }
        }
    }

    /**
     * The same tree yields a, b, c, d here. Each stacked node keeps its own child iterator, so a
     * directory's whole subtree finishes before its next sibling.
     */
    private fun dfsIterator(): Iterator<Path> = iterator {
        val stack = ArrayDeque<PathNode>()
        val childProvider = ChildListProvider(followLinks)

        val root = PathNode(
            path = path,
            key = path.readFileKey(linkOptions),
            parent = null
        )

        // The root is handled outside the loop; when it is not a directory, nothing is pushed and
        // the loop never runs.
        if (!path.isDirectory(*linkOptions)) {
            if (path.exists(LinkOption.NOFOLLOW_LINKS)) {
                yield(path)
            }
        } else {
            if (root.isSameFileAs()) {
                throw FileSystemLoopException(path.pathString)
            }

            if (includeDirectories) {
                yield(path)
            }

            if (path.isDirectory(*linkOptions)) {
                root.iterator = childProvider.children(root).iterator()
                stack.addLast(root)
            }
        }

        while (stack.isNotEmpty()) {
            // Never null, because a node is pushed only after its iterator is assigned.
            val topIterator = stack.last().iterator!!

            if (topIterator.hasNext()) {
                val node = topIterator.next()
                val nodePath = node.path

                if (nodePath.isDirectory(*linkOptions)) {
                    if (node.isSameFileAs()) {
                        throw FileSystemLoopException(nodePath.pathString)
                    }

                    if (includeDirectories) {
                        yield(nodePath)
                    }

                    if (nodePath.isDirectory(*linkOptions)) {
                        node.iterator = childProvider.children(node).iterator()
                        stack.addLast(node)
                    }
                } else if (nodePath.exists(LinkOption.NOFOLLOW_LINKS)) {
                    yield(nodePath)
                }
            } else {
                // An exhausted iterator pops its directory, so the walk resumes the parent's
                // remaining children.
                stack.removeLast()
            }
        }
    }
}
