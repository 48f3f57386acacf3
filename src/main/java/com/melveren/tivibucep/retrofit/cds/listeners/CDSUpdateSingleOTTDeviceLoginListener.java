/*
 * Single no-argument callback that implementers use to react to a changed OTT device login.
 */
package com.melveren.tivibucep.retrofit.cds.listeners;

public interface CDSUpdateSingleOTTDeviceLoginListener {
    void onOTTDeviceLoginChanged();
}
