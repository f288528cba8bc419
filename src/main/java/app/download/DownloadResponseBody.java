package app.download;

import androidx.annotation.NonNull;

import com.GarveVo.GarveVoProgressConfig;
import com.GarveVo.GarveVoReq;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;
import okio.Timeout;

/**
 * Response body that copies the bytes it reads into destPath and reports progress as
 * GarveVoProgress events.
 */
public class DownloadResponseBody extends ResponseBody {
    /**
     * the react application context
     */
    public ReactApplicationContext reactContext;

    /**
     * reqeust task id.
     */
    public String taskId;

    /**
     * Origin response body object.
     */
    public ResponseBody responseBody;

    /**
     * The file stream for writing the received file data.
     */
    public FileOutputStream outputStream;

    /**
     * The size of bytes that has been transferred.
     */
    public long bytesWritten = 0;

    /**
     * The path to store response file content.
     */
    public String destPath = null;

    /**
     * set to true if the file transfer done.
     */
    public boolean downloadComplete = false;

    /**
     * @param context The react application context.
     * @param destPath Store the received content to this file.
     * @throws IOException Exceptions thrown from file access.
     */
    public DownloadResponseBody(
            ReactApplicationContext context,
            String taskId,
            ResponseBody body,
            String destPath,
            boolean appendToExistingFile
    ) throws IOException {
        this.reactContext = context;
        this.taskId = taskId;
        this.responseBody = body;
        this.destPath = destPath;
        this.downloadComplete = false;

        // response data goes into a file on local storage
        if (this.destPath != null) {
            // A trailing "?append=true" marker is stripped so it never becomes part of the file
            // name, e.g. "/a/b.bin?append=true" becomes "/a/b.bin". With a null destPath no file
            // is opened and outputStream stays null.
            this.destPath = this.destPath.replace("?append=true", "");
            File destinationFile = new File(this.destPath);
            File parent = destinationFile.getParentFile();
            // Missing parent directories are created first; failure throws IllegalStateException
            // rather than IOException.
            if (parent != null && !parent.exists()) {
                if (!parent.mkdirs()) {
                    throw new IllegalStateException("Couldn't create dir: " + parent);
                }
            }
            if (!destinationFile.exists()) {
                destinationFile.createNewFile();
            }
            outputStream = new FileOutputStream(new File(this.destPath), appendToExistingFile);
        }
    }

    /**
     * Return true if the file transfer done
     * @return true if the file transfer done
     */
    public boolean isFinished() {
        // Done when the written count matches the declared length, or, when the length is unknown
        // (-1), once end of stream has been seen.
        return (bytesWritten == contentLength()) ||
               (contentLength() == -1 && downloadComplete);
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Reads pull from the wrapped body's byte stream directly, not from the source it exposes.
        return Okio.buffer(new FileProgressSource());
    }

    /**
     * Internal source class for initiating progress events.
     */
    public class FileProgressSource implements Source {

        public FileProgressSource() {
        }

        @Override
        public long read(@NonNull Buffer sink, long byteCount) throws IOException {
            try {

                // A fresh array of byteCount bytes per call; byteCount is cast to int, so it must
                // fit in an int.
                byte[] buffer = new byte[(int)byteCount];

                // The data goes to outputStream; sink is never written. The return value only
                // signals progress and end of stream.
                long bytesReadOnce = responseBody.byteStream().read(buffer, 0, (int)byteCount);
                bytesWritten += bytesReadOnce > 0 ? bytesReadOnce : 0;

                if (bytesReadOnce > 0) {
                    outputStream.write(buffer, 0, (int)bytesReadOnce);
                } else if (contentLength() == -1 && bytesReadOnce == -1) {
                    downloadComplete = true;
                }
                GarveVoProgressConfig progressConfig = GarveVoReq.getProgressConfig(taskId);
                if (contentLength() != 0) {
                    // With an unknown length, progress is 0 until end of stream and 1 after it.
                    float progress = contentLength() != -1 ? (float) bytesWritten / contentLength() : (downloadComplete ? 1 : 0);
                    if (progressConfig != null && progressConfig.shouldReport(progress)) {
                        // An unknown length reports written 0 and total -1 while running, then the
                        // final byte count as both written and total.
                        if (contentLength() != -1) {
                            emitProgress(taskId, bytesWritten, contentLength());
                        } else if (!downloadComplete) {
                            emitProgress(taskId, 0, contentLength());
                        } else {
                            emitProgress(taskId, bytesWritten, bytesWritten);
                        }
                    }
                }
                return bytesReadOnce;
            } catch (Exception e) {
                return -1;
            }
        }

        @Override
        public Timeout timeout() {
            return null;
        }

        @Override
        public void close() throws IOException {
            // Closing this source closes the destination file stream and the wrapped body.
            outputStream.close();
            responseBody.close();
        }

        /**
         * Unlike ProgressResponseBody, this event carries no chunk field.
         */
        public final void emitProgress(String taskId, long written, long total) {
            WritableMap args = Arguments.createMap();
            args.putString("taskId", taskId);
            args.putString("written", String.valueOf(written));
            args.putString("total", String.valueOf(total));

            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("GarveVoProgress", args);
        }
    }

}
