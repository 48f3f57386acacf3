package com.melveren.tivibucep.retrofit.soap.model;

import org.junit.Test;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import static org.junit.Assert.assertEquals;

public class PurchaseResponseEnvelopeTest {

    /**
     * The purchase screen confirms a rental only when the sale result's State reads 100, so the
     * prefixed SOAP envelope must be read down to it (with the persister ApiClient's XML client
     * uses).
     */
    @Test
    public void readsTheSaleStateOfASoapReply() throws Exception {
        String reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soap:Body>"
                + "<GetSaleResultMPAYResponse xmlns=\"http://www.3pay.com/services/\"><GetSaleResultMPAYResult>"
                + "<MPAY>M-1</MPAY><State>100</State><StatusCode>0</StatusCode>"
                + "</GetSaleResultMPAYResult></GetSaleResultMPAYResponse></soap:Body></soap:Envelope>";

        PurchaseResponseEnvelope envelope = new Persister(new AnnotationStrategy()).read(PurchaseResponseEnvelope.class, reply);

        assertEquals(Integer.valueOf(100), envelope.getResponseBody().getMpayResponse().getMpayResultData().getState());
    }
}
