/*
 * Retrofit endpoint that POSTs a RemoteRequestEnvelope as a UPnP SOAP control call and maps the
 * XML reply to RemoteResponseEnvelope. The path is relative, so the Retrofit base URL must point
 * at the device.
 */
package com.melveren.tivibucep.upnp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RemoteSOAPInterface {

    /**
     * These fixed headers go on every call. SOAPACTION names the sendMessage action, which matches
     * the sendMessage element in RemoteRequestBody. Nothing is sent until the returned Call is
     * executed or enqueued.
     */
    @Headers({
            "Content-Type: text/xml; charset=\"utf-8\"",
            "SOAPACTION: \"urn:schemas-upnp-org:service:com.ericsson.iptv.companiondevice.PeerCommunicationService:1.0#sendMessage\"",
            "USER-AGENT: Linux/3.18.14-7538748, UPnP/1.0, Portable SDK for UPnP devices/1.6.18"
    })
    @POST("service/com.ericsson.iptv.companiondevice.PeerCommunicationService/control")
    Call<RemoteResponseEnvelope> purchaseRequestInfo(@Body RemoteRequestEnvelope requestEnvelope);
}
