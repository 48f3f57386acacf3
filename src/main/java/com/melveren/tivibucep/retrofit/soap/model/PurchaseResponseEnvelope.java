package com.melveren.tivibucep.retrofit.soap.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * The SOAP reply of the sale result query. Non-strict, so a header or other elements beside the
 * body are skipped.
 */
@Root(name = "soap:Envelope", strict = false)
@NamespaceList({
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap")
})
public class PurchaseResponseEnvelope {

    // Matched by its local name: the reader compares names without their prefix.
    @Element(name = "Body", required = false)
    private PurchaseResponseBody responseBody;

    public PurchaseResponseBody getResponseBody() {
        return responseBody;
    }
}
