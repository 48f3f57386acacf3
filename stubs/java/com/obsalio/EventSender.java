// Stand-in for the Obsalio push and analytics SDK (not served by any registry): sends nothing, logs each event.
package com.obsalio;

class EventSender {

    void sendRequestEvent(RequestBase event) {
        Obsalio.logger().d("Event to " + event.path());
    }
}
