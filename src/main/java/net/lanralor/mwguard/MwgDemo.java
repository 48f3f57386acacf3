package net.lanralor.mwguard;

// MwgDemo
//////////////////////////////////////////////////////////////////////////////////////////

public class MwgDemo {
    /**
     * Called by SecureNativeLoader.load just before it rethrows a loading failure. It does nothing
     * here.
     */
    public static void tamperedLog() {
    }
}
