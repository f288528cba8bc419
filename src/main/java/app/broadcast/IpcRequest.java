package app.broadcast;

import android.os.Bundle;

import tasks.TaskSource;

/**
 * One request to the instance ID service: its id, message code and payload; the reply completes
 * its task.
 */
public abstract class IpcRequest<T> {

    public final int requestId;

    public final int what;

    public final Bundle payload;

    public final TaskSource<T> taskSource = new TaskSource<>();

    public IpcRequest(int requestId, int what, Bundle payload) {
        this.requestId = requestId;
        this.what = what;
        this.payload = payload;
    }

    public abstract boolean expectsResponse();

    /** Completes the task from the service's reply. */
    public abstract void handleResponse(Bundle bundle);

    @Override
    public String toString() {
        return "Request { what=" + what + " id=" + requestId + " }";
    }
}
