package com.fenlarex.kaiframework.debug.entity

/**
 * One row of the debug file browser: a file or folder, its size (or item count) and last change.
 */
data class FileItem(
    val path: String,
    val name: String,
    val sizeInfo: String,
    val isFolder: Boolean,
    val time: String = ""
)
