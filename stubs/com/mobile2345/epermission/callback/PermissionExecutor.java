// Stand-in for the permission SDK's executor (com.mobile2345.epermission), written from its callers.
package com.mobile2345.epermission.callback;

/**
 * Handed to a rationale hook that holds a request: execute() goes on with it, cancel() drops it.
 */
public interface PermissionExecutor {

    void execute();

    void cancel();
}
