// Stand-in for the privacy SDK's look of one consent screen: the fields the app sets.
package policyui;

public class PrivacyUiConfig {
    public String title;
    public String text;
    public String replaceHolder;
    public String privacyPolicyText;
    public String userAgreementText;
    public String supplementText;
    public String teenagerText;
    public String privacySummaryText;
    public int accentColor;
    public int textColor;
    public int buttonRes;
    public String agreeText;
    public String disagreeText;
    public int buttonMarginStart;
    public int buttonMarginEnd;
    public boolean useCustomDialog;
    public PrivacyDialog customDialog;
}
