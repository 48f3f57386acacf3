package com.melveren.tivibucep.retrofit.soap;

import com.melveren.tivibucep.retrofit.soap.model.PurchaseRequestEnvelope;
import com.melveren.tivibucep.retrofit.soap.model.PurchaseResponseEnvelope;
import com.melveren.tivibucep.util.Urls;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PurchaseSOAPInterface {

    /**
     * Asks the payment service for the result of a mobile or card sale (GetSaleResultMPAY).
     */
    @Headers({
            "Content-Type: text/xml; charset=utf-8",
            "SOAPAction: \"http://www.3pay.com/services/GetSaleResultMPAY\""
    })
    @POST(Urls.PURCHASE_SALE_SERVICE)
    Call<PurchaseResponseEnvelope> purchaseRequestInfo(@Body PurchaseRequestEnvelope requestEnvelope);
}
