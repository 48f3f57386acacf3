package net.lanralor.mwguard.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyPair;
import java.security.Signature;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.lanralor.mwguard.loader.crypto.CryptoBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecureNativeLoaderTest {
    private static final byte[] LIBRARY = "library code".getBytes();

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final KeyPair keyPair = CryptoBase.generateRSAKeyPair();
    private final String publicKey = Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    private final String libraryPath = "lib/" + Build.SUPPORTED_ABIS[0] + "/libmwgtest.so";

    @Test
    public void signedLibraryIsHandedToSystemLoadLibrary() throws Exception {
        // The "s"-suffixed library is exempt from the sign info.
        Context context = apk(libraryPath, "lib/" + Build.SUPPORTED_ABIS[0] + "/libmwgtests.so");
        try {
            SecureNativeLoader.load(context, "mwgtest", publicKey, line(libraryPath, LIBRARY.length, LIBRARY));
            fail();
        } catch (UnsatisfiedLinkError expected) {
            // Every check passed: only the JVM's own loading of the (fake) library is left to fail.
            assertTrue(expected.getMessage(), expected.getMessage().contains("mwgtest"));
        }
    }

    @Test
    public void unknownResizedBadlySignedOrMissingLibrariesFail() throws Exception {
        String signed = line(libraryPath, LIBRARY.length, LIBRARY);
        assertFails("Unknown library. path:lib/x86/libother.so",
                apk(libraryPath, "lib/x86/libother.so"), signed);
        assertFails("Length not match. path:" + libraryPath,
                apk(libraryPath), line(libraryPath, LIBRARY.length + 1, LIBRARY));
        assertFails("Signature not match. path:" + libraryPath,
                apk(libraryPath), line(libraryPath, LIBRARY.length, "other code".getBytes()));
        assertFails("Library cannot found. name:mwgtest",
                apk("lib/no-such-abi/libmwgtest.so"), line("lib/no-such-abi/libmwgtest.so", LIBRARY.length, LIBRARY));
    }

    private void assertFails(String message, Context context, String signInfo) {
        try {
            SecureNativeLoader.load(context, "mwgtest", publicKey, signInfo);
            fail(message);
        } catch (RuntimeException expected) {
            assertEquals(message, expected.getMessage());
        }
    }

    private String line(String path, long size, byte[] signedData) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keyPair.getPrivate());
        signature.update(signedData);
        return path + ":" + size + ":" + Base64.getEncoder().encodeToString(signature.sign()) + ":x";
    }

    private Context apk(String... libraryPaths) throws Exception {
        File apk = folder.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String path : libraryPaths) {
                zip.putNextEntry(new ZipEntry(path));
                zip.write(LIBRARY);
            }
        }
        Context context = RuntimeEnvironment.getApplication();
        context.getApplicationInfo().sourceDir = apk.getPath();
        return context;
    }
}
