// Stand-in for the set-top box the remote control drives: answers the SSDP search and its description on 127.0.0.1 and keeps the SOAP messages it is sent.
package com.melveren.tivibucep.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

public class SetTopBox implements Closeable {

    /**
     * RemoteActivity accepts only a device of this manufacturer.
     */
    public static final String MANUFACTURER = "Ericsson";
    public static final String FRIENDLY_NAME = "Set-top box";
    public static final String DEVICE_TYPE = "urn:schemas-upnp-org:device:Basic:1";
    public static final String SERVICE_TYPE = "urn:schemas-upnp-org:service:com.ericsson.iptv.companiondevice.PeerCommunicationService:1.0";
    public static final String CONTROL_PATH = "/service/com.ericsson.iptv.companiondevice.PeerCommunicationService/control";
    private static final String SOAP_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";

    private final String udn = "uuid:" + UUID.randomUUID();
    private final DatagramSocket ssdpSocket;
    private final HttpServer httpServer;
    private final List<String> messages = new CopyOnWriteArrayList<>();

    /**
     * Listens for searches on 127.0.0.1 at ssdpPort (0 picks a free one) and serves HTTP on a free port.
     */
    public SetTopBox(int ssdpPort) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        ssdpSocket = new DatagramSocket(ssdpPort, loopback);
        httpServer = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        httpServer.createContext("/description.xml", this::description);
        httpServer.createContext(CONTROL_PATH, this::control);
        httpServer.start();
        Thread thread = new Thread(this::answerSearches, "set-top-box-ssdp");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * The host:port to give ControlPoint.SEARCH_ADDRESS_PROPERTY.
     */
    public String getSearchAddress() {
        return "127.0.0.1:" + ssdpSocket.getLocalPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/";
    }

    /**
     * The text of each sendMessage received, oldest first.
     */
    public List<String> getMessages() {
        return messages;
    }

    private void answerSearches() {
        byte[] buffer = new byte[4096];
        while (!ssdpSocket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                ssdpSocket.receive(packet);
                String request = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII);
                String searchTarget = header(request, "ST");
                if (request.startsWith("M-SEARCH") && (searchTarget.equals("ssdp:all") || searchTarget.equals("upnp:rootdevice") || searchTarget.equals(DEVICE_TYPE) || searchTarget.equals(udn))) {
                    String answer = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + getBaseUrl() + "description.xml\r\nSERVER: Linux/3.18 UPnP/1.0 SetTopBox/1.0\r\nST: " + searchTarget + "\r\nUSN: " + udn + "::" + searchTarget + "\r\n\r\n";
                    byte[] bytes = answer.getBytes(StandardCharsets.US_ASCII);
                    ssdpSocket.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                // The socket was closed by close(), or one answer could not be sent.
            }
        }
    }

    private static String header(String request, String name) {
        for (String line : request.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return "";
    }

    private void description(HttpExchange exchange) throws IOException {
        respond(exchange, 200, "<?xml version=\"1.0\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><URLBase>" + getBaseUrl() + "</URLBase>"
                + "<device><deviceType>" + DEVICE_TYPE + "</deviceType><friendlyName>" + FRIENDLY_NAME + "</friendlyName>"
                + "<manufacturer>" + MANUFACTURER + "</manufacturer><modelName>STB</modelName><UDN>" + udn + "</UDN>"
                + "<serviceList><service><serviceType>" + SERVICE_TYPE + "</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:PeerCommunicationService</serviceId><controlURL>" + CONTROL_PATH + "</controlURL>"
                + "</service></serviceList></device></root>");
    }

    /**
     * Takes a sendMessage action; any other action gets the UPnP fault "Invalid Action".
     */
    private void control(HttpExchange exchange) throws IOException {
        String soapAction = exchange.getRequestHeaders().getFirst("SOAPACTION");
        Element sendMessage = null;
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(exchange.getRequestBody());
            NodeList elements = document.getElementsByTagName("*");
            for (int i = 0; i < elements.getLength() && sendMessage == null; i++) {
                String name = elements.item(i).getNodeName();
                if (name.equals("sendMessage") || name.endsWith(":sendMessage")) {
                    sendMessage = (Element) elements.item(i);
                }
            }
        } catch (Exception e) {
            // Not XML: answered with the fault below.
        }
        if (soapAction == null || !soapAction.replace("\"", "").equals(SERVICE_TYPE + "#sendMessage") || sendMessage == null) {
            respond(exchange, 500, envelope("<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>"
                    + "<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>401</errorCode><errorDescription>Invalid Action</errorDescription></UPnPError>"
                    + "</detail></s:Fault>"));
            return;
        }
        messages.add(sendMessage.getTextContent().trim());
        respond(exchange, 200, envelope("<u:sendMessageResponse xmlns:u=\"" + SERVICE_TYPE + "\"></u:sendMessageResponse>"));
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\"?>\n<s:Envelope xmlns:s=\"" + SOAP_NAMESPACE + "\"><s:Body>" + body + "</s:Body></s:Envelope>";
    }

    private static void respond(HttpExchange exchange, int status, String xml) throws IOException {
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        ssdpSocket.close();
        httpServer.stop(0);
    }
}
