/*
 * Callback pair reporting whether a channel list request succeeded or failed.
 */
package com.melveren.tivibucep.util;

public interface ChannelResponseListener {
    void channelListResponseOK();

    void channelListResponseFail();
}
