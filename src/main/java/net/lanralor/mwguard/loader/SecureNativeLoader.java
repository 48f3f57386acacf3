package net.lanralor.mwguard.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.lanralor.mwguard.MwgDemo;
import net.lanralor.mwguard.loader.crypto.CryptoBase;
import net.lanralor.mwguard.loader.crypto.Verifier;

// SecureNativeLoader
//////////////////////////////////////////////////////////////////////////////////////////

public class SecureNativeLoader {
    /**
     * Returns an empty list, never null, when the app has no split APKs.
     */
    public static List<String> getSplitSourceDirs(Context context) {
        String[] splitSourceDirs = context.getApplicationInfo().splitSourceDirs;
        if (splitSourceDirs == null || splitSourceDirs.length == 0) {
            return Collections.emptyList();
        }
        return Arrays.asList(splitSourceDirs);
    }
    
    /**
     * Names already in "lib<name>.so" form pass through unchanged. Others are mapped by the
     * platform, e.g. "foo" becomes "libfoo.so" on Android.
     */
    public static String toLibraryFileName(String name) {
        if (name.startsWith("lib") && name.endsWith(".so")) {
            return name;
        }
        return System.mapLibraryName(name);
    }
    
    /**
     * Each line is path:size:signature:fourth-field. Any line with fewer than four fields aborts
     * the whole parse, fields beyond four are ignored, and a non-numeric size throws
     * NumberFormatException.
     */
    public static List<SignInfo> parseSignInfo(String signInfoText) {
        final List<SignInfo> list = new ArrayList<SignInfo>();
        final String[] lines = signInfoText.split("\n");
        String[] lineArray;
        for (int length = (lineArray = lines).length, i = 0; i < length; ++i) {
            final String[] fields = lineArray[i].split(":");
            if (fields.length < 4) {
                throw new RuntimeException("Corrupted sign info");
            }
            list.add(new SignInfo(fields[0], Long.parseLong(fields[1]), fields[2], fields[3]));
        }
        return list;
    }
    
    /**
     * Falls back to the legacy CPU_ABI fields only when SUPPORTED_ABIS is empty.
     */
    public static String[] getSupportedAbis() {
        String[] supportedAbis = Build.SUPPORTED_ABIS;
        if (supportedAbis.length > 0) {
            return supportedAbis;
        }
        final String cpuAbi2 = Build.CPU_ABI2;
        if (!TextUtils.isEmpty(cpuAbi2)) {
            return new String[] { Build.CPU_ABI, cpuAbi2 };
        }
        return new String[] { Build.CPU_ABI };
    }
    
    /**
     * Any failure is first reported through MwgDemo.tamperedLog and then rethrown unchanged.
     */
    public static void load(Context context, String libraryName, String publicKeyBase64, String signInfoText) {
        try {
            load0(context, libraryName, publicKeyBase64, signInfoText);
        }
        catch (Exception ex) {
            MwgDemo.tamperedLog();
            throw ex;
        }
    }

    /**
     * Every .so entry in the base APK must appear in the sign info with a matching size and a
     * valid signature. The requested library must also exist under lib/<abi>/ for at least one
     * supported ABI before System.loadLibrary runs.
     */
    public static void load0(Context context, String libraryName, String publicKeyBase64, String signInfoText) {
        final List<SignInfo> signInfo = parseSignInfo(signInfoText);
        // A duplicate path in the sign info keeps only its last line.
        final HashMap<String, SignInfo> hashMap = new HashMap<String, SignInfo>();
        for (final SignInfo signInfo2 : signInfo) {
            hashMap.put(signInfo2.path, signInfo2);
        }
        final PublicKey publicKey = CryptoBase.generatePublicKey(Base64.decode(publicKeyBase64, 0));
        final String libraryFileName = toLibraryFileName(libraryName + "s");
        final String apkPath = getApkPath(context);
        final List<String> list = new ArrayList<String>();
        try {
            final ZipFile zipFile = new ZipFile(new File(apkPath), 1);
            final List<ZipEntry> list2 = new ArrayList<ZipEntry>();
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                final ZipEntry zipEntry = (ZipEntry)entries.nextElement();
                // Entries ending in the "s"-suffixed file name (e.g. "libfoos.so" for "foo") are
                // exempt from the checks below.
                if (zipEntry.getName().endsWith(".so") && !zipEntry.getName().endsWith(libraryFileName)) {
                    list2.add(zipEntry);
                }
            }

            for (final ZipEntry zipEntry2 : list2) {
                final SignInfo key = hashMap.get(zipEntry2.getName());
                if (key == null) {
                    throw new RuntimeException("Unknown library. path:" + zipEntry2.getName());
                }
                // A size mismatch fails before any bytes of the entry are read.
                if (key.size != zipEntry2.getSize()) {
                    throw new RuntimeException("Length not match. path:" + zipEntry2.getName());
                }
                final InputStream inputStream = zipFile.getInputStream(zipEntry2);
                // The whole entry is the signed data, and the signature comes from the sign info
                // rather than the file.
                if (!Verifier.verify(publicKey, inputStream, Base64.decode(key.signature, 0))) {
                    throw new RuntimeException("Signature not match. path:" + zipEntry2.getName());
                }
                inputStream.close();
                list.add(zipEntry2.getName());
            }
            zipFile.close();
        }
        catch (IOException ex) {
            // Any I/O error, including one raised while reading an entry, is reported as the APK
            // failing to open.
            throw new RuntimeException("Apk cannot be opened. path:" + apkPath);
        }
        final String libraryFileName2 = toLibraryFileName(libraryName);
        boolean b = false;
        final Iterator<String> iterator2 = getSupportedAbiList().iterator();
        while (iterator2.hasNext()) {
            // Matches entry names such as "lib/arm64-v8a/libfoo.so". File.separatorChar is '/' on
            // Android.
            if (list.contains("lib" + File.separatorChar + iterator2.next() + File.separatorChar + libraryFileName2)) {
                b = true;
            }
        }
        if (!b) {
            throw new RuntimeException("Library cannot found. name:" + libraryName);
        }
        getSplitSourceDirs(context);
        // Reached only after every check above has passed.
        System.loadLibrary(libraryName);
    }
    
    public static String getApkPath(Context context) {
        return context.getApplicationInfo().sourceDir;
    }
    
    public static List<String> getSupportedAbiList() {
        return Arrays.asList(getSupportedAbis());
    }
}
