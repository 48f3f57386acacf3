// placeholder
package com.melveren.tivibucep.server;

class ActivityRoutes {
    static void register(LocalServer server, ServerState state) {
    }
}
