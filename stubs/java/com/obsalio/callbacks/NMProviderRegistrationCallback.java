// Stand-in for the Obsalio push and analytics SDK (not served by any registry): the outcome of a provider registration.
package com.obsalio.callbacks;

public interface NMProviderRegistrationCallback {

    void onFailure(String error);

    void onSuccess();

    void onSuccessBySwitch();
}
