package net.lanralor.mwguard;

// SecurityAlertHandler
//////////////////////////////////////////////////////////////////////////////////////////

public interface SecurityAlertHandler {
    /**
     * Callback for a security status change. The caller defines what the status code and the two
     * values mean.
     */
    void onSecurityStatusChanged(final int status, final boolean state, final long value, final long extraValue);
}
