package app.broadcast;

import android.os.Bundle;
import android.util.Log;

public final class MessengerRequest extends IpcRequest<Bundle> {
    /**
     * The second argument is ignored, and 1 is always passed to the superclass.
     */
    public MessengerRequest(int i, int i2, Bundle bundle) {
        super(i, 1, bundle);
    }

    @Override
    public final boolean expectsResponse() {
        return false;
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        // A reply without "data" completes with Bundle.EMPTY, never null.
        Bundle bundle2 = bundle.getBundle("data");
        if (bundle2 == null) {
            bundle2 = Bundle.EMPTY;
        }
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            String requestText = String.valueOf(this);
            String dataText = String.valueOf(bundle2);
            Log.d("MessengerIpcClient", new StringBuilder(requestText.length() + 16 + dataText.length()).append("Finishing ").append(requestText).append(" with ").append(dataText).toString());
        }
        this.taskSource.setResult(bundle2);
    }
}
