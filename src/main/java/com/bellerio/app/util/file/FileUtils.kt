/*
 * Thin helpers over java.io.File that make directory trees and delete one file, each given a path
 * string.
 */
package com.bellerio.app.util.file

import java.io.File

object FileUtils {

    /** Makes the directory and its parents; true when it exists afterwards. */
    @JvmStatic
    fun createDir(path: String): Boolean {
        val dir = File(path)
        // An existing directory returns true without calling mkdirs, which would report false
        // because it made nothing.
        return dir.isDirectory || dir.mkdirs()
    }

    /** The directory of [path], made when missing. */
    @JvmStatic
    fun getDirectory(path: String): File {
        createDir(path)
        return File(path)
    }

    @JvmStatic
    fun deleteFile(path: String): Boolean = File(path).delete()
}
