/*
 * Maps the Body of a SOAP purchase reply. strict=false lets unexpected elements pass, and a
 * missing GetSaleResultMPAYResponse leaves mpayResponse null.
 */
package com.melveren.tivibucep.retrofit.soap.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soap:Body", strict = false)
public class PurchaseResponseBody {

    @Element(name= "GetSaleResultMPAYResponse", required = false)
    private PurchaseMPAYResponse mpayResponse;

    public PurchaseMPAYResponse getMpayResponse() {
        return mpayResponse;
    }

    public void setMpayResponse(PurchaseMPAYResponse mpayResponse) {
        this.mpayResponse = mpayResponse;
    }
}
