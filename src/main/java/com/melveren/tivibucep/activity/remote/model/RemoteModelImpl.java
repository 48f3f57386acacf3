/*
 * Turns one remote-control action into a JSON control message and posts it, wrapped in request
 * envelope objects, to the device's base URL with Retrofit. setData chooses how the action value
 * is encoded and embeds it in a fixed message template along with the current equipment's id and
 * name. It then reports the asynchronous outcome to the caller's listener. A single lazily created
 * instance is shared by all callers.
 */
package com.melveren.tivibucep.activity.remote.model;

import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.api.ApiClient;
import com.melveren.tivibucep.upnp.RemoteEnums;
import com.melveren.tivibucep.upnp.RemoteListener;
import com.melveren.tivibucep.upnp.RemoteRequestBody;
import com.melveren.tivibucep.upnp.RemoteRequestData;
import com.melveren.tivibucep.upnp.RemoteRequestEnvelope;
import com.melveren.tivibucep.upnp.RemoteResponseEnvelope;
import com.melveren.tivibucep.upnp.RemoteSOAPInterface;

import java.net.URL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoteModelImpl implements RemoteModel {
    /**
     * Created on the first getInstance call and reused after that; the class keeps no other state,
     * so each setData call stands on its own.
     */
    private static RemoteModelImpl instance = null;

    public static RemoteModelImpl getInstance() {
        if (instance == null) {
            instance = new RemoteModelImpl();
        }
        return instance;
    }

    // The value sits inside a JSON string that is itself embedded in a JSON string,
    // so backslashes and quotes are escaped for both levels.
    private static String escapeNested(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are replaced first so that the backslashes added for quotes are not doubled
        // again. Example: the text a"b becomes a\\\"b, and a single backslash becomes four. A null
        // value returns null, which the string concatenation in setData turns into the text null.
        return value.replace("\\", "\\\\\\\\").replace("\"", "\\\\\\\"");
    }

    @Override
    public void setData(URL url, String service, String key, String value, final RemoteListener listener) {
        String localValue;
        // Only the volume action can carry a bare number. The mute and up key names, matched
        // case-insensitively against the enum names, are sent as escaped quoted strings, as is
        // every value for any other action.
        if (service.equalsIgnoreCase(RemoteEnums.ActionEnums.ACTION_SET_VOLUME.getAction())) {
            if (value.equalsIgnoreCase(RemoteEnums.ActionParamValueEnums.KEY_VOLUME_MUTE.name()) || value.equalsIgnoreCase(RemoteEnums.ActionParamValueEnums.KEY_VOLUME_UP.name())) {
                localValue = "\\\"" + escapeNested(value) + "\\\"";
            } else {
                // Parsing and reprinting normalizes the number, so "007" is sent as 7. A value
                // that is not an int throws NumberFormatException before any request is built.
                int volume = Integer.parseInt(value);
                localValue = String.valueOf(volume);
            }
        } else {
            localValue = "\\\"" + escapeNested(value) + "\\\"";
        }
        // The outer JSON's message field is itself a JSON string, so inner quotes appear as \" in
        // the sent text. The service and key arguments are inserted unescaped, so they must
        // contain no quotes or backslashes. The id joins the current time in milliseconds with a
        // fixed suffix, and newlines are stripped from the equipment name.
        String data = "{\"message\":\"{\\\"type\\\":\\\"CONTROLMESSAGE\\\",\\\"content\\\":{\\\"action\\\":\\\"" + service + "\\\",\\\"actionParams\\\":{\\\"" + key + "\\\":" + localValue + "}, \\\"id\\\":\\\"" + System.currentTimeMillis() + "@com.ericsson.iptv.companiondevice.PeerCommunicationService\\\"},\\\"responseRequired\\\":true}\",\"service\":{\"serviceId\":\"sample.user_20170921111621_0@com.ericsson.iptv.companiondevice.PeerCommunicationService\",\"device\":{\"deviceId\":\"sample.user_20170921111621_0\",\"deviceName\":\"Tivibu EV 67\"},\"service\":{\"provider\":\"Ericsson\",\"serviceName\":\"PeerCommunication\",\"serviceType\":\"com.ericsson.iptv.companiondevice.PeerCommunicationService\",\"version\":[1,0]}},\"controlDevice\":{\"deviceId\":\"" + App.getUserInfo().getCurrentEquipment().getEquipmentId() + "\",\"deviceName\":\"" + App.getUserInfo().getCurrentEquipment().getName().replace("\n", "") + "\"}}";
        // A client for this device's base URL is obtained on every call. The message is then
        // nested as data, body and envelope before it is handed to the call.
        RemoteSOAPInterface remoteSOAPInterface = ApiClient.getRemoteClient(url.toString()).create(RemoteSOAPInterface.class);
        RemoteRequestData remoteRequestData = new RemoteRequestData(data);
        RemoteRequestBody remoteRequestBody = new RemoteRequestBody(remoteRequestData);
        RemoteRequestEnvelope remoteRequestEnvelope = new RemoteRequestEnvelope(remoteRequestBody);
        Call<RemoteResponseEnvelope> call = remoteSOAPInterface.purchaseRequestInfo(remoteRequestEnvelope);
        // enqueue returns at once; Retrofit runs the request in the background and, on Android,
        // delivers these callbacks on the main thread.
        call.enqueue(new Callback<RemoteResponseEnvelope>() {
            @Override
            public void onResponse(Call<RemoteResponseEnvelope> call, Response<RemoteResponseEnvelope> response) {
                // Any HTTP response counts as success here, including one with an error status;
                // the response body is not read.
                listener.onSuccess();
            }

            @Override
            public void onFailure(Call<RemoteResponseEnvelope> call, Throwable t) {
                // Reached only when no response was received or the response could not be
                // converted.
                listener.onFailure();
            }
        });
    }
}
