package net.lanralor.mwguard.service;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

// MwgCommunication
//////////////////////////////////////////////////////////////////////////////////////////

public class MwgCommunication {
    /**
     * Every failure is swallowed, so the caller cannot tell whether the request succeeded. A 200
     * response body is read and then discarded.
     */
    public static void performRequest(String requestUrl, String statusCertificate, String statusCertificateType, String statusSSLLevel, String statusMethod, Map<String, String> statusHeaders, String statusData) {
        HttpsURLConnection urlConnection = null;
        try {
            URL url =new URL(requestUrl);
            urlConnection = (HttpsURLConnection) url.openConnection();

            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(15000);

            String httpsCert = statusCertificate;
            // With a certificate supplied, only those certificates are trusted. With null, the
            // default trust store applies.
            if (httpsCert != null) {
                // Pin certificate for https
                String defaultKeyStoreType = KeyStore.getDefaultType();
                KeyStore keyStore = KeyStore.getInstance(defaultKeyStoreType);
                keyStore.load(null, null);

                //Generate certificate from cert string
                CertificateFactory certificateFactory = CertificateFactory.getInstance(statusCertificateType);
                Collection<? extends Certificate> certificates = certificateFactory
                        .generateCertificates(new ByteArrayInputStream(httpsCert.getBytes()));

                // Add the certificate to a keystore
                int i = 0;
                for (Certificate cert: certificates) {
                    // The aliases "0", "1", ... keep the entries distinct, so a later certificate
                    // never overwrites an earlier one.
                    keyStore.setCertificateEntry(String.valueOf(i), cert);
                    i++;
                }

                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory
                        .getDefaultAlgorithm());
                tmf.init(keyStore);

                // statusSSLLevel must be a protocol name that SSLContext accepts, such as "TLS".
                final SSLContext sslContext = SSLContext.getInstance(statusSSLLevel);
                sslContext.init(null, tmf.getTrustManagers(), null);
                urlConnection.setSSLSocketFactory(sslContext.getSocketFactory());
            }

            urlConnection.setRequestMethod(statusMethod);
            // set additional headers
            for (String header : statusHeaders.keySet()) {
                urlConnection.setRequestProperty(header, statusHeaders.get(header));
            }
            // Set body
            urlConnection.setDoOutput(true);
            OutputStream os = urlConnection.getOutputStream();
            // Converts the body with the platform default charset, which is UTF-8 on Android.
            os.write(statusData.getBytes());
            os.flush();
            os.close();

            int responseCode = urlConnection.getResponseCode();
            if (responseCode == 200) {  //Response Code 200 means success
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        urlConnection.getInputStream()));
                // Drains the response fully before the connection is closed.
                while (in.readLine() != null) {
                    // Do nothing
                }
                in.close();
            }
        } catch(MalformedURLException err){
            // Do nothing
        } catch(IOException err) {
            // Do nothing
        } catch (SecurityException ex) {
            // Do nothing
        } catch(Exception ex) {
            // Do nothing
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Each data value becomes one byte via >> 10, e.g. 99,328 >> 10 = 97. A 0,0 pair ends an
     * entry, and an entry with no bytes becomes null. Values after the last separator are dropped.
     */
    public static void send(int[] config, long sessionId) {
        try {
            final List<String> parsedData = new ArrayList<>();
            int[] tempIds = new int[config.length];
            int tempCount = 0;
            int i = 0;
            while (i < config.length - 1) {
                int configId = config[i++];
                // A single zero counts as data, and only a zero followed by another zero separates
                // entries.
                if (configId != 0 || config[i] != 0) {
                    tempIds[tempCount++] = configId;
                    continue;
                }

                // Two zeros in a row separate entries; skip the second one
                i++;
                if (tempCount == 0) {
                    parsedData.add(null);
                    continue;
                }

                // String construction
                byte[] tempParts = new byte[tempCount];
                for (int j = 0; j < tempCount; j++)
                    tempParts[j] = (byte)(tempIds[j] >> 10);

                parsedData.add(new String(tempParts));
                tempCount = 0;
            }


            // Validation
            final int dataArraySize = parsedData.size();
            // Entries 0 to 6 are URL, SSL level, certificate type, certificate, method, body and
            // placeholder. With fewer than seven entries, nothing is sent.
            if (dataArraySize < 7) {
                throw new RuntimeException();
            }

            final Map<String, String> headers = new HashMap<>();
            // Entries from index 7 on are header name/value pairs. An unpaired final entry is
            // ignored.
            for (i = 7; i < parsedData.size(); i += 2) {
                if (i + 1 >= parsedData.size()) break;
                headers.put(parsedData.get(i), parsedData.get(i + 1));
            }

            // Every occurrence of entry 6 in the body is replaced with sessionId.
            send(parsedData.get(0), parsedData.get(1), parsedData.get(2), parsedData.get(3),
                    parsedData.get(4), parsedData.get(5).replace(parsedData.get(6), String.valueOf(sessionId)),
                    headers);

        } catch (Exception ignored) {
        }
    }

    /**
     * Blocks the caller for up to 100 seconds. After that the request keeps running in the
     * background, and an interrupt is swallowed.
     */
    public static void send(String requestUrl, String statusSSLLevel,
                             String statusCertificateType, String protectedCertificate, String statusMethod, String statusData,
                             Map<String, String> statusHeaders) {
        Thread backgroundThread = new Thread(() -> {
            performRequest(requestUrl, protectedCertificate, statusCertificateType,
                    statusSSLLevel, statusMethod, statusHeaders, statusData);
        });

        backgroundThread.start();
        try {
            // Wait up to 100 seconds for the thread
            backgroundThread.join(100000);
        } catch (InterruptedException e) {
        }
    }
}
