package net.lanralor.mwguard.loader.crypto;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

// Verifier
//////////////////////////////////////////////////////////////////////////////////////////

public class Verifier extends CryptoBase {
    /**
     * Returns false for a non-matching signature. It throws only when the key, algorithm or
     * signature format cannot be used.
     */
    public static boolean verify(PublicKey publicKey, byte[] data, byte[] signature) {
        try {
            final Signature instance = Signature.getInstance("SHA256withRSA");
            instance.initVerify(publicKey);
            instance.update(data);
            return instance.verify(signature);
        } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException ex) {
            throw new RuntimeException("Cannot verify data.");
        }
    }

    /**
     * Expected stream layout is length - 272 bytes of signed data followed directly by the
     * 256-byte signature.
     */
    public static boolean verify(PublicKey publicKey, InputStream inputStream, long length) {
        try {
            final Signature instance = Signature.getInstance("SHA256withRSA");
            // For example, a length of 10,000 means 9,728 bytes are fed to the verifier.
            length -= 272L; // (long) (16 + 256)
            instance.initVerify(publicKey);
            final BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            final byte[] buffer = new byte[1024];
            long readTotal = 0L;
            int read = 0;
            while (bufferedInputStream.available() != 0) {
                // The last read is shortened so no signature bytes reach the digest. With 9,216 of
                // 9,728 bytes read, it reads 512 bytes.
                read = bufferedInputStream.read(buffer, 0, 1024 + readTotal > length ? ((int) (length - readTotal)) : 1024);
                readTotal += read;
                instance.update(buffer, 0, read);
                if (readTotal == length) {
                    break;
                }
            }
            // The signature is taken from the 256 bytes right after the data. Any bytes after that
            // are left unread.
            int remaining = 256;
            long offset = 0L;
            final byte[] signature = new byte[256];
            while (bufferedInputStream.available() != 0) {
                int read2 = bufferedInputStream.read(signature, (int) offset, remaining);
                offset += read2;
                remaining -= read2;
                if (remaining == 0) {
                    break;
                }
            }
            bufferedInputStream.close();
            return instance.verify(signature);
        } catch (InvalidKeyException | NoSuchAlgorithmException | IOException | SignatureException ex) {
            throw new RuntimeException("Cannot verify file.");
        }
    }

    /**
     * The whole stream is the signed data, and the signature is supplied separately. The stream is
     * closed afterwards.
     */
    public static boolean verify(PublicKey publicKey, InputStream inputStream, byte[] signature) {
        try {
            final Signature instance = Signature.getInstance("SHA256withRSA");
            instance.initVerify(publicKey);
            final BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            final byte[] buffer = new byte[1024];
            while (bufferedInputStream.available() != 0) {
                instance.update(buffer, 0, bufferedInputStream.read(buffer, 0, 1024));
            }
            bufferedInputStream.close();
            return instance.verify(signature);
        } catch (InvalidKeyException | NoSuchAlgorithmException | IOException | SignatureException ex) {
            throw new RuntimeException("Cannot verify file.");
        }
    }
}
