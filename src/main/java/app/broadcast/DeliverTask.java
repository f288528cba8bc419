/*
 * Holds a dispatcher and a request, and running it hands the request's payload to that
 * dispatcher's dispatch method.
 */
package app.broadcast;

public final class DeliverTask implements Runnable {
    public final Dispatcher target;
    public final IpcRequest source;

    public DeliverTask(Dispatcher target, IpcRequest source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public final void run() {
        this.target.dispatch(this.source.payload);
    }
}
