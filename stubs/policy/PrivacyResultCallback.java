// Stand-in for the privacy SDK's result callback: the permissions still to ask for after consent.
package policy;

import java.util.List;

public interface PrivacyResultCallback {
    void onResult(List<String> permissions);
}
