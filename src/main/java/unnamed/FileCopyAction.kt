/*
 * Copies a source entry unless both it and the target are directories, which leaves existing
 * target directories in place; it always returns CONTINUE.
 */
package unnamed

import java.nio.file.LinkOption
import java.nio.file.Path
import kotlin.io.path.CopyActionResult
import kotlin.io.path.copyTo
import kotlin.io.path.isDirectory

@ExperimentalPathApiMarker
private object FileCopyAction : CopyAction {
    override fun Path.copy(target: Path, followLinks: Boolean): CopyActionResult {
        val linkOptions = linksOptionProvider.toLinkOptions(followLinks)

        // The target is checked without following links, so a symbolic link at the target does not
        // count as a directory.
        if (!this.isDirectory(*linkOptions)
            || !target.isDirectory(LinkOption.NOFOLLOW_LINKS)
        ) {
            this.copyTo(target, *linkOptions)
        }

        return CopyActionResult.CONTINUE
    }
}
