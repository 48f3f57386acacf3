/*
 * Maps the GetSaleResultMPAYResponse element of a SOAP purchase reply. PurchaseResponseBody holds
 * it, and it holds the PurchaseMPAYResultData parsed from the nested result element.
 */
package com.melveren.tivibucep.retrofit.soap.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "GetSaleResultMPAYResponse")
@Namespace(reference = "http://www.3pay.com/services/")
public class PurchaseMPAYResponse {

    @Element(name= "GetSaleResultMPAYResult")
    private PurchaseMPAYResultData mpayResultData;

    public PurchaseMPAYResultData getMpayResultData() {
        return mpayResultData;
    }

    public void setMpayResultData(PurchaseMPAYResultData mpayResultData) {
        this.mpayResultData = mpayResultData;
    }
}
