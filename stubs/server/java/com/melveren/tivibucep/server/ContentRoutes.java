// placeholder
package com.melveren.tivibucep.server;

class ContentRoutes {
    static void register(LocalServer server, ServerState state) {
    }
}
