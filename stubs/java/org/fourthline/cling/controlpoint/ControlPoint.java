// Stand-in for Cling's control point: searches by SSDP and adds each answering device, read from its description, to the registry.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.ManufacturerDetails;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.Registry;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

public class ControlPoint {

    /**
     * System property holding host:port where the search is sent; tests point it at 127.0.0.1.
     */
    public static final String SEARCH_ADDRESS_PROPERTY = "upnp.search.address";
    private static final String DEFAULT_SEARCH_ADDRESS = "239.255.255.250:1900";
    /**
     * Seconds a device may wait before it answers, and so how long the answers are read.
     */
    private static final int MX_SECONDS = 3;
    private static final int TIMEOUT_MILLIS = 5000;
    private static final Logger log = Logger.getLogger(ControlPoint.class.getName());

    private final Registry registry;

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    /**
     * Sends an M-SEARCH for all devices and reads the answers in the background.
     */
    public void search() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                searchAndRead(System.getProperty(SEARCH_ADDRESS_PROPERTY, DEFAULT_SEARCH_ADDRESS));
            }
        }, "upnp-search");
        thread.setDaemon(true);
        thread.start();
    }

    private void searchAndRead(String address) {
        int colon = address.lastIndexOf(':');
        String message = "M-SEARCH * HTTP/1.1\r\nHOST: " + address + "\r\nMAN: \"ssdp:discover\"\r\nMX: " + MX_SECONDS + "\r\nST: ssdp:all\r\n\r\n";
        byte[] request = message.getBytes(StandardCharsets.US_ASCII);
        Set<String> locations = new HashSet<>();
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(request, request.length, InetAddress.getByName(address.substring(0, colon)), Integer.parseInt(address.substring(colon + 1))));
            long deadline = System.currentTimeMillis() + MX_SECONDS * 1000L;
            byte[] buffer = new byte[4096];
            for (long left = MX_SECONDS * 1000L; left > 0; left = deadline - System.currentTimeMillis()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.setSoTimeout((int) left);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    break;
                }
                String response = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII);
                String location = header(response, "LOCATION");
                if (response.startsWith("HTTP/1.1 200") && location != null && locations.add(location)) {
                    try {
                        registry.addDevice(readDescription(new URL(location)));
                    } catch (Exception e) {
                        log.log(Level.WARNING, "Cannot read the device description at " + location, e);
                    }
                }
            }
        } catch (IOException e) {
            log.log(Level.WARNING, "UPnP search at " + address + " failed", e);
        }
    }

    private static String header(String response, String name) {
        for (String line : response.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    /**
     * Reads the root device of a description; without a URLBase, paths are resolved against the
     * description's own folder.
     */
    private static RemoteDevice readDescription(URL location) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) location.openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        try (InputStream in = connection.getInputStream()) {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            Element device = child(root, "device");
            if (device == null) {
                throw new IOException("No device in the description at " + location);
            }
            String urlBase = text(root, "URLBase");
            URL baseURL = urlBase.isEmpty() ? new URL(location, "./") : new URL(urlBase);
            return new RemoteDevice(text(device, "UDN"), new DeviceDetails(baseURL, text(device, "friendlyName"), new ManufacturerDetails(text(device, "manufacturer"))));
        } finally {
            connection.disconnect();
        }
    }

    private static Element child(Element parent, String name) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && node.getNodeName().equals(name)) {
                return (Element) node;
            }
        }
        return null;
    }

    private static String text(Element parent, String name) {
        Element element = child(parent, name);
        return element == null ? "" : element.getTextContent().trim();
    }
}
