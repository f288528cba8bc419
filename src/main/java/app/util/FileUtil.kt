package app.util

import java.util.Locale

class FileUtil {
    companion object {
        /**
         * True when the path ends with one of the suffixes (such as ".mp3"), ignoring case.
         */
        @JvmStatic
        fun matchesAny(path: String?, suffixes: Array<String>): Boolean {
            val lower = path?.lowercase(Locale.ROOT) ?: return false
            return suffixes.any { lower.endsWith(it.lowercase(Locale.ROOT)) }
        }
    }
}
