/*
 * Pairs a GameApp root with the list of file and folder entries found beneath it.
 */
package com.lanmelor

data class DirectoryListing(val root: GameApp, val entries: List<FileEntry>) {
    data class FileEntry(
        val name: String = "",
        val isDir: Boolean = false,
        val fileSize: Long = 0,
        val childCount: Int = 0
    )
}
