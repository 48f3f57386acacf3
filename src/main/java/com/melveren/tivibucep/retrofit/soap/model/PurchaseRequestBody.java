/*
 * Wraps the PurchaseRequestData as the SOAP Body of an outgoing purchase request.
 * PurchaseRequestEnvelope holds it, and the serializer writes it inside the envelope.
 */
package com.melveren.tivibucep.retrofit.soap.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soapenv:Body", strict = false)
public class PurchaseRequestBody {

    /**
     * The ser prefix in this element name is declared on the enclosing envelope, not on this
     * class.
     */
    @Element(name= "ser:GetSaleResultMPAY", required = false)
    private PurchaseRequestData requestData;

    public PurchaseRequestBody(PurchaseRequestData requestData) {
        this.requestData = requestData;
    }

    public PurchaseRequestData getRequestData() {
        return requestData;
    }

    public void setRequestData(PurchaseRequestData requestData) {
        this.requestData = requestData;
    }

    @Override
    public String toString() {
        return "PurchaseRequestBody{" +
                "requestData=" + requestData +
                '}';
    }
}
