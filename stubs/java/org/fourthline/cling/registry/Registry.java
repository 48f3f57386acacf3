// Stand-in for Cling's registry: the devices known so far, by unique device name, and the listeners told of changes.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {

    private final Map<String, RemoteDevice> devices = new LinkedHashMap<>();
    private final List<DefaultRegistryListener> listeners = new CopyOnWriteArrayList<>();
    private boolean shutdown = false;

    public void addListener(DefaultRegistryListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DefaultRegistryListener listener) {
        listeners.remove(listener);
    }

    public synchronized Collection<Device> getDevices() {
        return new ArrayList<>(devices.values());
    }

    /**
     * Keeps a device not seen before and tells the listeners; a device already known is left as it is.
     */
    public void addDevice(RemoteDevice device) {
        synchronized (this) {
            if (shutdown || devices.containsKey(device.getUdn())) {
                return;
            }
            devices.put(device.getUdn(), device);
        }
        for (DefaultRegistryListener listener : listeners) {
            listener.remoteDeviceDiscoveryStarted(this, device);
        }
        for (DefaultRegistryListener listener : listeners) {
            listener.remoteDeviceAdded(this, device);
        }
    }

    /**
     * Forgets every device, telling the listeners of each; nothing is added afterwards.
     */
    public void shutdown() {
        List<RemoteDevice> removed;
        synchronized (this) {
            shutdown = true;
            removed = new ArrayList<>(devices.values());
            devices.clear();
        }
        for (RemoteDevice device : removed) {
            for (DefaultRegistryListener listener : listeners) {
                listener.remoteDeviceRemoved(this, device);
            }
        }
    }
}
