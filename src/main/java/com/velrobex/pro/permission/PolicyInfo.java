package com.velrobex.pro.permission;

/**
 * The texts and links of the privacy consent dialog, as PrivacyDialogHelper reads them from resources.
 */
public class PolicyInfo {
    public String title;
    public String text;
    public String retentionText;
    public String replaceHolder;
    public String privacyPolicyText;
    public String userAgreementText;
    public String supplementText;
    public String teenagerText;
    public String privacySummaryText;
    public String privacyPolicyLink;
    public String userAgreementLink;
    public String appNameHolder;
}
