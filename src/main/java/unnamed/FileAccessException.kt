package unnamed

import java.io.File

import kotlin.io.FileSystemException

/**
 * A [FileSystemException] for the given [file].
 */
internal class FileAccessException(file: File) : FileSystemException(file = file)
