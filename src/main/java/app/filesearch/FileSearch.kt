/*
 * Walks a directory tree and gathers the readable, non-hidden files whose lowercased extension is
 * in exts, recursing into each subdirectory through this same extension function. The filter
 * lambda does two jobs: it appends deeper results to the shared fileList as it goes, and it
 * accepts only matching plain files here. Any exception is printed and yields null.
 */
@file:JvmName("FileSearch")

package app.filesearch

import com.lib.base.util.FileUtils
import java.io.File
import java.util.Locale

/**
 * Recursively collects the readable, non-hidden files below this directory
 * whose extension is one of [exts]. Returns null if this is not an existing directory.
 */
fun File.listFiles(exts: Array<String>): List<File>? {
    return try {
        if (exists() && isDirectory) {
            val fileList = ArrayList<File>()
            var tmpFile: File? = null
            val tf = listFiles { dir, name ->
                tmpFile = File(dir.absolutePath + File.separator + name)
                if (tmpFile!!.isDirectory) {
                    ListUtils.addAll(fileList, tmpFile!!.listFiles(exts))
                } else {
                    if (!tmpFile!!.isHidden
                        && tmpFile!!.canRead()
                    ) {
                        if (FileUtils.isFileExists(dir.absolutePath + File.separator + name) && exts.contains(
                                FileUtils.getFileExtension(name?.lowercase(Locale.ROOT))
                            )
                        ) {
                            return@listFiles true
                        }
                    }
                }
                false
            }
            // Direct matches are appended after every file that the recursion already put into
            // fileList during the listing.
            if (tf != null) {
                fileList.addAll(tf)
            }
            fileList
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
