/*
 * Simple XML target for the whole SOAP reply that Retrofit returns from RemoteSOAPInterface. It
 * binds the s prefix to the SOAP envelope namespace and reads an optional Body. When the Body is
 * missing, getResponseBody returns null, so callers must check it before reaching the response.
 */
package com.melveren.tivibucep.upnp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "s:Envelope")
@NamespaceList({
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "s")
})
public class RemoteResponseEnvelope {

    @Element(name = "s:Body", required = false)
    private RemoteResponseBody responseBody;


    public RemoteResponseBody getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(RemoteResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    @Override
    public String toString() {
        return "RemoteResponseEnvelope{" +
                "responseBody=" + responseBody +
                '}';
    }
}
