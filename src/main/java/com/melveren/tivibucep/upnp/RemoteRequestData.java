package com.melveren.tivibucep.upnp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The sendMessage action of the set-top box's peer communication service. Its one argument
 * carries the JSON text of the message.
 */
@Root(name = "sendMessage")
@Namespace(reference = "urn:schemas-upnp-org:service:com.ericsson.iptv.companiondevice.PeerCommunicationService:1.0", prefix = "u")
public class RemoteRequestData {

    @Element(name = "message")
    private String data;

    public RemoteRequestData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RemoteRequestData{" +
                "data='" + data + '\'' +
                '}';
    }
}
