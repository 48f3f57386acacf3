// Stand-in for the Obsalio push and analytics SDK (not served by any registry): a request to the SDK's server, with its type, path and answer class.
package com.obsalio;

public abstract class RequestBase {

    private final int requestType;

    protected RequestBase(int requestType) {
        this.requestType = requestType;
    }

    public abstract String path();

    public abstract Class<? extends ResponseBase> getResponseClass();
}
