package net.lanralor.mwguard.loader;

// SignInfo
//////////////////////////////////////////////////////////////////////////////////////////

public class SignInfo {
    public final String path;
    public final long size;
    public final String signature;
    public final String extra;

    /**
     * One sign-info line, path:size:signature:fourth-field.
     */
    public SignInfo(String path, long size, String signature, String extra) {
        this.path = path;
        this.size = size;
        this.signature = signature;
        this.extra = extra;
    }
}
