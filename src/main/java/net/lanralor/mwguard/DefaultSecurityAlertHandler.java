package net.lanralor.mwguard;

// DefaultSecurityAlertHandler
//////////////////////////////////////////////////////////////////////////////////////////

public class DefaultSecurityAlertHandler implements SecurityAlertHandler {
    /**
     * Ignores every status change, for use where a handler is required but no reaction is wanted.
     */
    @Override
    public void onSecurityStatusChanged(int status, boolean state, long value, long extraValue) {
    }
}
