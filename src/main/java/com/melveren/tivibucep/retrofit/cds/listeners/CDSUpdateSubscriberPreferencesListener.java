/*
 * Single no-argument callback that implementers use to react to changed subscriber preferences.
 */
package com.melveren.tivibucep.retrofit.cds.listeners;

public interface CDSUpdateSubscriberPreferencesListener {
    void onSubscriberPreferencesChanged();
}
