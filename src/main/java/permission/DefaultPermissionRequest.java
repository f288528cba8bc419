package permission;

/**
 * The request PermissionRequest.createRequest builds: the Activity requestPermissions way.
 */
public class DefaultPermissionRequest extends ActivityPermissionRequest {

    public DefaultPermissionRequest(PermissionRequest requester) {
        super(requester);
    }
}
