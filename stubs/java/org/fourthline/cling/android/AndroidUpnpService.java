// Stand-in for Cling's Android UPnP service interface: what the bound AndroidUpnpServiceImpl hands to its clients.
package org.fourthline.cling.android;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public interface AndroidUpnpService {

    Registry getRegistry();

    ControlPoint getControlPoint();
}
