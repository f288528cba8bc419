/*
 * Decides whether a media file can be opened by trying to prepare it in a MediaPlayer, and paths
 * matching none of MEDIA_EXTENSIONS pass without being opened. checkAsync reports through a
 * callback, from the player's listeners or from its catch. checkSync starts preparation in the
 * background and blocks, polling a done flag that the listeners set. Each outcome releases the
 * player once a result is known.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE") // Throwable.printStackTrace() under the pom's -Xuse-old-class-files-reading

package app.util

import android.media.MediaPlayer
import android.util.Log

class MediaChecker {
    companion object {
        /**
         * Both audio and video extensions are listed, so either kind is opened with MediaPlayer.
         */
        private val MEDIA_EXTENSIONS = arrayOf(".mp3", ".aac", ".wav", ".mp4", ".flv", ".mkv", ".m4v", ".mov", ".avi", ".3gp")

        const val TIMEOUT_MS: Int = 30000;

        @JvmStatic
        fun checkAsync(path: String, callback: (Boolean) -> Unit) {
            // Files that are not media are treated as valid
            if (!FileUtil.matchesAny(path, MEDIA_EXTENSIONS)) {
                callback(true);
                return
            }

            val mediaPlayer = MediaPlayer();
            try {
                mediaPlayer.setOnErrorListener { _, what, extra ->
                    Log.w("MediaChecker", "simpleCheck onError: $what, $extra")
                    callback(false)
                    mediaPlayer.release()
                    false
                }
                mediaPlayer.setOnPreparedListener {
                    Log.d("MediaChecker", "simpleCheck: prepared")
                    callback(true)
                    mediaPlayer.release()
                }
                mediaPlayer.setDataSource(path);
                // prepare() blocks the calling thread. A file the player cannot open throws here,
                // and the catch reports false.
                mediaPlayer.prepare();

            } catch (t: Throwable) {
                t.printStackTrace()
                callback(false)
                mediaPlayer.release()
            }
        }

        @JvmStatic
        fun checkSync(path: String): Boolean {
            if (!FileUtil.matchesAny(path, MEDIA_EXTENSIONS)) {
                return true;
            }

            val mediaPlayer = MediaPlayer();

            // It starts as false, so an error of any code, a timeout or an exception all yield
            // false. Only the prepared listener sets it to true.
            var ret: Boolean = false;
            try {
                var done: Boolean = false;
                mediaPlayer.setOnErrorListener { _, what, extra ->
                    Log.w("MediaChecker", "simpleCheckSync onError: $what, $extra")
                    if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                        ret = false;
                    }
                    done = true;
                    mediaPlayer.release();
                    false
                }
                mediaPlayer.setOnPreparedListener {
                    Log.d("MediaChecker", "simpleCheckSync: prepared")
                    ret = true;
                    done = true;
                    mediaPlayer.release();
                }
                mediaPlayer.setDataSource(path);
                Log.d("MediaChecker", "simpleCheckSync: do prepare")
                // prepareAsync returns at once. The listeners fire later and set done, which the
                // loop below waits on.
                mediaPlayer.prepareAsync();

                // Poll until a listener reports a result or the timeout expires
                val startTime = System.currentTimeMillis()
                while (!done) {
                    // After 30,000 ms without a listener result (about 1,500 sleeps of 20 ms), the
                    // player is released and false is returned.
                    if ((System.currentTimeMillis() - startTime) > TIMEOUT_MS) {
                        Log.w("MediaChecker", "simpleCheckSync: timeout")
                        mediaPlayer.release()
                        break;
                    }

                    Thread.sleep(20)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                ret = false;
                mediaPlayer.release()
            }

            Log.d("MediaChecker", "simpleCheckSync: ret=$ret");
            return ret;
        }
    }
}
