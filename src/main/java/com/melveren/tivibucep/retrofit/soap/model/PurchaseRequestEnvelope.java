/*
 * Forms the root of the outgoing SOAP purchase request, which nests the envelope, the body and the
 * GetSaleResultMPAY data. Callers build it from the inside out, passing PurchaseRequestData to
 * PurchaseRequestBody and that body to this constructor.
 */
package com.melveren.tivibucep.retrofit.soap.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "soapenv:Envelope" )
@NamespaceList({
        // Both prefixes are declared on the root so that the prefixed child element names resolve
        // against these namespaces.
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soapenv"),
        @Namespace(reference = "http://www.3pay.com/services/", prefix = "ser")
})
public class PurchaseRequestEnvelope {

    @Element(name= "soapenv:Body", required=false)
    private PurchaseRequestBody requestBody;

    public PurchaseRequestEnvelope(PurchaseRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public PurchaseRequestBody getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(PurchaseRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public String toString() {
        return "PurchaseRequestEnvelope{" +
                "requestBody=" + requestBody +
                '}';
    }
}
