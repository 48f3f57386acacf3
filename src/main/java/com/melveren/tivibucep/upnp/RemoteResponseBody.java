/*
 * Simple XML mapping of the SOAP Body in the device's reply, holding the sendMessageResponse
 * element. The element is required and the root is strict, so a body without it, or one with
 * unmapped elements, fails to parse.
 */
package com.melveren.tivibucep.upnp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "s:Body")
public class RemoteResponseBody {

    @Element(name = "u:sendMessageResponse")
    private RemoteSendMessageResponse response;

    public RemoteSendMessageResponse getResponse() {
        return response;
    }

    public void setResponse(RemoteSendMessageResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "RemoteResponseBody{" +
                "response=" + response +
                '}';
    }
}
