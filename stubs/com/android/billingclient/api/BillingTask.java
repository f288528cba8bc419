// Stand-in for an obfuscated Play Billing interface of com.android.billingclient.api (Play Billing
// is not served): a piece of client work that RunnableCallable runs.
package com.android.billingclient.api;

public interface BillingTask {
    void run();
}
