/*
 * Top-level SOAP Envelope of an outgoing request, written by Simple XML. The SOAP namespace and
 * encoding style go out as literal attributes and the body as a child element. RemoteSOAPInterface
 * posts this object, so its structure is exactly the XML the device receives.
 */
package com.melveren.tivibucep.upnp;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "s:Envelope")
public class RemoteRequestEnvelope {

    /**
     * The prefix is declared as a plain attribute, which lets prefixed names such as s:Body be
     * written as they are.
     */
    @Attribute(name = "xmlns:s")
    private String s = "http://schemas.xmlsoap.org/soap/envelope/";

    @Attribute(name = "s:encodingStyle")
    private String encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

    @Element(name = "s:Body", required = false)
    private RemoteRequestBody requestBody;


    public RemoteRequestEnvelope(RemoteRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public RemoteRequestBody getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(RemoteRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public String toString() {
        return "RemoteRequestEnvelope{" +
                "requestBody=" + requestBody +
                '}';
    }
}
