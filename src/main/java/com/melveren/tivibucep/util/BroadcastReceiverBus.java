package com.melveren.tivibucep.util;

import org.greenrobot.eventbus.EventBus;

/**
 * The event bus that the receivers post to and the activities subscribe on: EventBus's default
 * bus, which BaseActivity also clears directly.
 */
public class BroadcastReceiverBus {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
