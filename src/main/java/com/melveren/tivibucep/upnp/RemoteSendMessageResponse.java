package com.melveren.tivibucep.upnp;

import org.simpleframework.xml.Root;

/**
 * The set-top box's answer to sendMessage. It carries nothing the app reads.
 */
@Root(name = "sendMessageResponse", strict = false)
public class RemoteSendMessageResponse {
}
