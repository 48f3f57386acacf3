package net.lanralor.mwguard.loader.crypto;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

// CryptoBase
//////////////////////////////////////////////////////////////////////////////////////////

public class CryptoBase {
    /**
     * Must name the same algorithm that Verifier uses.
     */
    protected static final String SIGNING_ALGORITHM = "SHA256withRSA";
    
    /**
     * Together with signatureSize, Verifier's length-based check treats the last 16 + 256 = 272
     * bytes of a file as unsigned.
     */
    protected static final int signaturePadding = 16;

    /**
     * An RSA-2048 signature is 256 bytes long.
     */
    protected static final int signatureSize = 256;

    /**
     * Parse failures become a RuntimeException, and the original cause is not kept.
     */
    public static Certificate generateCertificate(byte[] bytes) {
        try {
            return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(bytes));
        } catch (CertificateException e) {
            throw new RuntimeException("Key cannot be created from str");
        }
    }
    
    public static PrivateKey generatePrivateKey(byte[] bytes) {
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(bytes));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            throw new RuntimeException("Cannot get private key");
        }
    }
    
    /**
     * Expects DER X.509 SubjectPublicKeyInfo bytes, the form returned by PublicKey.getEncoded().
     */
    public static PublicKey generatePublicKey(byte[] bytes) {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            throw new RuntimeException("Key cannot be created from str");
        }
    }
    
    /**
     * 2048-bit keys produce 256-byte signatures, which matches signatureSize.
     */
    public static KeyPair generateRSAKeyPair() {
        try {
            final SecureRandom random = new SecureRandom();
            final KeyPairGenerator instance = KeyPairGenerator.getInstance("RSA");
            instance.initialize(2048, random);
            return instance.generateKeyPair();
        }
        catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException("Key pair cannot be generated");
        }
    }
    
    public static byte[] hash(File file) {
        try {
            return hash(new FileInputStream(file));
        }
        catch (FileNotFoundException ex) {
            throw new RuntimeException("Cannot open file input stream");
        }
    }

    /**
     * Closes the given stream. Bytes are read only while available() reports more.
     */
    public static byte[] hash(InputStream inputStream) {
        try {
            final MessageDigest instance = MessageDigest.getInstance("SHA-256");
            final BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            final byte[] array = new byte[1024];
            while (bufferedInputStream.available() != 0) {
                instance.update(array, 0, bufferedInputStream.read(array));
            }
            bufferedInputStream.close();
            return instance.digest();
        }
        catch (NoSuchAlgorithmException | IOException ex) {
            throw new RuntimeException("Cannot get hash" + ex.getMessage());
        }
    }
}
