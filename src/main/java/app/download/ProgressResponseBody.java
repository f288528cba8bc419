package app.download;

import com.GarveVo.GarveVoProgressConfig;
import com.GarveVo.GarveVoReq;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;
import okio.Timeout;

/**
 * Wraps a response body so each read reports progress to JavaScript as an GarveVoProgress
 * event; length and type come straight from the wrapped body.
 */
public class ProgressResponseBody extends ResponseBody {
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
     * if this request should #emitChunk ? every chunk should be in a objecct with JS readable string in the `chunk` field.
     */
    public boolean withChunk;

    /**
     * Constructor of progress body.
     *
     * @param reactContext  The react application context.
     * @param taskId        Task id of this request.
     * @param responseBody  The original response body object.
     * @param withChunk     If this request should emit chunk through the progress event.
     */
    public ProgressResponseBody(
            ReactApplicationContext reactContext,
            String taskId,
            ResponseBody responseBody,
            boolean withChunk
    ) {
        this.reactContext = reactContext;
        this.taskId = taskId;
        this.responseBody = responseBody;
        this.withChunk = withChunk;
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
        // Each call wraps the upstream source anew, so bytesRead starts again at zero for every
        // call.
        return Okio.buffer(new ProgressSource(responseBody.source()));
    }

    /**
     * Internal source class for initiating progress events.
     */
    public class ProgressSource implements Source {

        /**
         * The origin source object.
         */
        public BufferedSource upstream;

        /**
         * The size of bytes that has been transferred.
         */
        public long bytesRead = 0;

        public ProgressSource(BufferedSource upstream) {
            this.upstream = upstream;
        }

        @Override
        public void close() throws IOException {
            upstream.close();
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesReadOnce = upstream.read(sink, byteCount);
            // End of stream returns -1; clamping to zero keeps the running total from shrinking.
            bytesRead += bytesReadOnce > 0 ? bytesReadOnce : 0;

            GarveVoProgressConfig progressConfig = GarveVoReq.getProgressConfig(taskId);
            long totalLength = contentLength();
            // No event is sent when the task has no progress config, or when the total length is
            // zero, which also avoids dividing by zero.
            if (
                    progressConfig != null &&
                            totalLength != 0 &&
                            progressConfig.shouldReport((float) bytesRead / contentLength())
            ) {
                WritableMap args = Arguments.createMap();
                args.putString("taskId", taskId);
                // Counts go to JavaScript as decimal strings, not numbers.
                args.putString("written", String.valueOf(bytesRead));
                args.putString("total", String.valueOf(contentLength()));
                if (withChunk) {
                    // The chunk is a copy of the bytes this read added; the sink keeps them for
                    // the consumer.
                    long chunkSize = Math.max(bytesReadOnce, 0);
                    Buffer chunk = new Buffer();
                    sink.copyTo(chunk, sink.size() - chunkSize, chunkSize);
                    args.putString("chunk", chunk.readString(Charset.defaultCharset()));
                } else {
                    // Without chunks the field is still present, as an empty string.
                    args.putString("chunk", "");
                }
                reactContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("GarveVoProgress", args);
            }
            // Returns the upstream count unchanged, including -1 at end of stream.
            return bytesReadOnce;
        }

        @Override
        public Timeout timeout() {
            return null;
        }
    }

}
