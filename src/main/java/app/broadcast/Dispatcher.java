package app.broadcast;

import android.os.Bundle;

/**
 * Sends a request payload on to the instance ID service.
 */
public interface Dispatcher {

    void dispatch(Bundle payload);
}
