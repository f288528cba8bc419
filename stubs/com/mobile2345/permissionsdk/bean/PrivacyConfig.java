// Stand-in for the privacy SDK's consent-dialog settings (com.mobile2345.permissionsdk): the fields the app sets.
package com.mobile2345.permissionsdk.bean;

import policyui.PrivacyUiConfig;

public class PrivacyConfig {
    public PrivacyUiConfig privacyUIConfig;
    public PrivacyUiConfig privacyWarningUIConfig;
    public boolean userFromUpdateShow;
    public boolean forceShow;
}
