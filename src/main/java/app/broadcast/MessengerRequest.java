/*
 * IPC request whose handler takes the "data" bundle out of a reply and completes the request's
 * task with it.
 */
package app.broadcast;

import android.os.Bundle;
import android.util.Log;

public final class MessengerRequest extends IpcRequest<Bundle> {
    /**
     * The what argument is ignored, and 1 is always passed to the superclass.
     */
    public MessengerRequest(int requestId, int what, Bundle payload) {
        super(requestId, 1, payload);
    }

    @Override
    public final boolean expectsResponse() {
        return false;
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        Bundle data = bundle.getBundle("data");
        // A reply without "data" completes with Bundle.EMPTY, so the task result is never null.
        if (data == null) {
            data = Bundle.EMPTY;
        }
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            String requestText = String.valueOf(this);
            String dataText = String.valueOf(data);
            // 16 is the length of "Finishing " plus " with ".
            Log.d("MessengerIpcClient", new StringBuilder(requestText.length() + 16 + dataText.length()).append("Finishing ").append(requestText).append(" with ").append(dataText).toString());
        }
        this.taskSource.setResult(data);
    }
}
