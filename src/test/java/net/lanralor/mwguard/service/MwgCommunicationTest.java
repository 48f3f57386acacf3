package net.lanralor.mwguard.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import net.lanralor.mwguard.loader.crypto.CryptoBase;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MwgCommunicationTest {
    private final BlockingQueue<String> received = new ArrayBlockingQueue<>(4);
    private HttpsServer server;
    private String serverCertificate;

    @Before
    public void startServer() throws Exception {
        KeyPair keyPair = CryptoBase.generateRSAKeyPair();
        X509Certificate certificate = selfSigned(keyPair);
        serverCertificate = pem(certificate);
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, null);
        keyStore.setKeyEntry("server", keyPair.getPrivate(), new char[0], new X509Certificate[] { certificate });
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, new char[0]);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/status", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                for (int b; (b = in.read()) != -1; ) body.write(b);
            }
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Client") + " " + body);
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void sendPostsBodyWithSessionIdToPinnedServer() {
        MwgCommunication.send(config(serverCertificate), 1234567890123L);

        assertEquals("POST tivibu {\"session\":1234567890123}", received.poll());
    }

    @Test
    public void sendRefusesServerOtherThanGivenCertificate() throws Exception {
        MwgCommunication.send(config(pem(selfSigned(CryptoBase.generateRSAKeyPair()))), 1L);

        assertNull(received.poll());
    }

    /** The code's own format: each byte as a value << 10, entries ended by 0,0. */
    private int[] config(String certificate) {
        String url = "https://127.0.0.1:" + server.getAddress().getPort() + "/status";
        List<Integer> values = new ArrayList<>();
        for (String entry : new String[] { url, "TLS", "X.509", certificate, "POST",
                "{\"session\":SESSION}", "SESSION", "X-Client", "tivibu" }) {
            for (byte b : entry.getBytes()) values.add(b << 10);
            values.add(0);
            values.add(0);
        }
        int[] config = new int[values.size()];
        for (int i = 0; i < config.length; i++) config[i] = values.get(i);
        return config;
    }

    private static X509Certificate selfSigned(KeyPair keyPair) throws Exception {
        X500Name name = new X500Name("CN=127.0.0.1");
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
                new Date(now - 60000), new Date(now + 3600000), name, keyPair.getPublic());
        builder.addExtension(Extension.subjectAlternativeName, false,
                new GeneralNames(new GeneralName(GeneralName.iPAddress, "127.0.0.1")));
        return new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())));
    }

    private static String pem(X509Certificate certificate) throws Exception {
        return "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder().encodeToString(certificate.getEncoded())
                + "\n-----END CERTIFICATE-----\n";
    }
}
