/*
 * Simple XML mapping of the SOAP Body in an outgoing request. It wraps one RemoteRequestData,
 * written as a sendMessage element. strict=false lets reading skip elements that are not mapped.
 */
package com.melveren.tivibucep.upnp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "s:Body", strict = false)
public class RemoteRequestBody {

    /**
     * With required=false, a null requestData is left out instead of raising an error.
     */
    @Element(name = "sendMessage", required = false)
    private RemoteRequestData requestData;


    public RemoteRequestBody(RemoteRequestData requestData){
        this.requestData = requestData;
    }

    public RemoteRequestData getRequestData() {
        return requestData;
    }

    public void setRequestData(RemoteRequestData requestData) {
        this.requestData = requestData;
    }

    @Override
    public String toString() {
        return "RemoteRequestBody{" +
                "requestData=" + requestData +
                '}';
    }
}
